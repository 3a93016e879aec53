/*
 * Gson fills these four strings from the JSON keys named in each SerializedName annotation, and
 * the data class supplies equality and copy.
 */
package com.solsaro.downloader.data.model.api_models

import com.google.gson.annotations.SerializedName

data class Matched_pgc_sound(
    @SerializedName("author")
    val author: String,
    @SerializedName("mixed_author")
    val mixed_author: String,
    @SerializedName("mixed_title")
    val mixed_title: String,
    @SerializedName("title")
    val title: String
)
