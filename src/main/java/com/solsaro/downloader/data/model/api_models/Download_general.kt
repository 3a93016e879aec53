/*
 * Gson maps the code, mute, show_type and transcode keys of a JSON object onto these fields,
 * matching Download_mask_panel.
 */
package com.solsaro.downloader.data.model.api_models

import com.google.gson.annotations.SerializedName

data class Download_general(
    @SerializedName("code")
    val code: Long,
    @SerializedName("mute")
    val mute: Boolean,
    @SerializedName("show_type")
    val show_type: Long,
    @SerializedName("transcode")
    val transcode: Long
)
