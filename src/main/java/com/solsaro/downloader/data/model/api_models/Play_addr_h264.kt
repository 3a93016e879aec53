/*
 * Holds one JSON object decoded by Gson, each property filled from the key named in its
 * SerializedName annotation.
 */
package com.solsaro.downloader.data.model.api_models

import com.google.gson.annotations.SerializedName

/**
 * The JSON key url_key is stored in url_url_key, and url_list entries are typed nullable, so each
 * entry needs a null check before use.
 */
data class Play_addr_h264(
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
    val url_list: List<String?>,
    @SerializedName("width")
    val width: Long
)
