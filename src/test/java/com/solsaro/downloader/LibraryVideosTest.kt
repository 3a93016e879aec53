/*
 * Holds shared helpers for the library tests and checks the Videos tab. saveDownload writes a
 * small file into the public Downloads folder and inserts a matching row through the database's
 * DAO. openLibrary, rows, openSheet and click step through the page and its dialogs, waiting on
 * TestHost after each action. recordDeletes swaps in a callback on HomeFragment to capture delete
 * notices. The tests cover the listing order and row texts, the empty panel, each share-sheet
 * action, sheets closing after rotation, and deletion of a row together with its file and record.
 */
package com.solsaro.downloader

import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solsaro.downloader.data.db.TikTokDatabase
import com.solsaro.downloader.data.model.DownloadFileModel
import com.solsaro.downloader.data.model.VideoModel
import com.solsaro.downloader.ui.home.HomeActivity
import com.solsaro.downloader.ui.home.callback.IDeletedFileCallback
import com.solsaro.downloader.ui.home.fragments.HomeFragment
import com.solsaro.downloader.ui.video_player.VideoActivity
import com.solsaro.downloader.utils.Helper
import java.io.File
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** A downloaded file on disk and its row in the app's database. */
internal fun saveDownload(id: Long, isSong: Boolean = false, isWatermark: Boolean = false): DownloadFileModel {
    val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
    // The file holds 64 zero bytes and is named after the id, with .mp3 for songs and .mp4
    // otherwise.
    val file = File(dir, "$id" + if (isSong) ".mp3" else ".mp4").apply { writeBytes(ByteArray(64)) }
    // Each text field is derived from the id so rows can be told apart. The 75 is the duration the
    // list shows as 01:15, and the last value is the link the copy action puts on the clipboard.
    val video = VideoModel(
        "$id", "", "author$id", "desc $id", "", "song $id", "album $id", "", "", "", "", 75,
        "https://www.tiktok.com/@a/video/$id"
    )
    // The date is the id's last three digits in seconds: 100000000002 % 1000 * 1000 gives 2000 ms,
    // so a higher id is newer and is listed first.
    val model = DownloadFileModel(id, video, isWatermark, isSong, file.absolutePath, Date(id % 1000 * 1000))
    // runBlocking waits for the suspending insert, so the row exists before the page is opened.
    runBlocking { db().insertDownloadedFile(model) }
    return model
}

/**
 * Returns the downloaded-file DAO of the database instance for the test application.
 */
internal fun db() = TikTokDatabase.getInstance(RuntimeEnvironment.getApplication()).downloadedFileDao()

/**
 * Defaults to a freshly launched home activity; a caller passes its own controller when it needs
 * to recreate the activity later.
 */
internal fun openLibrary(controller: ActivityController<HomeActivity> = TestHost.launchHome()): HomeActivity {
    val home = controller.get()
    home.findViewById<View>(R.id.bn_library).performClick()
    // The wait keys on the secondary toolbar, which turns visible once the library page is
    // selected.
    TestHost.waitUntil { home.findViewById<View>(R.id.toolbar_secondary).visibility == View.VISIBLE }
    return home
}

/**
 * Collects only the RecyclerView's attached children, in layout order.
 */
internal fun HomeActivity.rows(rvId: Int): List<View> {
    val rv = findViewById<RecyclerView>(rvId)
    return (0 until rv.childCount).map { rv.getChildAt(it) }
}

internal fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

/**
 * Clicking an item's more button opens a sheet, and after the wait the newest dialog is taken to
 * be that sheet.
 */
internal fun View.openSheet(): Dialog {
    performClick()
    TestHost.waitUntil { true }
    return latestDialog()
}

internal fun Dialog.click(id: Int) {
    findViewById<View>(id).performClick()
    TestHost.waitUntil { true }
}

/** Records what the library tells the Home page about deleted files. */
internal fun recordDeletes(): MutableList<DownloadFileModel> {
    // Both delete callbacks append to the same list, so tests compare it with exactly the models
    // they expect.
    val told = mutableListOf<DownloadFileModel>()
    HomeFragment.callback = object : IDeletedFileCallback {
        override fun onVideoDeleted(file: DownloadFileModel) { told += file }
        override fun onSongDeleted(file: DownloadFileModel) { told += file }
    }
    return told
}

