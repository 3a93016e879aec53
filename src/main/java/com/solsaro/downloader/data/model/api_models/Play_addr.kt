/*
 * Gson fills these fields from the JSON keys in each SerializedName annotation; the url_key value
 * lands in the property url_url_key, which Kotlin callers must use instead.
 */
package com.solsaro.downloader.data.model.api_models

import com.google.gson.annotations.SerializedName

data class Play_addr(
    @SerializedName("data_size")
    val data_size: Long,
    @SerializedName("file_cs")
    val file_cs: String,
    @SerializedName("file_hash")
    val file_hash: String,
    @SerializedName("height")
    val height: Long,
    @SerializedName("uri")
    val uri: String,
    @SerializedName("url_key")
    val url_url_key: String,
    @SerializedName("url_list")
    val url_list: List<String>,
    @SerializedName("width")
    val width: Long
)
