/*
 * Room access to the downloaded_files table. Writes are suspend functions. The list queries return
 * Flows that emit again whenever the table changes. Rows are split by isSong (1 for songs, 0 for
 * videos) and by isWatermark, and lists come newest first by downloadedAt.
 */
package com.solsaro.downloader.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.solsaro.downloader.data.model.DownloadFileModel
import kotlinx.coroutines.flow.Flow

@Dao
interface DownloadFileDao {

    /**
     * REPLACE deletes any row with a clashing key before inserting. The returned Long is the new
     * row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDownloadedFile(downloadedFile: DownloadFileModel): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDownloadedFileList(downloadedFiles: MutableList<DownloadFileModel>)

    @Update
    suspend fun updateDownloadedFile(downloadedFile: DownloadFileModel)

    /**
     * An empty idList matches no rows, so nothing is deleted.
     */
    @Query("DELETE FROM downloaded_files WHERE id IN (:idList)")
    suspend fun deleteDownloadedFiles(idList: List<Long>)

    @Query(
        "DELETE FROM downloaded_files WHERE id= :id AND isSong= :isSong AND isWatermark= :isWatermark"
    )
    /**
     * isWatermark defaults to 0, so by default only the non-watermark row with this id and isSong
     * value is removed.
     */
    suspend fun deleteDownloadedFile(id: Long, isSong: Int, isWatermark: Int = 0)

    @Query("DELETE FROM downloaded_files")
    suspend fun deleteAllDownloadedFiles()

    @Query("SELECT * FROM downloaded_files WHERE isSong == 0 ORDER BY downloadedAt DESC")
    fun getAllVideos(): Flow<MutableList<DownloadFileModel>>

    @Query("SELECT * FROM downloaded_files WHERE isSong == 1 ORDER BY downloadedAt DESC")
    fun getAllSongs(): Flow<MutableList<DownloadFileModel>>

    @Query("SELECT * FROM downloaded_files ORDER BY downloadedAt DESC")
    fun getAllDownloadedFiles(): Flow<MutableList<DownloadFileModel>>

    @Query(
        "SELECT * FROM downloaded_files " +
                "WHERE downloadedFileName = (SELECT downloadedFileName FROM downloaded_files " +
                "WHERE id=:id AND isWatermark=:isWatermark AND isSong= :isSong)"
    )
    /**
     * Looks up the file name of the row that matches id, isSong and isWatermark, then returns a
     * row with that same name. If the inner lookup finds nothing, the comparison is against NULL,
     * no row matches, and the result is null.
     */
    suspend fun checkFileDownload(id: Long, isSong: Int, isWatermark: Int = 0): DownloadFileModel?

    @Query(
        "SELECT * FROM downloaded_files WHERE isSong= :isSong AND isWatermark=:isWatermark"
    )
    /**
     * This is not a suspend function, so it blocks the calling thread. It can run on the main
     * thread only because the database allows main-thread queries.
     */
    fun checkFileSongDownload(isSong: Int, isWatermark: Int = 0): MutableList<DownloadFileModel>

    @Query("DELETE FROM downloaded_files WHERE isSong == 1")
    suspend fun deleteAllSongs(): Int

    @Query("DELETE FROM downloaded_files WHERE isSong == 0")
    suspend fun deleteAllVideos(): Int
}
