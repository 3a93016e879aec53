/*
 * Joins a remote API, which fetches post and song details, with a DAO over the stored downloaded
 * files. Reads pass the DAO's Flows straight through. Lookups and deletes turn the model's boolean
 * song and watermark flags into 0/1 before querying. getRedirectedURL resolves a short link's
 * redirect target without following it.
 */
package com.solsaro.downloader.repository

import android.util.Log
import com.solsaro.downloader.data.local.DownloadFileDao
import com.solsaro.downloader.data.model.DownloadFileModel
import com.solsaro.downloader.data.model.api_models.ApiRootResponse
import com.solsaro.downloader.data.model.api_models.MusicRootResponse
import com.solsaro.downloader.data.remote.TiktokDownloadApi
import kotlinx.coroutines.flow.Flow
import java.net.HttpURLConnection
import java.net.URL

private const val TAG = "TiktokRepository"

class TiktokRepository(
        private val tiktokApi: TiktokDownloadApi,
        private val downloadFileDao: DownloadFileDao) {

    suspend fun extractDetailsAPI(videoId: String): ApiRootResponse = tiktokApi.fetchPostDetails(videoId)

    suspend fun extractDetailsSongAPI(songId: String): MusicRootResponse = tiktokApi.fetchPostSongDetails(songId)


    fun getAllDownloadedVideos(): Flow<List<DownloadFileModel>> {
        return downloadFileDao.getAllDownloadedFiles()
    }

    fun getAllVideos(): Flow<List<DownloadFileModel>> {
        return downloadFileDao.getAllVideos()
    }

    fun getAllSongs(): Flow<List<DownloadFileModel>> {
        return downloadFileDao.getAllSongs()
    }

    // The DAO stores flags as 0/1 integers
    suspend fun checkDownloadFile(file: DownloadFileModel): DownloadFileModel? =
        downloadFileDao.checkFileDownload(file.videoId, if (file.isSong) 1 else 0, if (file.isWatermark) 1 else 0)

    /**
     * Fetches every row with the same song and watermark flags, scans them in order and returns
     * the first whose music name equals the file's; null if the list is empty or nothing matches.
     * Not suspend, so the query runs on the caller's thread.
     */
    fun checkDownloadSongFile(file: DownloadFileModel): DownloadFileModel? {
        val list =
            downloadFileDao.checkFileSongDownload(if (file.isSong) 1 else 0, if (file.isWatermark) 1 else 0)

        for (item in list) {
            Log.e(
                TAG, "Checking_song_name: " +
                        "${file.downloadVideo.musicName} == ${item.downloadVideo.musicName}"
            )
            if (file.downloadVideo.musicName == item.downloadVideo.musicName) {
                return item
            }
        }
        return null
    }


    suspend fun addDownloadFile(file: DownloadFileModel) = downloadFileDao.insertDownloadedFile(file)
    suspend fun deleteDownloadFile(file: DownloadFileModel) =
            downloadFileDao.deleteDownloadedFile(id = file.videoId, isSong = if (file.isSong) 1 else 0, isWatermark = if (file.isWatermark) 1 else 0)
    suspend fun deleteFiles(ids: List<Long>) = downloadFileDao.deleteDownloadedFiles(ids)
    suspend fun deleteAllVideos() = downloadFileDao.deleteAllVideos()
    suspend fun deleteAllSongs() = downloadFileDao.deleteAllSongs()


    fun getRedirectedURL(firstUrl: String): URL? {
        var secondUrl: URL? = null
        print("Load Link")
        val endpoint = URL(firstUrl)
        val connection: HttpURLConnection = endpoint.openConnection() as HttpURLConnection
        // With redirects off, the first reply's headers stay readable and Location holds the
        // target; reading headerFields below is what sends the request.
        connection.instanceFollowRedirects = false
        Log.e(TAG, "getRedirectedURL: ${connection.headerFields}")
        try {
            // A reply without Location gives a null header, the URL constructor then throws, and
            // the catch leaves the result null.
            secondUrl = URL(connection.getHeaderField("Location"))
            Log.e(TAG, "validateUrl: SECOND_URL : $secondUrl")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        connection.disconnect()
        return secondUrl
    }


}
