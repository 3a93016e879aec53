/*
 * Gson maps height, uri, url_list and width from a JSON object here, the shape shared with
 * Cover_medium and Cover_thumb.
 */
package com.solsaro.downloader.data.model.api_models

import com.google.gson.annotations.SerializedName

data class Dynamic_cover(
    @SerializedName("height")
    val height: Long,
    @SerializedName("uri")
    val uri: String,
    @SerializedName("url_list")
    val url_list: List<String>,
    @SerializedName("width")
    val width: Long
)
