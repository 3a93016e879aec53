/*
 * Gson reads a song object into these fields, nesting a Cover_medium object under cover_medium and
 * reading id as a Long.
 */
package com.solsaro.downloader.data.model.api_models

import com.google.gson.annotations.SerializedName

data class Matched_song(
    @SerializedName("author")
    val author: String,
    @SerializedName("cover_medium")
    val cover_medium: Cover_medium,
    @SerializedName("h5_url")
    val h5_url: String,
    @SerializedName("id")
    val id: Long,
    @SerializedName("title")
    val title: String
)
