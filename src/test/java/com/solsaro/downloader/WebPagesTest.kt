/*
 * Checks the two web pages in HomeActivity's pager. Each page loads its TikTok address and hides
 * its progress bar once the page finishes. It resumes or pauses its AdvancedWebView as the bottom
 * navigation switches tabs, and it reloads when its own tab is chosen again soon after. The web
 * views are read through Robolectric shadows, which record loads, reloads and lifecycle calls.
 */
package com.solsaro.downloader

import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import com.solsaro.downloader.ui.home.HomeActivity
import com.solsaro.downloader.ui.home.fragments.ExploreFragment
import com.solsaro.downloader.ui.home.fragments.TendingFragment
import im.delight.android.webview.AdvancedWebView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebPagesTest {
    /**
     * The fragment is matched by exact class, not with is: ExploreFragment passes as a Class<out
     * TendingFragment>, so is would also match it when asking for the trending page.
     */
    private fun page(home: HomeActivity, type: Class<out TendingFragment>) =
        home.supportFragmentManager.fragments.first { it.javaClass == type }.requireView()

    @Test
    fun pagesLoadTheSiteReloadOnASecondTapAndPauseWithTheTabs() {
        val home = TestHost.launchHome().get()
        val trendingView = page(home, TendingFragment::class.java)
        val trending = shadowOf(trendingView.findViewById<AdvancedWebView>(R.id.web_view))
        val explore = shadowOf(page(home, ExploreFragment::class.java).findViewById<AdvancedWebView>(R.id.web_view))
        assertEquals("https://www.tiktok.com/trending", trending.lastLoadedUrl)
        assertEquals("https://www.tiktok.com/explore", explore.lastLoadedUrl)

        val progress = trendingView.findViewById<ProgressBar>(R.id.progress)
        assertEquals(View.VISIBLE, progress.visibility)
        // onPageFinished is called by hand, because under Robolectric the web view loads nothing
        // and never calls it.
        trending.webViewClient.onPageFinished(trendingView.findViewById(R.id.web_view), trending.lastLoadedUrl)
        assertEquals(View.GONE, progress.visibility)

        val nav = home.binding.bottomNav
        // Choosing the trending tab resumes its web view and pauses the explore one.
        nav.selectedItemId = R.id.bn_trend
        assertTrue(trending.wasOnResumeCalled())
        assertTrue(explore.wasOnPauseCalled())
        // Choosing the same tab again right away reloads it once.
        nav.selectedItemId = R.id.bn_trend
        assertEquals(1, trending.reloadInvocations)
        // After 2.1 s of main-looper time, a further tap on the same tab adds no reload, so the
        // count stays at 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        nav.selectedItemId = R.id.bn_trend
        assertEquals(1, trending.reloadInvocations)

        // The explore page has not been resumed yet, because its tab was never chosen.
        assertFalse(explore.wasOnResumeCalled())
        nav.selectedItemId = R.id.bn_explore
        // The first tap resumes explore and pauses trending; the second tap is the one that
        // reloads.
        nav.selectedItemId = R.id.bn_explore
        assertTrue(explore.wasOnResumeCalled())
        assertTrue(trending.wasOnPauseCalled())
        assertEquals(1, explore.reloadInvocations)
    }
}
