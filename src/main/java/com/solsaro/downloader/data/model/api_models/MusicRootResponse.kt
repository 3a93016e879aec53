/*
 * Top-level Gson target for a music response: music_info, extra and log_pb become nested objects,
 * and status_code becomes an Int.
 */
package com.solsaro.downloader.data.model.api_models

import com.google.gson.annotations.SerializedName

data class MusicRootResponse(
    @SerializedName("music_info")
    val music_info: Music,
    @SerializedName("extra")
    val extra: Extra,
    @SerializedName("log_pb")
    val log_pb: Log_pb,
    @SerializedName("status_code")
    val status_code: Int
)