@RunWith(RobolectricTestRunner::class)
class LibraryVideosTest {
    @Test
    fun videosTabListsRowsNewestFirstAndTapPlays() {
        TestHost.startApp()
        saveDownload(100000000001)
        val newest = saveDownload(100000000002, isWatermark = true)
        saveDownload(100000000003, isSong = true)
        val home = openLibrary()
        // The song download is left out, so only two video rows appear, newest first.
        TestHost.waitUntil { home.rows(R.id.rv_videos).size == 2 }
        val rows = home.rows(R.id.rv_videos)
        assertEquals(listOf("author100000000002", "author100000000001"), rows.map { it.text(R.id.tx_name_author) })
        assertEquals(listOf("Watermark", "No watermark"), rows.map { it.text(R.id.material_button) })
        assertEquals("desc 100000000002", rows[0].text(R.id.tx_desc))
        assertEquals("01:15", rows[0].text(R.id.tx_duration))

        rows[0].performClick()
        val started = shadowOf(home).nextStartedActivity
        assertEquals(VideoActivity::class.java.name, started.component!!.className)
        // The tapped row's model, 100000000002, is passed to VideoActivity under FILE_EXTRA and
        // must equal the saved one.
        assertEquals(newest, started.getSerializableExtra("FILE_EXTRA"))
    }

    @Test
    fun noVideosShowsEmptyPanelWhoseButtonGoesHome() {
        // No downloads are saved here, so the list hides and the empty panel shows.
        val home = openLibrary()
        val list = home.findViewById<View>(R.id.rv_videos)
        TestHost.waitUntil { list.visibility == View.GONE }
        val panel = (list.parent as View).findViewById<View>(R.id.lay_no_file)
        assertEquals(View.VISIBLE, panel.visibility)
        assertEquals("No videos", panel.text(R.id.tx_no_file_title))
        panel.findViewById<View>(R.id.btn_add_file).performClick()
        TestHost.waitUntil { true }
        assertEquals(0, home.binding.mPager.currentItem)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.toolbar_main).visibility)
    }

    @Test
    fun shareSheetSendsToVideoAppCopiesAndShares() {
        TestHost.startApp()
        saveDownload(100000000004)
        val controller = TestHost.launchHome()
        val home = openLibrary(controller)
        TestHost.waitUntil { home.rows(R.id.rv_videos).size == 1 }
        val more = home.rows(R.id.rv_videos)[0].findViewById<View>(R.id.btn_more)

        more.openSheet().click(R.id.btn_tiktok)
        assertEquals(Helper.TIKTOK_PACKAGE_NAME, shadowOf(home).nextStartedActivity.`package`)

        // With activity checking on, starting an activity that nothing resolves fails, and the app
        // reports that failure with a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        more.openSheet().click(R.id.btn_tiktok)
        assertEquals("The app is not installed", ShadowToast.getTextOfLatestToast())

        more.openSheet().click(R.id.btn_copy)
        val clipboard = home.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("https://www.tiktok.com/@a/video/100000000004", clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals("Link copied", ShadowToast.getTextOfLatestToast())

        val sheet = more.openSheet()
        // Share replaces the sheet with a second one, so the latest dialog must be a different
        // object holding the messaging buttons.
        sheet.click(R.id.btn_share)
        assertNotSame(sheet, latestDialog())
        assertEquals(View.VISIBLE, latestDialog().findViewById<View>(R.id.btn_wa).visibility)

        // Rotated while both sheets show: the rebuilt copies have no item or callback and close.
        more.openSheet()
        val rotated = controller.recreate().get()
        TestHost.waitUntil { true }
        // Walks child fragment managers recursively, since a sheet may be owned by a fragment
        // rather than by the activity.
        fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }
        assertTrue(rotated.supportFragmentManager.all().none { it is BottomSheetDialogFragment })
    }

    @Test
    fun deleteFromSheetRemovesRowAndFileAndTellsHome() {
        TestHost.startApp()
        val file = saveDownload(100000000005)
        saveDownload(100000000006)
        val home = openLibrary()
        val told = recordDeletes()
        TestHost.waitUntil { home.rows(R.id.rv_videos).size == 2 }
        // Row 1 is the older download, 100000000005, because 100000000006 is newer and sits first.
        home.rows(R.id.rv_videos)[1].findViewById<View>(R.id.btn_more).openSheet().click(R.id.btn_delete)
        assertEquals("Do you want to delete this video?", latestDialog().text(android.R.id.message))
        latestDialog().click(android.R.id.button1)

        TestHost.waitUntil { home.rows(R.id.rv_videos).size == 1 && !File(file.pathToDownload).exists() }
        assertEquals("author100000000006", home.rows(R.id.rv_videos)[0].text(R.id.tx_name_author))
        // checkFileDownload returns null once the record is gone.
        assertEquals(null, runBlocking { db().checkFileDownload(file.videoId, 0, 0) })
        assertEquals(listOf(file), told)
    }
}

/**
 * Reads the text of a TextView under a row or panel as a plain String for comparison.
 */
internal fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

/**
 * Does the same read for views inside a Dialog, which is not a View.
 */
internal fun Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()
