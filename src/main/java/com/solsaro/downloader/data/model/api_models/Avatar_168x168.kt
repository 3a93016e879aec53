/*
 * Describes one avatar image as Gson parses it: its width and height, a uri, and a list of URLs.
 */
package com.solsaro.downloader.data.model.api_models

import com.google.gson.annotations.SerializedName

data class Avatar_168x168(
    @SerializedName("height")
    val height: Long,
    @SerializedName("uri")
    val uri: String,
    @SerializedName("url_list")
    val url_list: List<String>,
    @SerializedName("width")
    val width: Long
)
