/*
 * Drives one download card inside a fragment. It has a download button that fetches the song, the
 * watermarked video or the clean video, a cancel button that pauses the transfer while a stop/keep
 * dialog decides, and a finished-file panel with play, share and delete. helperBody must run first
 * to wire every listener, and each download click builds a new DownloadWorkerNew. isDownloading
 * gates both the download and cancel buttons. Success swaps the button panel for the file panel
 * and records the file in the shared view model. Deletion reverses this and gives the model a new
 * target path, so the card can download again.
 */
package com.solsaro.downloader.utils

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.solsaro.downloader.Network.callback.DownloadCallback
import com.solsaro.downloader.Network.worker.DownloadWorkerNew
import com.solsaro.downloader.R
import com.solsaro.downloader.callback.DialogCallback
import com.solsaro.downloader.data.model.DownloadFileModel
import com.solsaro.downloader.databinding.SnippetBtnAdDownloadBinding
import com.solsaro.downloader.databinding.SnippetFileDownloadedBinding
import com.solsaro.downloader.dialog.BaseAlertDialog
import com.solsaro.downloader.ui.home.HomeActivity
import com.solsaro.downloader.ui.video_player.VideoActivity
import java.io.File

private const val TAG = "DownloadHelper"

/**
 * downloadFileModel is a var because downloadCompleted replaces it and fileDeleteEvent rewrites
 * its pathToDownload.
 */
