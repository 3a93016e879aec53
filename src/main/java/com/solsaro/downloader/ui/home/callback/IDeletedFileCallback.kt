package com.solsaro.downloader.ui.home.callback

import com.solsaro.downloader.data.model.DownloadFileModel

/**
 * Tells the home page that a downloaded file was deleted elsewhere, so its downloaded view resets.
 */
interface IDeletedFileCallback {
    fun onVideoDeleted(file: DownloadFileModel)
    fun onSongDeleted(file: DownloadFileModel)
}
