package com.solsaro.downloader

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.solsaro.downloader.ui.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LookupTest {
    @Test
    fun fullLinkShowsThePost() {
        TestHost.writePost(
            "7123456789012345",
            mapOf("author" to "anna", "desc" to "A walk", "song_id" to "6900000000001", "song_title" to "Tune",
                "song_author" to "Band", "song_duration" to "75"),
            mapOf("video.mp4" to ByteArray(1000) { 1 }, "video_wm.mp4" to ByteArray(800), "song.mp3" to ByteArray(500))
        )
        val home: HomeActivity = TestHost.launchHome().get()
        home.findViewById<EditText>(R.id.ed_search).setText("https://www.tiktok.com/@anna/video/7123456789012345")
        home.findViewById<View>(R.id.btn_extract).performClick()
        TestHost.waitUntil { home.findViewById<View>(R.id.panel_extract_file).visibility == View.VISIBLE }
        assertEquals("anna", home.findViewById<TextView>(R.id.tx_name_author).text.toString())
        assertEquals("01:15", home.findViewById<TextView>(R.id.tx_song_duration).text.toString())
    }
}
