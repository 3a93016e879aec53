/*
 * Checks the library's selection mode. A long press enters it, a tap checks a row, and
 * Select/Cancel toggles the mode. Select all flips every box, and delete asks with a message that
 * depends on how many rows are checked. Downloads are stored with saveDownload before the library
 * is opened, and the helpers read rows, checkboxes and the Select/Cancel label from its lists.
 */
package com.solsaro.downloader

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.solsaro.downloader.ui.home.HomeActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A 1000dp-tall screen leaves room for the rows that the tests look up by index.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class SelectionRulesTest {
    /**
     * One selection checkbox for each row of the given list, in row order; the videos list by
     * default.
     */
    private fun HomeActivity.checks(rvId: Int = R.id.rv_videos) =
        rows(rvId).map { it.findViewById<CheckBox>(R.id.cb_selection) }

    private fun HomeActivity.click(id: Int) {
        findViewById<View>(id).performClick()
        TestHost.waitUntil { true }
    }

    private fun HomeActivity.selectText() = findViewById<TextView>(R.id.btn_extract_cancel).text.toString()

    @Test
    fun longPressEntersSelectionWhereTapChecksAndCancelLeaves() {
        TestHost.startApp()
        saveDownload(100000000011)
        val home = openLibrary()
        TestHost.waitUntil { home.rows(R.id.rv_videos).size == 1 }
        val row = home.rows(R.id.rv_videos)[0]

        row.performLongClick()
        // Selection mode shows each row's checkbox and the edit bar, and it turns the Select label
        // into Cancel.
        TestHost.waitUntil { home.checks()[0].visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.holder_lib_edit).visibility)
        assertEquals("Cancel", home.selectText())
        home.rows(R.id.rv_videos)[0].performClick()
        assertTrue(home.checks()[0].isChecked)
        // In selection mode a tap checks the row and starts no activity.
        assertEquals(null, shadowOf(home).nextStartedActivity)

        // Leaving selection mode hides the boxes and clears the check.
        home.click(R.id.btn_extract_cancel)
        TestHost.waitUntil { home.checks()[0].visibility == View.GONE }
        assertEquals(View.GONE, home.findViewById<View>(R.id.holder_lib_edit).visibility)
        assertEquals("Select", home.selectText())
        assertFalse(home.checks()[0].isChecked)
    }

    @Test
    fun selectAllTogglesAndDeleteAsksByCount() {
        TestHost.startApp()
        val files = (21L..23L).map { saveDownload(100000000000 + it) }
        val home = openLibrary()
        TestHost.waitUntil { home.rows(R.id.rv_videos).size == 3 }
        // The Select button on its own also enters selection mode.
        home.click(R.id.btn_extract_cancel)
        assertEquals("Cancel", home.selectText())

        home.click(R.id.btn_select_all)
        // Select all checks every row; pressed again below, it unchecks them all.
        TestHost.waitUntil { home.checks().all { it.isChecked } }
        home.click(R.id.btn_delete)
        // With all three rows checked the message speaks of all videos; button1 is the dialog's
        // positive button and button2 its negative one.
        assertEquals("Do you want to delete all videos?", latestDialog().text(android.R.id.message))
        assertEquals("Delete all", latestDialog().text(android.R.id.button1))
        latestDialog().click(android.R.id.button2)

        home.click(R.id.btn_select_all)
        TestHost.waitUntil { home.checks().none { it.isChecked } }
        home.click(R.id.btn_delete)
        // With nothing checked no dialog opens, only a snackbar.
        assertEquals("Empty Selection!", home.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text)

        home.checks()[0].performClick()
        home.click(R.id.btn_delete)
        assertEquals("Do you want to delete this video?", latestDialog().text(android.R.id.message))
        latestDialog().click(android.R.id.button2)

        // Rows 0 and 2 are checked, so the message names the count, 2.
        home.checks()[2].performClick()
        home.click(R.id.btn_delete)
        assertEquals("Do you want to delete 2 videos ?", latestDialog().text(android.R.id.message))
        latestDialog().click(android.R.id.button1)
        // Deleting rows 0 and 2 leaves the middle download, 100000000022, and only its file stays
        // on disk: false, true, false.
        TestHost.waitUntil { home.rows(R.id.rv_videos).size == 1 && files.count { File(it.pathToDownload).exists() } == 1 }
        assertEquals("author100000000022", home.rows(R.id.rv_videos)[0].text(R.id.tx_name_author))
        assertEquals(listOf(false, true, false), files.map { File(it.pathToDownload).exists() })
        assertEquals("Select", home.selectText())
    }

    @Test
    fun songsSelectAllDeletesEveryCheckedSong() {
        TestHost.startApp()
        saveDownload(100000000051, isSong = true)
        saveDownload(100000000052, isSong = true)
        val home = openLibrary()
        // The second tab holds the songs list.
        home.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.view.performClick()
        TestHost.waitUntil { home.rows(R.id.rv_songs).size == 2 }
        home.rows(R.id.rv_songs)[0].performLongClick()
        TestHost.waitUntil { home.checks(R.id.rv_songs).all { it.visibility == View.VISIBLE } }
        assertEquals("Cancel", home.selectText())

        home.click(R.id.btn_select_all)
        home.click(R.id.btn_delete)
        assertEquals("Do you want to delete all songs?", latestDialog().text(android.R.id.message))
        latestDialog().click(android.R.id.button1)
        val list = home.findViewById<View>(R.id.rv_songs)
        // Once every song is deleted, the songs list is hidden and the checkFileSongDownload query
        // returns nothing.
        TestHost.waitUntil { list.visibility == View.GONE && db().checkFileSongDownload(1, 0).isEmpty() }
        assertEquals("Select", home.selectText())
    }
}