class DownloadHelper(
    private var downloadFileModel: DownloadFileModel,
    private val btnDownloadBinding: SnippetBtnAdDownloadBinding,
    private val viewFileDownloaded: SnippetFileDownloadedBinding,
    private val fragment: Fragment
) {

    /**
     * Null until the first download click, so the pause, resume, cancel and dispose wrappers use
     * safe calls and do nothing before then.
     */
    private var downloadWorkerNew: DownloadWorkerNew?=null
    /**
     * Set by startDownloading and cleared on success, failure or a confirmed cancel.
     */
    private var isDownloading = false

    fun helperBody() {

        btnDownloadBinding.btnHolderDownload.setOnClickListener {



            // Taps during a running transfer are ignored, so a second worker is never started over
            // the first.
            if (!isDownloading) {
                // isSong takes precedence over isWatermark; for example, isSong=false with
                // isWatermark=true uses videoWatermark.
                val durl =
                    if (downloadFileModel.isSong) downloadFileModel.downloadVideo.musicURL
                    else if (downloadFileModel.isWatermark) downloadFileModel.downloadVideo.videoWatermark
                    else downloadFileModel.downloadVideo.videoNoWatermark

                Log.e(TAG, "helperBody: downloadURL = $durl,, attr song= ${downloadFileModel.isSong}isWatermark = ${downloadFileModel.isWatermark}")
                Log.e(TAG, "setDownloadData_location_video: ${downloadFileModel.pathToDownload}")
                btnDownloadBinding.btnCancel.visibility = View.VISIBLE

                // Each click builds a fresh worker that writes to the model's current
                // pathToDownload.
                downloadWorkerNew = DownloadWorkerNew(
                    fragment.requireContext(),
                    downloadFileModel.pathToDownload,
                    durl,
                    object : DownloadCallback {
                        override fun onStart(downloadId: Int, totalBytes: Long) {}

                        override fun onProgress(
                            downloadId: Int,
                            bytesWritten: Long,
                            totalBytes: Long
                        ) {
                            // Integer percent from the byte counts; for example, 512 of 2048 bytes
                            // gives 25.
                            val percent = (bytesWritten * 100 / totalBytes).toInt()
                            btnDownloadBinding.progress.setProgress(percent)

                            // update the button
                            val txt =
                                if (downloadFileModel.isSong) fragment.resources.getString(R.string.download_song)
                                else if (downloadFileModel.isWatermark) fragment.resources.getString(R.string.watermark)
                                else fragment.resources.getString(R.string.no_watermark)

                            // Shows the same label the idle button carries, followed by the
                            // percent, such as the no-watermark text and "25 %".
                            btnDownloadBinding.btnText.text = "$txt $percent %"
                        }

                        override fun onSuccess(downloadId: Int, filePath: String) {
                            downloadSuccess(filePath, downloadFileModel.isSong)
                        }

                        // Clears the flag and hides cancel so the next tap on the download button
                        // can start a new worker.
                        override fun onFailure(downloadId: Int, statusCode: Int, errMsg: String) {
                            isDownloading = false
                            btnDownloadBinding.btnCancel.visibility = View.GONE

                                Toast.makeText(
                                    fragment.requireContext(),
                                    fragment.getString(R.string.download_failed),
                                    Toast.LENGTH_SHORT
                                ).show()
                        }

                        override fun onRetry(downloadId: Int) {}

                        override fun providerDownloadId(downloadId: Int) {
                        }
                    }
                )
                startDownloading()
            }
        }




        btnDownloadBinding.btnCancel.setOnClickListener {
            if (isDownloading) {
                // The transfer is paused before the dialog appears; Keep resumes it and Stop
                // cancels it.
                pauseDownloading()

                val alertDialog = BaseAlertDialog(
                    fragment.requireContext(),
                    fragment.getString(R.string.stop_download_txt),
                    fragment.getString(R.string.stop),
                    fragment.getString(R.string.keep),
                    object : DialogCallback {
                        override fun onClickOk() {
                            cancelDownloading()
                            btnDownloadBinding.btnCancel.visibility = View.GONE
                        }

                        override fun onClickCancel() {
                            resumeDownloading()
                        }

                    })
                // Not cancelable, so the dialog closes only through Stop or Keep and the paused
                // transfer always ends in either a resume or a cancel.
                alertDialog.isCancelable = false
                alertDialog.show(fragment.childFragmentManager, "DownloadHelper_1")
            }
        }



        // Songs are played through ShareUtilsSocial; videos open VideoActivity with the whole
        // model passed as FILE_EXTRA.
        viewFileDownloaded.btnPlay.setOnClickListener {
            if (downloadFileModel.isSong) {
                ShareUtilsSocial(fragment.requireContext(), downloadFileModel)
                    .onPlayMedia(downloadFileModel)
            } else {
                fragment.startActivity(
                    Intent(fragment.requireContext(), VideoActivity::class.java)
                        .putExtra(VideoActivity.FILE_EXTRA, downloadFileModel)
                )
            }
        }

        // The two branches differ only in the flag passed to onMoreClicked: false for songs and
        // true for videos.
        viewFileDownloaded.btnShare.setOnClickListener {
            if (downloadFileModel.isSong) {
                ShareUtilsSocial(fragment.requireContext(), downloadFileModel)
                    .onMoreClicked(downloadFileModel, false)
            } else {
                ShareUtilsSocial(fragment.requireContext(), downloadFileModel)
                    .onMoreClicked(downloadFileModel, true)
            }
        }

        viewFileDownloaded.btnDelete.setOnClickListener {
            BaseAlertDialog(
                fragment.requireContext(),
                fragment.getString(R.string.delete_single_vid),
                fragment.getString(R.string.delete),
                fragment.getString(R.string.cancel),
                object : DialogCallback {
                    override fun onClickOk() {
                        // Only after confirmation are the file at pathToDownload deleted, the user
                        // told, and the card reset.
                        Helper.deleteFile(
                            File(downloadFileModel.pathToDownload),
                            fragment.requireContext()
                        )
                        Toast.makeText(fragment.requireContext(), "File Deleted", Toast.LENGTH_SHORT)
                            .show()
                        fileDeleteEvent()
                    }
                    override fun onClickCancel() {}
                }).show(fragment.childFragmentManager, "DownloadHelper_2")
        }

    }



    /**
     * Puts the card back in its pre-download state: file panel hidden, button shown with zero
     * progress and its type label.
     */
    private fun fileDeleteEvent() {
        viewFileDownloaded.rootView.visibility = View.GONE
        btnDownloadBinding.root.visibility =
            View.VISIBLE
        btnDownloadBinding.progress.progress =
            0f
        btnDownloadBinding.btnText.text =
            if (downloadFileModel.isSong) fragment.resources.getString(R.string.download_song)
            else if (downloadFileModel.isWatermark) fragment.resources.getString(R.string.watermark)
            else fragment.resources.getString(R.string.no_watermark)


        // Removes the record that downloadSuccess inserted into the shared view model.
        HomeActivity.viewModel.deleteFile(downloadFileModel)


        // A new target file replaces the deleted path, so the next download writes there instead
        // of the old location.
        downloadFileModel.pathToDownload = Helper.createDownloadFile(
            !downloadFileModel.isSong, fragment.requireActivity()
        ).absolutePath
    }


    private fun resumeDownloading() {
        downloadWorkerNew?.resumeDownloading()
    }

    private fun pauseDownloading() {
        downloadWorkerNew?.pauseDownloading()
    }

    private fun cancelDownloading() {
        downloadWorkerNew?.cancelDownloading()
        isDownloading = false
    }


    private fun startDownloading() {
        // PRDownloader's start() only queues the download, so it runs here on the main thread: the
        // worker holds its download id before any listener, called on the main thread, reads it.
        downloadWorkerNew?.run()
        // Callbacks arrive later on the main thread, so a quick failure or success still clears
        // this flag after it is set.
        isDownloading = true
    }


    /**
     * Rebuilds a card for a file already downloaded: it wires the listeners, adopts the stored
     * model, then shows the finished-file panel.
     */
    fun downloadCompleted(
        file: DownloadFileModel,
    ) {
        helperBody()
        downloadFileModel = file
        downloadSuccess(file.pathToDownload, file.isSong)
    }

    /**
     * isSong picks the Helper routine that registers the file; the download callback passes the
     * model's own flag.
     */
    private fun downloadSuccess(filePath: String, isSong: Boolean = true) {
        viewFileDownloaded.rootView.visibility = View.VISIBLE

        isDownloading = false

        if (isSong) {
            Helper.addAudio(File(filePath), fragment.requireContext())
        } else {
            Helper.addVideoToGallery(File(filePath), fragment.requireContext())
        }
        // Records the current model, which downloadCompleted has already replaced with the stored
        // one.
        HomeActivity.viewModel.insertFile(downloadFileModel)
        btnDownloadBinding.root.visibility = View.GONE
        btnDownloadBinding.btnCancel.visibility = View.GONE
    }

    fun triggerFileDeleteEvent(file: DownloadFileModel) {
        // Matches on awemeID together with both flags, since one video can exist as a song, a
        // watermarked file and a clean file.
        if (file.downloadVideo.awemeID == downloadFileModel.downloadVideo.awemeID
            && file.isSong == downloadFileModel.isSong
            && file.isWatermark == downloadFileModel.isWatermark
        ) {
            Log.i(TAG, "triggerFileDeleteEvent: File Matched Triggering event")
            fileDeleteEvent()
        }
    }
    fun disposeEverything(){
        // Releases the current worker's downloader, if a download was ever started.
        downloadWorkerNew?.disposeDownloader()
    }


}
