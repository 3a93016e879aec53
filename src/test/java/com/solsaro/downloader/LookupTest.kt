/*
 * Drives the home screen's link lookup end to end against posts written through TestHost, checking
 * what the search field, buttons, toasts and result panels show. writeAnnaPost stores a post with
 * a fixed author, song fields and three media files, and lets extra props override those fields.
 * The HomeActivity extensions find the single HomeFragment, read views, and type a link and press
 * Extract. lookUpPost also watches the fragment view model's getUrlResponse, so it returns only
 * once a fresh result has arrived. Each test launches its own home screen after post() has stored
 * the default post with its two short codes.
 */
package com.solsaro.downloader

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.fenlero.uni.Network.Model.NetworkStatus
import com.fenlero.uni.Network.Model.NetworkStatus.SUCCESS
import com.solsaro.downloader.Network.Model.NetworkResourceHolder
import com.solsaro.downloader.data.model.api_models.ApiRootResponse
import com.solsaro.downloader.ui.home.HomeActivity
import com.solsaro.downloader.ui.home.fragments.HomeFragment
import com.solsaro.downloader.ui.home.view_model.HomeFragmentViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The post most tests look up: a 75 s song with its own id, three small media files. */
const val POST = "7123456789012345"
const val SONG = "6900000000001"
const val POST_LINK = "https://www.tiktok.com/@anna/video/$POST"

/**
 * Props are added after the defaults with +, so a key in props replaces that default: author to
 * bert stores the author bert while the song fields stay as they are.
 */
fun writeAnnaPost(
    id: String = POST,
    media: Map<String, ByteArray> = mapOf(
        "video.mp4" to ByteArray(1000) { 1 }, "video_wm.mp4" to ByteArray(800) { 2 }, "song.mp3" to ByteArray(500) { 3 }
    ),
    props: Map<String, String> = emptyMap()
) = TestHost.writePost(
    id,
    mapOf("author" to "anna", "desc" to "A walk", "song_id" to SONG, "song_title" to "Tune", "song_author" to "Band",
        "song_duration" to "75") + props,
    media
)

/**
 * single() throws unless exactly one HomeFragment is attached, so a missing or doubled fragment
 * fails the test at once.
 */
val HomeActivity.homeFragment: HomeFragment
    get() = supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()

fun HomeActivity.shown(id: Int): Boolean = findViewById<View>(id).isShown

fun HomeActivity.text(id: Int): String = findViewById<TextView>(id).text.toString()

/** Types the link and presses Extract, as a user does. */
fun HomeActivity.lookUp(link: String) {
    findViewById<EditText>(R.id.ed_search).setText(link)
    findViewById<View>(R.id.btn_extract).performClick()
}

/** Looks the post link up and waits until the result panel shows it. */
fun HomeActivity.lookUpPost(link: String = POST_LINK) {
    // Collects every status emitted during this lookup; waiting for a fresh SUCCESS rather than
    // for the panel to be visible matters because the panel may still show an earlier result.
    val statuses = mutableListOf<NetworkStatus>()
    val results = ViewModelProvider(homeFragment)[HomeFragmentViewModel::class.java].getUrlResponse
    val observer = Observer<NetworkResourceHolder<ApiRootResponse>> { statuses += it.status }
    // observeForever is not bound to a lifecycle, so the observer stays registered until
    // removeObserver below.
    results.observeForever(observer)
    statuses.clear() // the previous lookup's result, replayed to a new observer
    lookUp(link)
    TestHost.waitUntil { SUCCESS in statuses }
    results.removeObserver(observer)
    // A successful lookup must leave the result panel shown.
    assertTrue(shown(R.id.panel_extract_file))
}

@RunWith(RobolectricTestRunner::class)
class LookupTest {
    @Before
    fun post() {
        // Two short codes are registered for the default post: ZSabc1 is used as a post short link
        // and ZSmus1 as a song short link.
        writeAnnaPost(props = mapOf("short" to "ZSabc1", "song_short" to "ZSmus1"))
    }

    @Test
    fun fullLinkShowsLoadingThenThePostWithItsThreeButtons() {
        val home = TestHost.launchHome().get()
        val loadingShown = mutableListOf<Boolean>()
        // Registered after the fragment's observer, so it sees the views as the fragment left them.
        ViewModelProvider(home.homeFragment)[HomeFragmentViewModel::class.java].getUrlResponse.observeForever {
            // Records whether the loading panel is visible each time a LOADING status arrives.
            if (it.status == NetworkStatus.LOADING) loadingShown += home.shown(R.id.panel_loading)
        }
        home.lookUpPost()
        // Exactly one LOADING status came during the lookup, and the loading panel was visible
        // when it came.
        assertEquals(listOf(true), loadingShown)
        assertEquals("anna", home.text(R.id.tx_name_author))
        assertEquals("A walk", home.text(R.id.tx_post_desc))
        assertEquals("Tune", home.text(R.id.tx_song_name))
        assertEquals("Band", home.text(R.id.tx_song_album))
        // The stored duration of 75 seconds is shown as minutes and seconds: 75 = 1 × 60 + 15,
        // giving 01:15.
        assertEquals("01:15", home.text(R.id.tx_song_duration))
        val buttons = listOf(R.id.btn_holder_vid_no_watermark, R.id.btn_holder_vid_watermark, R.id.btn_holder_song)
        assertTrue(buttons.all { home.shown(it) })
        // Each button holder has its own btn_text child, so each label is read inside its holder
        // rather than from the activity.
        assertEquals(listOf("No watermark", "Watermark", "Download song"),
            buttons.map { home.findViewById<View>(it).findViewById<TextView>(R.id.btn_text).text.toString() })
        assertFalse(home.shown(R.id.panel_failed))
    }

