/*
 * Checks the Songs tab of the library page: which saved downloads it lists and in what order, its
 * empty panel, and the actions behind a row and its more-options sheet. Each test stores downloads
 * with saveDownload before opening the page. It then polls TestHost.waitUntil until the list
 * fills. Open and share actions go through a chooser, so the inner helper unwraps the intent the
 * chooser carries.
 */
package com.solsaro.downloader

import android.content.Intent
import android.net.Uri
import android.view.View
import com.google.android.material.tabs.TabLayout
import com.solsaro.downloader.ui.home.HomeActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LibrarySongsTest {
    private fun openSongs(): HomeActivity {
        val home = openLibrary()
        // The Songs tab is the second tab, and the wait ends once its RecyclerView is in the view
        // hierarchy.
        home.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.view.performClick()
        TestHost.waitUntil { home.findViewById<View>(R.id.rv_songs) != null }
        return home
    }

    private fun Intent.inner(): Intent = getParcelableExtra(Intent.EXTRA_INTENT)!!

    /**
     * Builds the content URI the app is expected to hand out for a file in the Downloads folder,
     * from the file name alone.
     */
    private fun contentUri(file: File) = Uri.parse("content://com.solsaro.downloader.provider/external/Download/${file.name}")

    @Test
    fun songsTabListsSongsNewestFirstAndTapOpensAudioChooser() {
        TestHost.startApp()
        val song = saveDownload(100000000031, isSong = true)
        saveDownload(100000000032, isSong = true)
        // The non-song download must not appear. Song 32 is dated 32 seconds after the epoch and
        // song 31 at 31 seconds, so song 32 is listed first.
        saveDownload(100000000033)
        val home = openSongs()
        TestHost.waitUntil { home.rows(R.id.rv_songs).size == 2 }
        val rows = home.rows(R.id.rv_songs)
        assertEquals(listOf("song 100000000032", "song 100000000031"), rows.map { it.text(R.id.tx_song_name) })
        assertEquals("album 100000000031", rows[1].text(R.id.tx_song_descrip))
        // The stored duration of 75 seconds is shown as 01:15.
        assertEquals("01:15", rows[1].text(R.id.tx_song_duration))

        // Tapping a row starts a chooser whose inner intent views the file as audio.
        rows[1].performClick()
        val view = shadowOf(home).nextStartedActivity.inner()
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("audio/*", view.type)
        assertEquals(contentUri(File(song.pathToDownload)), view.data)
    }

    @Test
    fun noSongsShowsSongEmptyPanelWhoseButtonGoesHome() {
        TestHost.startApp()
        saveDownload(100000000034)
        val home = openSongs()
        val list = home.findViewById<View>(R.id.rv_songs)
        val panel = (list.parent as View).findViewById<View>(R.id.lay_no_file)
        TestHost.waitUntil { panel.visibility == View.VISIBLE }
        assertEquals(View.GONE, list.visibility)
        assertEquals("No songs", panel.text(R.id.tx_no_file_title))
        assertEquals("Add a song", panel.text(R.id.btn_add_file))
        panel.findViewById<View>(R.id.btn_add_file).performClick()
        TestHost.waitUntil { home.binding.mPager.currentItem == 0 }
    }

    @Test
    fun songSheetSharesToChooserAndDeletesWithItsFile() {
        TestHost.startApp()
        val song = saveDownload(100000000035, isSong = true)
        val home = openSongs()
        // recordDeletes replaces HomeFragment.callback, so the deleted song can be checked at the
        // end.
        val told = recordDeletes()
        TestHost.waitUntil { home.rows(R.id.rv_songs).size == 1 }
        val more = home.rows(R.id.rv_songs)[0].findViewById<View>(R.id.btn_more)

        more.openSheet().click(R.id.btn_share)
        val send = shadowOf(home).nextStartedActivity.inner()
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(contentUri(File(song.pathToDownload)), send.getParcelableExtra(Intent.EXTRA_STREAM))

        more.openSheet().click(R.id.btn_delete)
        assertEquals("Do you want to delete this song?", latestDialog().text(android.R.id.message))
        // button1 is the dialog's positive button; confirming should hide the now empty list and
        // delete the file.
        latestDialog().click(android.R.id.button1)
        val list = home.findViewById<View>(R.id.rv_songs)
        TestHost.waitUntil { list.visibility == View.GONE && !File(song.pathToDownload).exists() }
        // The song query returns nothing once the only song is deleted.
        assertEquals(0, db().checkFileSongDownload(1, 0).size)
        assertEquals(listOf(song), told)
    }
}
