/*
 * Has the same four JSON keys as Avatar_168x168, as its own type for Author's avatar_larger
 * property.
 */
package com.solsaro.downloader.data.model.api_models

import com.google.gson.annotations.SerializedName

data class Avatar_larger(
    @SerializedName("height")
    val height: Long,
    @SerializedName("uri")
    val uri: String,
    @SerializedName("url_list")
    val url_list: List<String>,
    @SerializedName("width")
    val width: Long
)
