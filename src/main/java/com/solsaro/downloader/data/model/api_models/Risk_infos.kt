/*
 * Gson-decoded JSON object with a content string, a numeric type and three boolean flags, each
 * mapped from its SerializedName key.
 */
package com.solsaro.downloader.data.model.api_models

import com.google.gson.annotations.SerializedName

data class Risk_infos(
    @SerializedName("content")
    val content: String,
    @SerializedName("risk_sink")
    val risk_sink: Boolean,
    @SerializedName("type")
    val type: Long,
    @SerializedName("vote")
    val vote: Boolean,
    @SerializedName("warn")
    val warn: Boolean
)
