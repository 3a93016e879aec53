/*
 * Exercises VideoActivity as it opens from the library list. play() opens the library, waits for
 * download rows, clicks the first one and builds the activity from the intent that the click
 * started. Each test first resets the host with startApp and saves one download with a distinct
 * id. The tests cover the player's setup, the TikTok button, the toolbar's back button, the
 * options sheet's share, copy and delete actions, and a download whose file is gone.
 */
package com.solsaro.downloader

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageButton
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.UnrecognizedInputFormatException
import com.solsaro.downloader.ui.video_player.VideoActivity
import com.solsaro.downloader.utils.Helper
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class VideoPlayerTest {
    private fun play(): VideoActivity {
        val home = openLibrary()
        // Rows come from background loading, so the looper is run until they appear instead of
        // being drained once.
        TestHost.waitUntil { home.rows(R.id.rv_videos).isNotEmpty() }
        home.rows(R.id.rv_videos)[0].performClick()
        // nextStartedActivity is the intent that the row click started; building from it gives
        // VideoActivity that intent's extras.
        return Robolectric.buildActivity(VideoActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    }

    @Test
    fun playerPreparesTheFileVideoAppButtonSharesAndBackCloses() {
        TestHost.startApp()
        val file = saveDownload(100000000041)
        val video = play()
        val player = video.player!!
        // The player must be given a file URI built from the download's pathToDownload.
        assertEquals(Uri.fromFile(File(file.pathToDownload)), player.currentMediaItem!!.playbackProperties!!.uri)
        assertEquals(player, video.binding.playerView.player)
        assertTrue(player.playWhenReady)
        // Both outcomes are accepted: if the file's bytes are no known media format, ExoPlayer
        // reports UnrecognizedInputFormatException as the source error instead of buffering.
        assertTrue(
            player.playbackState == Player.STATE_BUFFERING ||
                player.playerError?.sourceException is UnrecognizedInputFormatException
        )

        video.binding.btnTiktok.performClick()
        val sent = shadowOf(video).nextStartedActivity
        assertEquals(Helper.TIKTOK_PACKAGE_NAME, sent.`package`)
        // The video is shared as a content URI, not as a file URI.
        assertEquals("content", sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.scheme)

        val toolbar = video.binding.toolbar
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        assertTrue(video.isFinishing)
    }

    @Test
    fun optionsSheetSharesCopiesAndDeletesThenCloses() {
        TestHost.startApp()
        val file = saveDownload(100000000043)
        val video = play()
        // told collects the downloads that the app reports as deleted, and it is compared at the
        // end.
        val told = recordDeletes()
        // The sheet is opened anew for each action.
        fun sheet() = video.binding.btnOptions.openSheet()

        sheet().click(R.id.btn_tiktok)
        assertEquals(Helper.TIKTOK_PACKAGE_NAME, shadowOf(video).nextStartedActivity.`package`)

        sheet().click(R.id.btn_copy)
        val clipboard = video.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(file.downloadVideo.shareableLink, clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals("Link copied", ShadowToast.getTextOfLatestToast())

        sheet().click(R.id.btn_share)
        // The share dialog's btn_more leads to the system chooser.
        latestDialog().click(R.id.btn_more)
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(video).nextStartedActivity.action)

        sheet().click(R.id.btn_delete)
        assertEquals("Do you want to delete this video?", latestDialog().text(android.R.id.message))
        // button1 is the dialog's positive button, which confirms the delete.
        latestDialog().click(android.R.id.button1)
        assertTrue(video.isFinishing)
        // The database row is removed in the background, so the test waits until the lookup for
        // this video id gives null.
        TestHost.waitUntil { runBlocking { db().checkFileDownload(file.videoId, 0, 0) } == null }
        assertFalse(File(file.pathToDownload).exists())
        assertEquals(listOf(file), told)
    }

    @Test
    fun missingFileGivesToastAndCloses() {
        TestHost.startApp()
        val file = saveDownload(100000000044)
        // Deleting the file before play makes the activity show a toast and finish instead of
        // preparing the player.
        File(file.pathToDownload).delete()
        val video = play()
        assertEquals("File not Found!", ShadowToast.getTextOfLatestToast())
        assertTrue(video.isFinishing)
    }
}
