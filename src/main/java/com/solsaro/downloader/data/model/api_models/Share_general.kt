/*
 * Gson-decoded JSON object with three numeric fields and one boolean, each filled from the key its
 * SerializedName annotation names.
 */
package com.solsaro.downloader.data.model.api_models

import com.google.gson.annotations.SerializedName

data class Share_general(
    @SerializedName("code")
    val code: Long,
    @SerializedName("mute")
    val mute: Boolean,
    @SerializedName("show_type")
    val show_type: Long,
    @SerializedName("transcode")
    val transcode: Long
)
