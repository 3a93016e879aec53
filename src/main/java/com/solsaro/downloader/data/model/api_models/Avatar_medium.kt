/*
 * Gson fills this from a JSON object, mapping each snake_case key to the property of the same
 * name.
 */
package com.solsaro.downloader.data.model.api_models

import com.google.gson.annotations.SerializedName

data class Avatar_medium(
    @SerializedName("height")
    val height: Long,
    @SerializedName("uri")
    val uri: String,
    @SerializedName("url_list")
    val url_list: List<String>,
    @SerializedName("width")
    val width: Long
)
