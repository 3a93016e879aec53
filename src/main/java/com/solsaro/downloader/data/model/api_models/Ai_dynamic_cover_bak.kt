/*
 * Gson fills the same uri and url_list fields as Ai_dynamic_cover, from its own JSON object.
 */
package com.solsaro.downloader.data.model.api_models

import com.google.gson.annotations.SerializedName

data class Ai_dynamic_cover_bak(
    @SerializedName("uri")
    val uri: String,
    @SerializedName("url_list")
    val url_list: List<String>
)
