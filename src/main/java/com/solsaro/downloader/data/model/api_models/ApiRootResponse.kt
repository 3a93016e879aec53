/*
 * Gson reads a JSON reply: the aweme_detail key goes into apiMainResponse, extra and log_pb may be
 * null, and status_code is an Int.
 */
package com.solsaro.downloader.data.model.api_models

import com.google.gson.annotations.SerializedName

data class ApiRootResponse(
    @SerializedName("aweme_detail")
    val apiMainResponse: ApiMainResponse,
    @SerializedName("extra")
    val extra: Extra?,
    @SerializedName("log_pb")
    val log_pb: Log_pb?,
    @SerializedName("status_code")
    val status_code: Int
)