    @Test
    fun pasteClearAndHelpList() {
        val home = TestHost.launchHome().get()
        val clipboard = home.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        home.findViewById<View>(R.id.btn_paste).performClick()
        // Nothing is on the clipboard yet, so paste only shows the toast and leaves the field
        // empty.
        assertEquals("No link to paste", ShadowToast.getTextOfLatestToast())
        assertEquals("", home.text(R.id.ed_search))

        clipboard.setPrimaryClip(ClipData.newPlainText("link", POST_LINK))
        home.findViewById<View>(R.id.btn_paste).performClick()
        assertEquals(POST_LINK, home.text(R.id.ed_search))
        // With text in the field the paste button gives way to the clear button; clearing swaps
        // them back below.
        assertTrue(home.shown(R.id.btn_clear_txt) && !home.shown(R.id.btn_paste))
        home.findViewById<View>(R.id.btn_extract).performClick()
        TestHost.waitUntil { home.shown(R.id.panel_extract_file) }
        assertEquals("anna", home.text(R.id.tx_name_author))

        home.findViewById<View>(R.id.btn_clear_txt).performClick()
        assertEquals("", home.text(R.id.ed_search))
        assertTrue(home.shown(R.id.btn_paste) && !home.shown(R.id.btn_clear_txt))
        home.findViewById<View>(R.id.btn_extract).performClick()
        // Extract with an empty field is refused with a toast instead of starting a lookup.
        assertEquals("Enter a link first", ShadowToast.getTextOfLatestToast())

        // The drop-down button toggles the help list: the first click shows it and the second
        // hides it.
        home.findViewById<View>(R.id.btn_drop_down).performClick()
        assertTrue(home.shown(R.id.list_help))
        home.findViewById<View>(R.id.btn_drop_down).performClick()
        assertFalse(home.shown(R.id.list_help))
    }

    @Test
    fun invalidLinksAndAFailedLookupThatIsTriedAgain() {
        val home = TestHost.launchHome().get()
        // Three rejected forms: text that is not a link, the right path on another host, and the
        // right host with no digits for an id.
        for (link in listOf("not a link", "https://www.example.com/@anna/video/$POST",
                "https://www.tiktok.com/@anna/video/no-digits-here")) {
            val toasts = ShadowToast.shownToastCount()
            home.lookUp(link)
            TestHost.waitUntil { home.shown(R.id.tx_invalid_link) }
            // Each invalid link raises exactly one new toast, and Extract stays enabled so the
            // user can try another link.
            assertEquals(toasts + 1, ShadowToast.shownToastCount())
            assertEquals("Invalid link", ShadowToast.getTextOfLatestToast())
            assertTrue(link, home.findViewById<View>(R.id.btn_extract).isEnabled)
            assertFalse(home.shown(R.id.panel_loading) || home.shown(R.id.panel_extract_file))
        }

        // No post is stored for this id yet, so this lookup fails until writeAnnaPost stores it
        // below.
        val later = "7999999999999999"
        home.lookUp("https://www.tiktok.com/@anna/video/$later")
        TestHost.waitUntil { home.shown(R.id.panel_failed) }
        assertEquals("Failed to extract the media files", home.text(R.id.tx_failed))
        assertFalse(home.shown(R.id.panel_extract_file))
        writeAnnaPost(later, props = mapOf("author" to "bert"))
        // Try again repeats the lookup for the same link, which now finds the post just stored
        // with author bert.
        home.findViewById<View>(R.id.btn_try_again).performClick()
        TestHost.waitUntil { home.shown(R.id.panel_extract_file) }
        assertEquals("bert", home.text(R.id.tx_name_author))
        assertFalse(home.shown(R.id.panel_failed))
    }

    @Test
    fun shortLinksResolveToThePostAndToTheSong() {
        val home = TestHost.launchHome().get()
        // The short code ZSabc1 from post() leads to the full post, so the video sub-panel shows.
        home.lookUpPost("${TestHost.server.baseUrl()}tiktok/ZSabc1")
        assertEquals("anna", home.text(R.id.tx_name_author))
        assertTrue(home.shown(R.id.sub_panel_vid))

        home.lookUp("${TestHost.server.baseUrl()}tiktok/ZSmus1")
        // A song short link ends on the result panel without the video sub-panel.
        TestHost.waitUntil { home.shown(R.id.panel_extract_file) && !home.shown(R.id.sub_panel_vid) }
        assertEquals("Tune", home.text(R.id.tx_song_name))
        assertTrue(home.shown(R.id.btn_holder_song))
    }

    @Test
    fun songLinksShowTheSongOnlyPanelOrTheSongFailure() {
        val home = TestHost.launchHome().get()
        // A song link ends in the song id after the title; this id is the default post's song.
        home.lookUp("https://www.tiktok.com/music/Tune-$SONG")
        TestHost.waitUntil { home.shown(R.id.panel_extract_file) && !home.shown(R.id.sub_panel_vid) }
        assertEquals("Tune", home.text(R.id.tx_song_name))
        assertEquals("Band", home.text(R.id.tx_song_album))
        assertEquals("01:15", home.text(R.id.tx_song_duration))
        assertTrue(home.shown(R.id.btn_holder_song))

        // This post's media hold only video.mp4 and no song.mp3, and the lookup of its song is
        // expected to fail.
        writeAnnaPost("7123456789000002", mapOf("video.mp4" to ByteArray(10)),
            mapOf("song_id" to "6900000000002", "song_title" to "Silent"))
        home.lookUp("https://www.tiktok.com/music/Silent-6900000000002")
        TestHost.waitUntil { home.shown(R.id.panel_failed) }
        assertEquals("Failed to extract the song", home.text(R.id.tx_failed))
        assertFalse(home.shown(R.id.panel_extract_file))
    }
}
