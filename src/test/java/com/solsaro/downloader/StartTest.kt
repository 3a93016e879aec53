/*
 * Checks the app's entry points. The launch intent that the package manager resolves from the
 * manifest must name IntroActivity, whose first page shows the welcome title and a Next button.
 * HomeActivity's pager must hold four fragments in a fixed order. Each activity goes through
 * Robolectric's full lifecycle with setup(), and the main looper is drained before any view is
 * read.
 */
package com.solsaro.downloader

import android.content.Intent
import android.widget.TextView
import com.solsaro.downloader.ui.home.HomeActivity
import com.solsaro.downloader.ui.home.fragments.ExploreFragment
import com.solsaro.downloader.ui.home.fragments.HomeFragment
import com.solsaro.downloader.ui.home.fragments.TendingFragment
import com.solsaro.downloader.ui.home.fragments.library.LibraryFragment
import com.solsaro.downloader.ui.intro_screen.IntroActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherShowsFirstOnboardingPageAndHomeHasFourPages() {
        val context = RuntimeEnvironment.getApplication()
        // getLaunchIntentForPackage picks the activity declared with MAIN and LAUNCHER; the !!
        // fails the test when the manifest declares none.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        assertEquals(IntroActivity::class.java.name, launch.component!!.className)
        val intro = Robolectric.buildActivity(IntroActivity::class.java, launch).setup().get()
        // Work that creation posts to the main looper has to run before the page's texts are read.
        ShadowLooper.idleMainLooper()
        assertEquals("Welcome to SolsaRo", intro.findViewById<TextView>(R.id.tx_title).text.toString())
        assertEquals("Next", intro.findViewById<TextView>(R.id.btn_start).text.toString())

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        // The pager's adapter count is its number of pages.
        assertEquals(4, home.binding.mPager.adapter!!.count)
        // instantiateItem gives the fragment at each position, so comparing their classes checks
        // both which fragments appear and their order.
        assertEquals(
            listOf(HomeFragment::class, LibraryFragment::class, TendingFragment::class, ExploreFragment::class),
            (0..3).map { home.binding.mPager.adapter!!.instantiateItem(home.binding.mPager, it)::class }
        )
    }
}
