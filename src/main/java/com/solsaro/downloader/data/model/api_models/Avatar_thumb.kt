/*
 * Gson fills this from a JSON object with the same four keys and types as Avatar_medium, but as
 * its own type.
 */
package com.solsaro.downloader.data.model.api_models

import com.google.gson.annotations.SerializedName

data class Avatar_thumb(
    @SerializedName("height")
    val height: Long,
    @SerializedName("uri")
    val uri: String,
    @SerializedName("url_list")
    val url_list: List<String>,
    @SerializedName("width")
    val width: Long
)
