/*
 * Helper is a set of stateless Android helpers for a media downloader. They create output files
 * for downloads, register finished files with MediaStore, and share, open or delete them through
 * intents, a FileProvider and the ContentResolver. Other helpers handle the clipboard, format
 * durations and pull IDs out of pasted links. generateDownloadFileModel flattens a nested API
 * response into a VideoModel wrapped in a DownloadFileModel. The only state is a set of constants,
 * so any method can be called in any order, given a Context or Activity of the right kind.
 */
package com.solsaro.downloader.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.core.content.FileProvider

import com.solsaro.downloader.Network.Model.NetworkResourceHolder
import com.solsaro.downloader.R
import com.solsaro.downloader.data.model.DownloadFileModel
import com.solsaro.downloader.data.model.VideoModel
import com.solsaro.downloader.data.model.api_models.ApiRootResponse
import com.solsaro.downloader.ui.home.HomeActivity

import java.io.BufferedReader
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStreamReader
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Log tag, used only by the two audio intent helpers.
 */
private const val TAG = "Helper"

/**
 * Declared as an object, so every member is reached as Helper.x with no instance and no shared
 * mutable state.
 */
object Helper {
    /**
     * Package names that shareSocial passes to setPackage to target one installed app directly
     * instead of showing a chooser.
     */
    const val TIKTOK_PACKAGE_NAME = "com.zhiliaoapp.musically"
    const val FACEBOOK_PACKAGE_NAME = "com.facebook.katana"
    const val FACEBOOK_MESSENGER_PACKAGE_NAME = "com.facebook.orca"
    const val INSTAGRAM_PACKAGE_NAME = "com.instagram.android"
    const val TWITTER_PACKAGE_NAME = "com.twitter.android"
    const val WHATS_PACKAGE_NAME = "com.whatsapp"

    /**
     * Selects the route in shareSocial: the first six values target a fixed package, and the last
     * three go to the generic video chooser, the audio chooser or the audio player.
     */
    enum class ShareType {
        FACEBOOK,
        INSTAGRAM,
        WHATSAPP,
        TWITTER,
        MESSENGER,
        TIKTOK,
        OTHER_VIDEO,
        OTHER_AUDIO,
        OPEN_AUDIO
    }


    /**
     * Precondition: activity must be a HomeActivity, or the cast below throws ClassCastException.
     */
    fun createDownloadFile(isVideo: Boolean, activity: Activity): File {
        val prefix = if (isVideo) {
            getUniqueVideoFileName()
        } else {
            getUniqueSongFileName()
        }

        // The extension follows the same flag as the prefix, so video files always end in .mp4 and
        // songs in .mp3.
        val extension = if (isVideo) ".mp4" else ".mp3"

        val homeActivity = activity as HomeActivity
        // Uses the folder saved in preferences, falling back to the public Downloads directory
        // when no value is stored; the !! below throws if the stored value itself is null.
        val downloadPath = homeActivity.sharedPref.getString(
            homeActivity.resources.getString(R.string.key_download_location),
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .toString()
        )

        // createTempFile puts random digits between prefix and suffix, so two calls in the same
        // millisecond still get distinct names, e.g. VIDEO_1234 + digits + .mp4; it throws
        // IOException if the folder is missing or not writable.
        return File.createTempFile(prefix, extension, File(downloadPath!!))
    }


    /**
     * The prefix is the current epoch milliseconds, which also keeps it above the three-character
     * minimum createTempFile requires.
     */
    private fun getUniqueVideoFileName(): String {
        val calendar = Calendar.getInstance()
        return "VIDEO_" + calendar.timeInMillis
    }

    private fun getUniqueSongFileName(): String {
        val calendar = Calendar.getInstance()
        return "SONG_" + calendar.timeInMillis
    }


    /**
     * Registers an existing file in the shared video collection and returns the new content Uri,
     * or null if the resolver rejects the insert.
     */
    fun addVideoToGallery(videoFile: File, context: Context): Uri? {

        val content = ContentValues(3)
        content.put(MediaStore.Video.VideoColumns.TITLE, videoFile.name);
        content.put(MediaStore.Video.Media.DISPLAY_NAME, videoFile.name);
        content.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        // The DATA column holds the absolute file path, which ties the MediaStore row to the file
        // on disk.
        content.put(
            MediaStore.Video.Media.DATA,
            videoFile.absolutePath
        );


        return context.contentResolver.insert(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            content
        )
    }

