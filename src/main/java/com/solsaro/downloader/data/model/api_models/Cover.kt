/*
 * Gson fills this from a JSON object with height and width as Long, a uri string and a url_list of
 * strings.
 */
package com.solsaro.downloader.data.model.api_models

import com.google.gson.annotations.SerializedName

data class Cover(
    @SerializedName("height")
    val height: Long,
    @SerializedName("uri")
    val uri: String,
    @SerializedName("url_list")
    val url_list: List<String>,
    @SerializedName("width")
    val width: Long
)
