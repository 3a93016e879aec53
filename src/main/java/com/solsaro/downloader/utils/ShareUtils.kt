/*
 * Handles the actions of a share bottom sheet for one downloaded file: copying its link, opening a
 * second sheet of social targets, sharing to TikTok and deleting it after confirmation. Each
 * handler that shares builds a fresh ShareUtilsSocial for the same file, so its content URI is
 * resolved again on every click.
 */
package com.solsaro.downloader.utils

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.solsaro.downloader.callback.DialogCallback
import com.solsaro.downloader.data.model.DownloadFileModel
import com.solsaro.downloader.dialog.BottomSheetShareCallback
import com.solsaro.downloader.dialog.BottomSheetSocialShare
import com.solsaro.downloader.dialog.DialogUtil
import com.solsaro.downloader.ui.home.HomeActivity
import java.io.File

/**
 * Private to this file, so it does not clash with the TAG in ShareUtilsSocial.kt.
 */
private const val TAG = "ShareUtils"

class ShareUtils(
    private val myCtx: Context,
    private val file: DownloadFileModel,
    private val fragMan: FragmentManager
) : BottomSheetShareCallback {


    override fun onTiktokClicked(myObject: Any){
        // The 1 passed here fills the myObject slot, which ShareUtilsSocial's TikTok handler
        // ignores.
        ShareUtilsSocial(myCtx,file).onTiktokClicked(1)
    }


    override fun onCopyClicked(myObject: Any) {
        // Unlike the other handlers, this reads the link from myObject rather than from file, so
        // myObject must be a DownloadFileModel or the cast throws ClassCastException.
        Helper.copyLink((myObject as DownloadFileModel).downloadVideo.shareableLink,myCtx)
    }

    override fun onShareClicked(myObject: Any) {
        val shareUtilsSocial = ShareUtilsSocial(myCtx, file)
        // The social sheet gets the negation of file.isSong as its flag and sends its taps back to
        // shareUtilsSocial.
        BottomSheetSocialShare(myObject, shareUtilsSocial,!file.isSong).show(fragMan, TAG)
    }

    override fun onDeleteClicked(myObject: Any) {

        val callback = object : DialogCallback {
            override fun onClickOk() {
                // The view model entry is removed before the file on disk is deleted; Cancel
                // leaves both untouched.
                HomeActivity.viewModel.deleteFile(file)
                Helper.deleteFile(File(file.pathToDownload), myCtx)
            }

            override fun onClickCancel() {

            }
        }

        // If deleteDialogVideo returns null, the safe call skips show and no dialog appears.
        DialogUtil(callback, myCtx, 1, 9).deleteDialogVideo()?.show(fragMan, "ShareUtils12")
    }
}