    /**
     * Same as addVideoToGallery, but for the audio collection with an mp3 MIME type.
     */
    fun addAudio(audioFile: File, context: Context): Uri? {

        val content = ContentValues(3)
        content.put(MediaStore.Audio.AudioColumns.TITLE, audioFile.name);
        content.put(MediaStore.Audio.Media.DISPLAY_NAME, audioFile.name);
        content.put(MediaStore.Audio.Media.MIME_TYPE, "audio/mp3");
        content.put(
            MediaStore.Audio.Media.DATA,
            audioFile.absolutePath
        );


        return context.contentResolver.insert(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            content
        )
    }

    /**
     * The authority must match a FileProvider declared as packageName + ".provider", and
     * getUriForFile throws IllegalArgumentException for a file outside that provider's configured
     * paths.
     */
    fun deleteFile(
        file: File, context: Context
    ) {

        val fileUri = FileProvider.getUriForFile(
            context,
            "${context.packageName}.provider",
            file)
        val contentResolver = context.contentResolver

        // Deletion goes through the resolver with no selection, so it affects only the single Uri
        // built above.
        contentResolver.delete(fileUri, null, null)

    }


    private fun shareVideo(videoUri: Uri, context: Context) {

        val shareIntent = Intent().apply {
            this.action = Intent.ACTION_SEND
            this.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            this.putExtra(Intent.EXTRA_STREAM, videoUri)
            this.type = "video/*"
        }
            context.startActivity(
                Intent.createChooser(
                    shareIntent,
                    context.getString(R.string.share_video_to)
                )
            )
    }

