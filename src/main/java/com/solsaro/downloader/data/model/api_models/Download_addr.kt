/*
 * Gson reads data_size, height, uri, url_list and width from a JSON object into these fields; only
 * data_size sets it apart from Cover_medium.
 */
package com.solsaro.downloader.data.model.api_models

import com.google.gson.annotations.SerializedName

data class Download_addr(
    @SerializedName("data_size")
    val data_size: Long,
    @SerializedName("height")
    val height: Long,
    @SerializedName("uri")
    val uri: String,
    @SerializedName("url_list")
    val url_list: List<String>,
    @SerializedName("width")
    val width: Long
)
