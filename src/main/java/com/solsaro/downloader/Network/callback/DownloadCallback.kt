/*
 * Receives download lifecycle events keyed by an integer id, plus the id itself once a worker has
 * queued the download.
 */
package com.solsaro.downloader.Network.callback

interface DownloadCallback {
    fun onStart(downloadId: Int, totalBytes: Long)

    fun onRetry(downloadId: Int)

    fun onProgress(downloadId: Int, bytesWritten: Long, totalBytes: Long)

    fun onSuccess(downloadId: Int, filePath: String)

    fun onFailure(downloadId: Int, statusCode: Int, errMsg: String)

    fun providerDownloadId(downloadId: Int)
}
