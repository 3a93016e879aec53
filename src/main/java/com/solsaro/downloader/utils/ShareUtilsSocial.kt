/*
 * Turns taps in a social share sheet into share intents for one downloaded file. Each handler
 * passes the same content URI and a target-specific ShareType to Helper.shareSocial. The URI is
 * built once at construction, so creating this object already requires the file's path to be
 * served by the app's FileProvider.
 */
package com.solsaro.downloader.utils

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import com.solsaro.downloader.data.model.DownloadFileModel
import com.solsaro.downloader.dialog.BottomSheetSocialShareCallback
import java.io.File

/**
 * Private to this file, so it does not clash with the TAG in ShareUtils.kt.
 */
private const val TAG = "ShareUtilsSocial"

class ShareUtilsSocial(private val myCtx: Context, private val file: DownloadFileModel) :
    BottomSheetSocialShareCallback {
    val uri: Uri


    init {
        // The authority is the package name plus ".provider" and must match a FileProvider the app
        // declares; FileProvider throws IllegalArgumentException for a path outside its configured
        // roots, which makes construction fail.
        uri = FileProvider.getUriForFile(
            myCtx,
            myCtx.applicationContext.packageName + ".provider",
            File(file.pathToDownload)
        )
    }

    override fun onFbClicked(myObject: Any) {
        Helper.shareSocial(uri, myCtx, Helper.ShareType.FACEBOOK)
    }

    override fun onFbMessengerClicked(myObject: Any) {
        Helper.shareSocial(uri, myCtx, Helper.ShareType.MESSENGER)
    }

    override fun onInstagramClicked(myObject: Any) {
        Helper.shareSocial(uri, myCtx, Helper.ShareType.INSTAGRAM)
    }

    override fun onWhatsappClicked(myObject: Any) {
        Helper.shareSocial(uri, myCtx, Helper.ShareType.WHATSAPP)
    }

    override fun onTwitterClicked(myObject: Any) {
        Helper.shareSocial(uri, myCtx, Helper.ShareType.TWITTER)
    }

    override fun onMoreClicked(myObject: Any,isVideo :Boolean) {
        // True selects OTHER_VIDEO and false selects OTHER_AUDIO; myObject is ignored here, as in
        // every handler.
        if (isVideo)
            Helper.shareSocial(uri, myCtx, Helper.ShareType.OTHER_VIDEO)
        else
            Helper.shareSocial(uri, myCtx, Helper.ShareType.OTHER_AUDIO)

    }

    override fun onTiktokClicked(myObject: Any) {
        Helper.shareSocial(uri, myCtx, Helper.ShareType.TIKTOK)
    }

    override fun onPlayMedia(myObject: Any) {
        // Always uses OPEN_AUDIO, whatever the file type.
        Helper.shareSocial(uri, myCtx, Helper.ShareType.OPEN_AUDIO)
    }

}
