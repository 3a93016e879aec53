/*
 * Runs one download through DownloadManager when run is called, and relays each lifecycle event of
 * that download to the given DownloadCallback. The constructor builds a manager with an OkHttp
 * downloader, a pool of three threads and a logger that writes to Logcat. run then queues a
 * request that saves downloadURL to downloadLocation. The id returned by the manager is stored and
 * passed to providerDownloadId. cancelDownloading depends on that id, so it must come after run
 * has queued the request.
 */
package com.solsaro.downloader.Network.worker

import android.content.Context
import android.os.Environment
import android.util.Log
import com.coolerfall.download.DownloadManager
import com.coolerfall.download.DownloadRequest
import com.coolerfall.download.Logger
import com.coolerfall.download.OkHttpDownloader
import com.coolerfall.download.Priority
import com.solsaro.downloader.Network.callback.DownloadCallback
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

private const val TAG = "DownloadWorker"

@Deprecated("User DownloadWorkerNew Instead")
class DownloadWorker(
    private val context: Context,
    private val downloadLocation: String = Environment.DIRECTORY_DOWNLOADS,
    private val downloadURL: String,
    private val callback: DownloadCallback
): Runnable {
    /**
     * Null until makeDownloadRequest stores the id the manager returns for the queued request.
     */
    private var downloadId: Int? = null
    private var manager: DownloadManager.Builder? = null
    private var downloadManager: DownloadManager


    init {
        manager = DownloadManager.Builder().context(context)
        downloadManager = manager?.downloader(OkHttpDownloader.create(OkHttpClient()))
            ?.threadPoolSize(3)
            ?.logger(object: HttpLoggingInterceptor.Logger, Logger {
                override fun log(message: String) {
                    Log.i(TAG, "log: " + message)
                }
            })?.build()!!
    }

    /**
     * Asks for five retries two seconds apart, progress reports every second and high priority.
     */
    private fun makeDownloadRequest() {
        val downloadRequest = DownloadRequest.Builder()
            .url(downloadURL)
            .retryTime(5)
            .retryInterval(2, TimeUnit.SECONDS)
            .progressInterval(1, TimeUnit.SECONDS)
            .priority(Priority.HIGH)
            .allowedNetworkTypes(2)
            .destinationFilePath(downloadLocation)
            .downloadCallback(object : com.coolerfall.download.DownloadCallback {
                override fun onStart(downloadId: Int, totalBytes: Long) {
                    callback.onStart(downloadId, totalBytes)
                }

                override fun onRetry(downloadId: Int) {
                    callback.onRetry(downloadId)
                }

                override fun onProgress(downloadId: Int, bytesWritten: Long, totalBytes: Long) {
                    callback.onProgress(downloadId, bytesWritten, totalBytes)
                }

                override fun onSuccess(downloadId: Int, filePath: String) {
                    callback.onSuccess(downloadId, filePath)
                }

                override fun onFailure(downloadId: Int, statusCode: Int, errMsg: String) {
                    callback.onFailure(downloadId, statusCode, errMsg)
                }
            }).build()
        // The id is stored before providerDownloadId is called, so cancelDownloading can find it
        // afterwards.
        downloadId = downloadManager.add(downloadRequest)
        callback.providerDownloadId(downloadId = downloadId!!)
    }

    fun getMyDownloadManager() : DownloadManager {
        return downloadManager;
    }

    fun cancelDownloading() {
        Log.i(TAG, "cancelDownloading: ")
        // Throws if called before run, since downloadId is still null at that point.
        downloadManager.cancel(downloadId!!)
    }

    fun pauseDownloading() {

    }

    /**
     * Only queues the download; the transfer itself runs on the manager's thread pool.
     */
    override fun run() {
        makeDownloadRequest()
    }
}