    private fun shareAudio(audioUri: Uri, context: Context) {
        Log.i(TAG, "shareAudio: ")
        val shareIntent = Intent().apply {
            this.action = Intent.ACTION_SEND
            this.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            this.putExtra(Intent.EXTRA_TITLE, context.getString(R.string.share_it))
            this.putExtra(Intent.EXTRA_STREAM, audioUri)
            this.type = "audio/*"
        }

        val chooser = Intent.createChooser(shareIntent, context.getString(R.string.share_audio_to))

        // The chooser target isn't known in advance, so read and write access is granted to every
        // activity that can handle the send intent.
        val resInfoList: List<ResolveInfo> =
            context.packageManager.queryIntentActivities(
                shareIntent,
                PackageManager.MATCH_DEFAULT_ONLY
            )
        for (resolveInfo in resInfoList) {
            val packageName = resolveInfo.activityInfo.packageName
            context.grantUriPermission(
                packageName,
                audioUri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
        }

        context.startActivity(chooser)
    }


    /**
     * Opens the audio with ACTION_VIEW through a chooser, granting Uri access to every matching
     * player the same way shareAudio does.
     */
    private fun openMediaplayer(audioUri: Uri, context: Context) {
        Log.i(TAG, "shareAudio: ")
        val shareIntent = Intent().apply {
            this.action = Intent.ACTION_VIEW
            this.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            this.setDataAndType(audioUri,"audio/*")

        }
        val chooser = Intent.createChooser(shareIntent, context.getString(R.string.play_audio_with))

        val resInfoList: List<ResolveInfo> =
            context.packageManager.queryIntentActivities(
                shareIntent,
                PackageManager.MATCH_DEFAULT_ONLY
            )
        for (resolveInfo in resInfoList) {
            val packageName = resolveInfo.activityInfo.packageName
            context.grantUriPermission(
                packageName,
                audioUri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
        }

        context.startActivity(chooser)
    }


    /**
     * Puts the link on the clipboard as plain text under a localized label and confirms with a
     * short toast.
     */
    fun copyLink(
        link: String, context: Context
    ) {
        val clipboardManager =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText(context.getString(R.string.shareable_link), link)
        clipboardManager.setPrimaryClip(clipData)
        Toast.makeText(context, context.getString(R.string.link_copied), Toast.LENGTH_SHORT)
            .show()
    }

    /**
     * Reads the first clip item as text; if that is null or empty it falls back to the item's Uri
     * as a string, and returns "" when neither exists or there is no clip.
     */
    fun getClipboardText(context: Context): String {
        val clipBoardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val item: ClipData.Item? = clipBoardManager.primaryClip?.getItemAt(0)
        val pasteData: String = item?.text?.toString() ?: ""
        return if (TextUtils.isEmpty(pasteData)) {
            clipBoardManager.primaryClip?.getItemAt(0)?.uri?.toString() ?: ""
        } else pasteData
    }


    /**
     * Takes the last '/'-separated segment and returns its first run of digits, e.g.
     * "a/b/123abc?x=9" gives "123"; a trailing slash makes the segment empty, so the result is
     * null.
     */
    fun extractVideoLink(link: String): String? {
        val videoIdRegex = "\\d+".toRegex()
        val lastSegment = link.split("/").last()
        return videoIdRegex.find(lastSegment)?.groupValues?.get(0)
    }


    /**
     * The Uri parameter is used for both video and audio, depending on myType.
     */
    fun shareSocial(videoUri: Uri, context: Context, myType: ShareType) {

        var appShare = ""
        when (myType) {
            ShareType.FACEBOOK -> {
                appShare = FACEBOOK_PACKAGE_NAME
            }

            ShareType.INSTAGRAM -> {
                appShare = INSTAGRAM_PACKAGE_NAME
            }

            ShareType.WHATSAPP -> {
                appShare = WHATS_PACKAGE_NAME
            }

            ShareType.TWITTER -> {
                appShare = TWITTER_PACKAGE_NAME
            }
            ShareType.MESSENGER -> {
                appShare = FACEBOOK_MESSENGER_PACKAGE_NAME
            }

            ShareType.TIKTOK -> {
                appShare = TIKTOK_PACKAGE_NAME
            }

            // These three cases return early, so only the fixed-package cases reach the targeted
            // intent built below.
            ShareType.OTHER_VIDEO -> {
                return shareVideo(videoUri, context)
            }

            ShareType.OTHER_AUDIO -> {
                return shareAudio(videoUri, context)
            }

            ShareType.OPEN_AUDIO -> {
                return openMediaplayer(videoUri, context)
            }

        }
        val i = Intent()
        with(i) {
            action = Intent.ACTION_SEND
            // setPackage makes the intent explicit to one app, so it goes straight there without a
            // chooser.
            setPackage(appShare)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            putExtra(Intent.EXTRA_TITLE, context.getString(R.string.share_it))
            putExtra(Intent.EXTRA_STREAM, videoUri)
            type = "video/*"
        }

        try {
            context.startActivity(i)
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(context, context.getString(R.string.app_not_installed), Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Folds hours into the minutes field, e.g. 3725 s: 3725/3600*60 = 60, plus (3725%3600)/60 = 2,
     * giving 62 minutes and 3725%60 = 5 seconds, so "62:05".
     */
    fun formatSecondsToMinutes(songSeconds: Int): String {
        return String.format(
            "%02d:%02d",
            songSeconds / 3600 * 60 + (songSeconds % 3600) / 60,
            songSeconds % 60
        )
    }


    /**
     * Pulls every field for a VideoModel out of the response, then wraps it with the download
     * flags, path and current time.
     */
    fun generateDownloadFileModel(
        resourse: NetworkResourceHolder<ApiRootResponse>,
        pathToDownload: String,
        isSong: Boolean = false,
        isWatermark: Boolean = false
    ): DownloadFileModel {


        // toString on a nullable value yields the text "null" when the ID is missing, while the !!
        // on the same ID further down throws in that case.
        val id = resourse.data?.apiMainResponse?.aweme_id.toString()
        val userIcon =
            resourse.data?.apiMainResponse?.author?.avatar_thumb?.url_list?.last() ?: "null"
        val uniqueId = resourse.data?.apiMainResponse?.author?.unique_id ?: "null"
        // An empty or null description is replaced by the last H.264 play URL, and the string
        // "null" is used if that is missing too.
        val description =
            resourse.data?.apiMainResponse?.desc.let {
                if (TextUtils.isEmpty(it)) {
                    resourse.data?.apiMainResponse?.video?.play_addr_h264?.url_list?.last()
                } else {
                    it
                }
            } ?: "null"


        val songImage = resourse.data?.apiMainResponse?.music?.cover_thumb?.url_list?.get(0) ?: "null"
        // The !! fields here (music title, author, play URL, duration, share URL) make the method
        // throw NullPointerException when any is absent, and last() also throws if a URL list is
        // empty.
        val songTitle = resourse.data?.apiMainResponse?.music?.title!!
        val songCreator = resourse.data?.apiMainResponse?.music?.author!!
        val songDownloadLink =
            resourse.data?.apiMainResponse?.music?.play_url?.url_list?.last()!!
        val videoImage =
            resourse.data?.apiMainResponse?.video?.cover?.url_list?.get(0) ?: "null"
        // Tries the H.264, plain and bytevc1 play addresses in that order and takes the last URL
        // of the first list that exists.
        val noWatermarkDownloadLink =
            resourse.data?.apiMainResponse?.video?.play_addr_h264?.url_list?.last()
                ?: resourse.data?.apiMainResponse?.video?.play_addr?.url_list?.last()
                ?: resourse.data?.apiMainResponse?.video?.play_addr_bytevc1?.url_list?.last()
                ?: "null"

        val watermarkDownloadLink =
            resourse.data?.apiMainResponse?.video?.download_addr?.url_list?.last() ?: "null"
        val duration = resourse.data?.apiMainResponse?.music?.video_duration!!

        val link = resourse.data?.apiMainResponse?.share_url!!

        val videoModel = VideoModel(
            id,
            userIcon,
            uniqueId,
            description,
            songImage,
            songTitle,
            songCreator,
            songDownloadLink,
            videoImage, noWatermarkDownloadLink, watermarkDownloadLink, duration, link
        )

        // The model is timestamped when it is created, not when the download finishes.
        val time: Date = Calendar.getInstance().time

        val videoId = resourse.data?.apiMainResponse?.aweme_id!!
        return DownloadFileModel(
            videoId,
            videoModel,
            isWatermark,
            isSong,
            pathToDownload,
            time
        )


    }

    /**
     * Any exception from building or launching the share chooser is caught and only printed.
     */
    fun shareAppLink(context: Context) {
        try {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            val shareBody = context.resources.getString(R.string.app_name)
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareBody)
            shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                "Download TikTok Videos without Watermark Using this Amazing App called SolsaRo \uD83D\uDCAF for Free!\nInstall SolsaRo Now \uD83D\uDCF2: https://play.google.com/store/apps/details?id=com.solsaro.downloader"
            )
            context.startActivity(Intent.createChooser(shareIntent, "choose one"))
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun goToAppPage(context: Context) {
        // The market: scheme only resolves if a store app is installed; otherwise the catch shows
        // a long toast.
        val uri: Uri = Uri.parse("market://details?id=" + context.packageName)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                context,
                context.getString(R.string.unable_find_market_app),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Builds a feedback email prefilled with device and locale details.
     */
    fun contactUs(context: Context) {

        val emailIntent = Intent(Intent.ACTION_SENDTO).setData(Uri.parse("mailto:feedback@support.example"))
        val brand = Build.BRAND
        val model = Build.MODEL
        // Build.TIME is the system image build time in epoch milliseconds, not the current time.
        val time = Build.TIME
        val timeZone = ZoneId.systemDefault().toString()
        val apiLevel = Build.VERSION.SDK_INT
        val manufacture = Build.MANUFACTURER
        val language = Locale.getDefault()
        val buildVersion = Build.VERSION.RELEASE
        val text = "App Info :\n\n" +
                "Version-Name: 1.2 \n" + "Version-Code: 3 \n\n" +
                " Device Information :\n\n" + "Model: " + model + "\n" + " Manufacture: " + manufacture + "\n" + " Brand: " + brand +
                "\n" + " Version Code: " + buildVersion + "\n" + " Time: " + time + "\n" +
                " Time-Zone: " + timeZone + "\n" +
                " Language: " + language.displayLanguage + "\n" +
                " Android: " + apiLevel + "\n" +
                " --------------------------------------------------------------------------------------[ Trace Record ]----------------------"
        val emailAppIntent = Intent(Intent.ACTION_SEND)
        emailAppIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@support.example"))
        emailAppIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback - SolsaRo for Android")
        emailAppIntent.putExtra(Intent.EXTRA_TEXT, text)
        // The mailto selector limits the chooser to email apps, while the ACTION_SEND intent still
        // carries the recipient, subject and body extras.
        emailAppIntent.selector = emailIntent
        context.startActivity(
            Intent.createChooser(
                emailAppIntent,
                context.getString(R.string.send_email)
            )
        )

    }

    /**
     * Reads the app-private file "stack.trace" line by line; a missing file or read error is
     * printed, and the text read so far (possibly "") is returned.
     */
    private fun readCrash(context: Context): String {
        var stringBuilder = ""
        try {
            val fileInputStream = context.openFileInput("stack.trace")
            val inputStreamReader = InputStreamReader(fileInputStream)
            val bufferedReader = BufferedReader(inputStreamReader)
            var line: String?
            while (bufferedReader.readLine().also { line = it } != null) {
                stringBuilder += "$line\n"
            }
            bufferedReader.close()
            return stringBuilder
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return stringBuilder
    }

    fun hideKeyboard(activity: Activity) {
        val imm: InputMethodManager = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager

        var view: View? = activity.currentFocus
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = View(activity)
        }
        // A view created here has no window token, and passing 0 as the flags hides the keyboard
        // unconditionally.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
