/*
 * Walks IntroActivity's four ViewPager2 pages with its single button. It checks each page's title,
 * header picture and button label, and that the last press opens HomeActivity and finishes the
 * intro.
 */
package com.solsaro.downloader

import android.os.Looper
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.solsaro.downloader.ui.home.HomeActivity
import com.solsaro.downloader.ui.intro_screen.IntroActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IntroTest {
    @Test
    fun buttonStepsThroughFourPagesThenOpensHome() {
        TestHost.startApp()
        val intro = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        val pager = intro.findViewById<ViewPager2>(R.id.pager2)
        val button = intro.findViewById<Button>(R.id.btn_start)
        val titles = listOf(
            "Welcome to SolsaRo", "Save a post's video or its song",
            "Paste any post link to get its video", "The app is free to use"
        )
        val pictures = listOf(R.drawable.sc_1, R.drawable.sc_2, R.drawable.sc_3, R.drawable.sc_4)
        for (page in 0..3) {
            // Each pass first idles one second of main looper time so the pager reaches the page
            // before it is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertEquals(page, pager.currentItem)
            // FragmentStateAdapter tags its fragments "f" plus the item id, which by default is
            // the position.
            val view = intro.supportFragmentManager.findFragmentByTag("f$page")!!.requireView()
            assertEquals(titles[page], view.findViewById<TextView>(R.id.tx_title).text.toString())
            assertEquals(pictures[page], shadowOf(view.findViewById<ImageView>(R.id.img_header).drawable).createdFromResId)
            // Only the last page labels the button "Get started", and its click starts
            // HomeActivity after the loop.
            assertEquals(if (page == 3) "Get started" else "Next", button.text.toString())
            button.performClick()
        }
        assertEquals(HomeActivity::class.java.name, shadowOf(intro).nextStartedActivity.component!!.className)
        assertTrue(intro.isFinishing)
    }
}
