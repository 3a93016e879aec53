/*
 * Drives HomeActivity under Robolectric to check its shell behaviour: the permission request loop,
 * the first-start disclaimer, how the bottom navigation and the ViewPager stay in step, and how
 * back presses are handled on the home page and on the web pages. Each test launches the activity
 * itself, either directly or through TestHost.launchHome. Where a dialog must survive or vanish on
 * rotation, the test recreates the activity through its controller. Two helpers find the quit
 * dialog among the activity's fragments and the web view inside a given page fragment.
 */
package com.solsaro.downloader

import android.Manifest
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.ViewPager
import com.solsaro.downloader.Constant.Constants
import com.solsaro.downloader.dialog.BaseAlertDialog
import com.solsaro.downloader.dialog.DisclaimerDialog
import com.solsaro.downloader.ui.home.HomeActivity
import com.solsaro.downloader.ui.home.fragments.ExploreFragment
import com.solsaro.downloader.ui.home.fragments.TendingFragment
import com.solsaro.downloader.ui.setting.SettingActivity
import im.delight.android.webview.AdvancedWebView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeShellTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Takes the last BaseAlertDialog fragment, so after several dialogs it returns the newest one,
     * and null when none is attached.
     */
    private fun quitDialog(home: HomeActivity) =
        home.supportFragmentManager.fragments.filterIsInstance<BaseAlertDialog>().lastOrNull()

    /**
     * Matches the exact class instead of using an is-check, because ExploreFragment is passed as a
     * TendingFragment subtype and must not be mistaken for the trending page.
     */
    private fun webView(home: HomeActivity, page: Class<out TendingFragment>) =
        home.supportFragmentManager.fragments.first { it.javaClass == page }.requireView()
            .findViewById<AdvancedWebView>(R.id.web_view)

    @Test
    fun permissionsAreAskedAgainUntilGrantedOrRefusedForGoodThenTheWorkStartsOnce() {
        TestHost.startApp()
        // Every permission starts out denied, so setup() has to ask for them.
        shadowOf(app).denyPermissions(*Constants.permissions.toTypedArray())
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        assertEquals(124, shadowOf(home).lastRequestedPermission.requestCode)
        assertEquals(Constants.permissions, shadowOf(home).lastRequestedPermission.requestedPermissions.toList())

        val firstRequest = shadowOf(home).lastRequestedPermission
        val asked = Constants.permissions.toTypedArray()
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(asked[0], true)
        // The results mark the first permission denied (-1, PERMISSION_DENIED) and the rest
        // granted (0). With a rationale allowed, the activity shows a toast and asks again with a
        // new request object.
        home.onRequestPermissionsResult(124, asked, intArrayOf(-1, 0, 0))
        assertEquals("Permission Required!", ShadowToast.getTextOfLatestToast())
        val secondRequest = shadowOf(home).lastRequestedPermission
        assertTrue(secondRequest !== firstRequest)
        // Denied with "don't ask again": told once more, not asked again.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(asked[0], false)
        val toasts = ShadowToast.shownToastCount()
        home.onRequestPermissionsResult(124, asked, intArrayOf(-1, 0, 0))
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
        assertSame(secondRequest, shadowOf(home).lastRequestedPermission)

        // The receiver count taken before the full grant must match the count after it, so
        // granting registers no further receivers.
        val receivers = shadowOf(app).registeredReceivers.size
        home.onRequestPermissionsResult(124, asked, intArrayOf(0, 0, 0))
        ShadowLooper.idleMainLooper()
        assertEquals(receivers, shadowOf(app).registeredReceivers.size)
        // The pager's page-change listeners sit in a private field read by reflection, and the
        // activity must appear in that list exactly once.
        val pageListeners = ViewPager::class.java.getDeclaredField("mOnPageChangeListeners").apply { isAccessible = true }
        assertEquals(1, (pageListeners.get(home.binding.mPager) as List<*>).count { it === home })
    }

    @Test
    fun disclaimerShowsOnTheFirstStartOnly() {
        // launchHome returns the controller so the same activity can be recreated below.
        val controller = TestHost.launchHome()
        assertTrue(controller.get().supportFragmentManager.fragments.any { it is DisclaimerDialog })
        // Rotated while it shows: it shows again.
        val rotated = controller.recreate().get()
        ShadowLooper.idleMainLooper()
        assertTrue(rotated.supportFragmentManager.fragments.filterIsInstance<DisclaimerDialog>().single().dialog!!.isShowing)
        // A new activity built in the same run must not show the disclaimer, so whatever records
        // the first showing outlives the first activity.
        val second = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        assertFalse(second.supportFragmentManager.fragments.any { it is DisclaimerDialog })
    }

    @Test
    fun bottomNavigationAndPagerFollowEachOther() {
        val home = TestHost.launchHome().get()
        val binding = home.binding
        // Selecting Library moves the pager to page 1 and swaps the main toolbar for the secondary
        // one.
        binding.bottomNav.selectedItemId = R.id.bn_library
        assertEquals(1, binding.mPager.currentItem)
        assertEquals(View.GONE, binding.toolbarMain.visibility)
        assertEquals(View.VISIBLE, binding.toolbarSecondary.visibility)

        // Paging the other way must select the matching menu item, and on page 2 the app bar
        // collapses to zero height.
        binding.mPager.currentItem = 2
        assertEquals(R.id.bn_trend, binding.bottomNav.selectedItemId)
        assertEquals(0, binding.appBar.layoutParams.height)
        binding.bottomNav.selectedItemId = R.id.bn_explore
        assertEquals(3, binding.mPager.currentItem)

        binding.mPager.currentItem = 0
        assertEquals(R.id.bn_home, binding.bottomNav.selectedItemId)
        assertEquals(View.VISIBLE, binding.toolbarMain.visibility)
        assertTrue(binding.appBar.layoutParams.height != 0)

        // The settings button is expected to start SettingActivity, which is read from the next
        // started intent.
        binding.btnSettings.performClick()
        assertEquals(SettingActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun backOnHomeAsksToQuitOnlyWithinTwoSeconds() {
        val controller = TestHost.launchHome()
        val home = controller.get()
        // The first press only shows the toast and opens no dialog.
        home.onBackPressed()
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast())
        assertNull(quitDialog(home))

        // Moving the main looper clock 2.1 seconds ahead lets the two-second window lapse, so the
        // next press counts as a first press again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        home.onBackPressed()
        assertNull(quitDialog(home))

        // Pressed again with the clock unmoved, this press falls inside the window and the quit
        // dialog appears; its negative button must leave the activity running.
        home.onBackPressed()
        ShadowLooper.idleMainLooper()
        (quitDialog(home)!!.dialog as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(home.isFinishing)

        // The looper clock still has not moved, so one press opens the dialog again, and back
        // inside the dialog must not dismiss it.
        home.onBackPressed()
        ShadowLooper.idleMainLooper()
        quitDialog(home)!!.dialog!!.onBackPressed()
        assertTrue(quitDialog(home)!!.dialog!!.isShowing)
        // Rotated while it shows: the rebuilt copy has no callback and closes.
        val rotated = controller.recreate().get()
        ShadowLooper.idleMainLooper()
        assertNull(quitDialog(rotated))

        // Two presses in a row on the recreated activity bring up a working dialog, and its
        // positive button finishes the activity.
        rotated.onBackPressed()
        rotated.onBackPressed()
        ShadowLooper.idleMainLooper()
        (quitDialog(rotated)!!.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(rotated.isFinishing)
    }

    @Test
    fun backOnOtherPagesGoesBackInsideTheWebPageFirstThenOnePageLeft() {
        val home = TestHost.launchHome().get()
        val pager = home.binding.mPager
        pager.currentItem = 1
        // Pages other than the first go one page left on back.
        home.onBackPressed()
        assertEquals(0, pager.currentItem)

        pager.currentItem = 2
        val trending = shadowOf(webView(home, TendingFragment::class.java))
        // While the trending web view can go back, back stays on page 2 and calls goBack once
        // instead of changing page.
        trending.setCanGoBack(true)
        home.onBackPressed()
        assertEquals(2, pager.currentItem)
        assertEquals(1, trending.goBackInvocations)
        trending.setCanGoBack(false)
        home.onBackPressed()
        assertEquals(1, pager.currentItem)

        pager.currentItem = 3
        home.onBackPressed()
        assertEquals(2, pager.currentItem)
        // From page 3, back moves left without calling goBack on the explore page's web view.
        assertEquals(0, shadowOf(webView(home, ExploreFragment::class.java)).goBackInvocations)
    }
}
