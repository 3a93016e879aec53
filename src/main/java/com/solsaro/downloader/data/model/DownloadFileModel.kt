package com.solsaro.downloader.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

data class DownloadFileModel(
    val videoId: Long,
    val downloadVideo: VideoModel,
    val isWatermark: Boolean,
    val isSong: Boolean = false,
    var pathToDownload: String,
    @SerializedName("date_downloaded")
    val dateCreated: Date
) : Serializable {
    /**
     * Kept out of the constructor, so equals, hashCode and copy ignore it; copies start
     * unselected.
     */
    var isSelected: Boolean = false
}
