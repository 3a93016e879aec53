/*
 * Gson reads a JSON object's uri and url_list keys into these two fields.
 */
package com.solsaro.downloader.data.model.api_models

import com.google.gson.annotations.SerializedName

data class Ai_dynamic_cover(
    @SerializedName("uri")
    val uri: String,
    @SerializedName("url_list")
    val url_list: List<String>
)
