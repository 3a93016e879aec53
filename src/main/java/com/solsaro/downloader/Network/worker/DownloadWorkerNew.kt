/*
 * Downloads one file with PRDownloader when run is called, and relays start, progress, completion
 * and errors to the given DownloadCallback. The constructor initializes PRDownloader with its
 * database on and 30-second read and connect timeouts. run splits downloadLocation into a
 * directory and a file name, then starts the download. The id that PRDownloader returns is kept in
 * downloadId and handed to providerDownloadId. Cancel, pause and resume all use that id, so they
 * need run to have been called first.
 */
package com.solsaro.downloader.Network.worker

import android.content.Context
import android.os.Environment
import android.util.Log
import com.downloader.OnCancelListener
import com.downloader.OnDownloadListener
import com.downloader.OnPauseListener
import com.downloader.OnProgressListener
import com.downloader.OnStartOrResumeListener
import com.downloader.PRDownloader
import com.downloader.PRDownloaderConfig
import com.downloader.Progress
import com.solsaro.downloader.Network.callback.DownloadCallback

private const val TAG = "DownloadWorker"

class DownloadWorkerNew(
    private val context: Context,
    private val downloadLocation: String = Environment.DIRECTORY_DOWNLOADS,
    private val downloadURL: String,
    private val callback: DownloadCallback
): Runnable {
    /**
     * Set from PRDownloader's returned id in makeDownloadRequest and null before run.
     */
    private var downloadId: Int? = null

    init {
        PRDownloader.initialize(context,
            PRDownloaderConfig.newBuilder()
                .setDatabaseEnabled(true)
                .setReadTimeout(30_000)
                .setConnectTimeout(30_000).build())
    }

    /**
     * For example, "/sdcard/Download/a.mp4" splits into the path "/sdcard/Download" and the name
     * "a.mp4". The text after the last slash is the name, and everything before it is the path.
     */
    private fun makeDownloadRequest() {
        val result = downloadLocation.split("/")
        val fileName = result.last()
        val filePath = result.dropLast(1).joinToString("/")
        Log.e(TAG, "makeDownloadRequest: filepath : $filePath ,, filename : $fileName")
        downloadId = PRDownloader.download(downloadURL, filePath, fileName)
            .build()
            .setOnStartOrResumeListener(object : OnStartOrResumeListener{
                override fun onStartOrResume() {
                    callback.onStart(downloadId!!, 2323)
                }

            })
            .setOnCancelListener(object : OnCancelListener{
                override fun onCancel() {
                    Log.e(TAG, "makeDownloadRequest_CANCEL: ")
                }

            })
            .setOnPauseListener(object : OnPauseListener{
                override fun onPause() {
                    Log.e(TAG, "makeDownloadRequest_PAUSE: ")
                }

            })
            .setOnProgressListener(object : OnProgressListener{
                override fun onProgress(progress: Progress?) {
                    callback.onProgress(downloadId!!, progress?.currentBytes!!, progress?.totalBytes!!)
                }
            })
            .start(object : OnDownloadListener{
                override fun onDownloadComplete() {
                    // Reports the full downloadLocation as the file path, not the split directory
                    // and name.
                    callback.onSuccess(downloadId!!,downloadLocation)
                }

                override fun onError(error: com.downloader.Error?) {
                    callback.onFailure(downloadId!!, 12, error.toString())
                }
            })
        // Runs right after start returns, once downloadId holds the new id.
        callback.providerDownloadId(downloadId = downloadId!!)
    }

    fun cancelDownloading() {
        Log.i(TAG, "cancelDownloading: ")
        PRDownloader.cancel(downloadId!!)
    }

    fun pauseDownloading() {
        PRDownloader.pause(downloadId!!)
    }

    fun resumeDownloading() {
        PRDownloader.resume(downloadId!!)
    }

    override fun run() {
        makeDownloadRequest()
    }


    /**
     * PRDownloader is used through static calls, so shutDown affects the shared downloader, not
     * only this worker's download.
     */
    fun disposeDownloader() {
        PRDownloader.shutDown();
    }

}
