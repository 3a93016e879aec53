/*
 * Gson fills it from the same keys and types as Play_addr, again storing url_key in url_url_key,
 * but the two classes have no type relation, so neither can be passed where the other is expected.
 */
package com.solsaro.downloader.data.model.api_models

import com.google.gson.annotations.SerializedName

data class Play_addr_bytevc1(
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
