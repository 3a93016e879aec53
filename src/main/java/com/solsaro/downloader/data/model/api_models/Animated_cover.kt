/*
 * Gson maps a JSON object's uri key and url_list array onto this data class.
 */
package com.solsaro.downloader.data.model.api_models

import com.google.gson.annotations.SerializedName

data class Animated_cover(
    @SerializedName("uri")
    val uri: String,
    @SerializedName("url_list")
    val url_list: List<String>
)
