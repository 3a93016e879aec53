/*
 * Gson fills these four fields from the code, mute, show_type and transcode keys, the same layout
 * as Download_general.
 */
package com.solsaro.downloader.data.model.api_models

import com.google.gson.annotations.SerializedName

data class Download_mask_panel(
    @SerializedName("code")
    val code: Long,
    @SerializedName("mute")
    val mute: Boolean,
    @SerializedName("show_type")
    val show_type: Long,
    @SerializedName("transcode")
    val transcode: Long
)
