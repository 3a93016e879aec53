package com.solsaro.downloader.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/**
 * A row of downloaded_files, keyed by the post id plus both flags, so one post can have a song, a
 * watermarked and an unwatermarked file.
 */
@Entity(tableName = "downloaded_files", primaryKeys = ["id", "isSong", "isWatermark"])
data class DownloadFileModel(
    @ColumnInfo(name = "id")
    val videoId: Long,
    val downloadVideo: VideoModel,
    val isWatermark: Boolean,
    val isSong: Boolean = false,
    @ColumnInfo(name = "downloadedFileName")
    var pathToDownload: String,
    @SerializedName("date_downloaded")
    @ColumnInfo(name = "downloadedAt")
    val dateCreated: Date
) : Serializable {
    /**
     * Kept out of the constructor, so equals, hashCode and copy ignore it; copies start
     * unselected.
     */
    @Ignore
    var isSelected: Boolean = false
}
