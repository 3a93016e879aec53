/*
 * Robolectric test of the auto save switch. Tapping the switch stores key_auto_save and sets
 * HomeActivity.isAutosaveEnable. A new HomeActivity restores both from preferences. With the
 * switch on, pasting a post link from the clipboard starts the lookup with no further tap.
 */
package com.solsaro.downloader

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.preference.PreferenceManager
import com.solsaro.downloader.ui.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AutoSaveTest {
    @Test
    fun toolbarSwitchIsStoredComesBackAndMakesPasteStartTheLookup() {
        // Gives TestHost a post with this id, two fields and two media files for the lookup to
        // find.
        TestHost.writePost(
            "7123456789012399", mapOf("author" to "otto", "desc" to "Hello"),
            mapOf("video.mp4" to ByteArray(10), "song.mp3" to ByteArray(10))
        )
        val first = TestHost.launchHome().get()
        first.binding.swtAutoSave.performClick()
        assertTrue(PreferenceManager.getDefaultSharedPreferences(first).getBoolean("key_auto_save", false))
        assertTrue(HomeActivity.isAutosaveEnable)

        // The flag is cleared first, so that true afterwards proves the new activity read it back
        // from the stored preference.
        HomeActivity.isAutosaveEnable = false
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Runs the work posted to the main looper before the switch is checked.
        ShadowLooper.idleMainLooper()
        assertTrue(home.binding.swtAutoSave.isChecked)
        assertTrue(HomeActivity.isAutosaveEnable)

        val link = "https://www.tiktok.com/@otto/video/7123456789012399"
        val clipboard = home.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("link", link))
        home.findViewById<View>(R.id.btn_paste).performClick()
        assertEquals(link, home.findViewById<EditText>(R.id.ed_search).text.toString())
        // The result panel appearing shows that the lookup ran.
        TestHost.waitUntil { home.findViewById<View>(R.id.panel_extract_file).visibility == View.VISIBLE }
    }
}
