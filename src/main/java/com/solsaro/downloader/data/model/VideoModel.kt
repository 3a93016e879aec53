/*
 * Holds one post's details as strings plus a duration, mapped to and from JSON by Gson through the
 * snake_case names, and Serializable so it can travel inside a DownloadFileModel as its
 * downloadVideo field.
 */
package com.solsaro.downloader.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only duration and shareableLink lack SerializedName, so Gson matches those two by their Kotlin
 * property names.
 */
data class VideoModel(
    @SerializedName("aweme_id")
    val awemeID: String,
    @SerializedName("author_cover")
    val authorCover: String,
    @SerializedName("author_name")
    val authorName: String,
    @SerializedName("post_description")
    val description: String,
    @SerializedName("music_cover")
    val musicCover: String,
    @SerializedName("music_name")
    val musicName: String,
    @SerializedName("music_album")
    val musicAlbum: String,
    @SerializedName("music_url")
    val musicURL: String,
    @SerializedName("video_origin_cover")
    val videoOriginCover: String,
    @SerializedName("video_no_watermark")
    val videoNoWatermark: String,
    @SerializedName("video_watermark")
    val videoWatermark: String,
    val duration: Long,
    val shareableLink: String
) : Serializable
