/*
 * Drives HomeFragmentViewModel.validateUrl through each kind of link and records where its two
 * LiveData results settle. Setup resets the host and writes one post that has short codes for both
 * a video and a song. It then builds a repository on the shared ApiClient and on the database
 * instance that startApp has just cleared. Each link gets a new view model, so values left by an
 * earlier link cannot end the wait.
 */
package com.solsaro.downloader

import com.fenlero.uni.Network.Model.NetworkStatus
import com.fenlero.uni.Network.Model.NetworkStatus.ERROR
import com.fenlero.uni.Network.Model.NetworkStatus.INVALID_URL
import com.fenlero.uni.Network.Model.NetworkStatus.LOADING
import com.fenlero.uni.Network.Model.NetworkStatus.SUCCESS
import com.solsaro.downloader.Network.ApiClient
import com.solsaro.downloader.data.db.TikTokDatabase
import com.solsaro.downloader.repository.TiktokRepository
import com.solsaro.downloader.ui.home.view_model.HomeFragmentViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.ApiStandIn

/** HomeFragmentViewModel.validateUrl's branches, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class ValidateUrlTest {
    /**
     * This field is lateinit because setUp assigns it anew before each test.
     */
    private lateinit var repository: TiktokRepository

    @Before
    fun setUp() {
        TestHost.startApp()
        // The codes ZSabc1 and ZSmus1 are the ones that shortLinksFollowTheRedirect resolves
        // through the server.
        writeAnnaPost(props = mapOf("short" to "ZSabc1", "song_short" to "ZSmus1"))
        val app = RuntimeEnvironment.getApplication()
        repository = TiktokRepository(ApiClient.client, TikTokDatabase.getInstance(app).downloadedFileDao())
    }

    /** Where one validateUrl call ends: the post lookup's last status and id, the song lookup's status and title. */
    private data class Outcome(val post: NetworkStatus?, val postId: Long?, val song: NetworkStatus?, val songTitle: String?)

    private fun validate(url: String): Outcome {
        val vm = HomeFragmentViewModel(RuntimeEnvironment.getApplication(), repository)
        // On the main thread, so the values it posts on the way (LOADING) wait for the looper.
        runBlocking { vm.validateUrl(url) }
        /**
         * The wait ends when the post result leaves LOADING or when any song result arrives. Song
         * links leave the post result at LOADING, as in Outcome(LOADING, null, SUCCESS, "Tune").
         */
        TestHost.waitUntil { vm.getUrlResponse.value.let { it != null && it.status != LOADING } || vm.getUrlSongResponse.value != null }
        val post = vm.getUrlResponse.value
        val song = vm.getUrlSongResponse.value
        /**
         * The safe calls leave the id and title null when a lookup gave no data, as with
         * INVALID_URL.
         */
        return Outcome(post?.status, post?.data?.apiMainResponse?.aweme_id, song?.status, song?.data?.music_info?.title)
    }

    @Test
    fun linksWithoutAPostAreInvalid() {
        // The four cases are: not a link, no scheme, another host, and a video path without
        // digits. Each of them must stop before any lookup.
        for (url in listOf("not a link", "www.tiktok.com/@anna/video/$POST", "https://www.example.com/@anna/video/$POST",
                "https://www.tiktok.com/@anna/video/no-digits-here")) {
            assertEquals(url, Outcome(INVALID_URL, null, null, null), validate(url))
        }
    }

    @Test
    fun fullLinksLookUpThePostOrTheSong() {
        val post = Outcome(SUCCESS, POST.toLong(), null, null)
        assertEquals(post, validate(POST_LINK))
        // A query string or a trailing slash must not change the post that is found.
        assertEquals(post, validate("$POST_LINK?is_from_webapp=1&lang=en"))
        assertEquals(post, validate("$POST_LINK/"))
        // A music link fills only the song result, and the post result stays at LOADING.
        assertEquals(Outcome(LOADING, null, SUCCESS, "Tune"), validate("https://www.tiktok.com/music/Tune-$SONG"))
    }

    @Test
    fun shortLinksFollowTheRedirect() {
        val base = TestHost.server.baseUrl()
        // The short code is served under the server's base URL, so validateUrl must follow the
        // redirect to reach the post.
        assertEquals(Outcome(SUCCESS, POST.toLong(), null, null), validate("${base}tiktok/ZSabc1"))
        assertEquals(Outcome(LOADING, null, SUCCESS, "Tune"), validate("${base}tiktok/ZSmus1/"))
        // A redirect with fewer than three dots is validated whole.
        val dotless = ApiStandIn.start(TestHost.postsDir, 0, "tiktok")
        try {
            assertEquals(Outcome(SUCCESS, POST.toLong(), null, null), validate("${dotless.baseUrl()}tiktok/ZSabc1"))
        } finally {
            dotless.stop()
        }
        // No redirect (404 without Location): the lookup fails.
        assertEquals(Outcome(ERROR, null, null, null), validate("${base}tiktok/ZSnone"))
    }

    @Test
    fun unknownPostsAndSongsAreErrors() {
        // A well-formed but unknown video id ends in ERROR, with no song lookup.
        assertEquals(Outcome(ERROR, null, null, null), validate("https://www.tiktok.com/@anna/video/7999999999999999"))
        // An unknown song ends in ERROR for the song, while the post result stays at LOADING.
        assertEquals(Outcome(LOADING, null, ERROR, null), validate("https://www.tiktok.com/music/None-6999999999999"))
    }
}
