/*
 * Exercises the settings screen reached from home: both preference lists, and the auto-save,
 * folder and dark-mode settings. It also covers the rows that open pages, dialogs, a store link,
 * and share and mail choosers. openSettings launches home, presses its settings button and builds
 * SettingActivity from the recorded intent, keeping home and the controller in fields for later
 * checks. click finds a preference by key in either list, scrolls its row into view and clicks it,
 * while dialog and press find and answer the dialog fragment shown by the bottom list.
 */
package com.solsaro.downloader

import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Build
import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.DialogFragment
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceGroup
import androidx.preference.PreferenceManager
import com.solsaro.downloader.dialog.DisclaimerDialog
import com.solsaro.downloader.dialog.RateAppDialog
import com.solsaro.downloader.ui.PrivacyPolicyActivity
import com.solsaro.downloader.ui.TermConditionActivity
import com.solsaro.downloader.ui.home.HomeActivity
import com.solsaro.downloader.ui.setting.SettingActivity
import com.solsaro.downloader.ui.setting.SettingsFragment
import com.solsaro.downloader.ui.setting.SettingsFragmentBottom
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * Kept so tests can check the home screen after changing a setting.
     */
    private lateinit var home: HomeActivity
    /**
     * The controller rather than only the activity, so a test can recreate the screen.
     */
    private lateinit var settingsScreen: ActivityController<SettingActivity>

    /**
     * setDefaultNightMode sets a process-wide default; without this reset a test that turns dark
     * mode on would leave it on for the next test.
     */
    @After
    fun dayMode() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    private fun openSettings(): SettingActivity {
        // The home screen shows a dialog fragment tagged HomeActivity, which is dismissed before
        // the settings button is pressed.
        home = TestHost.launchHome().get()
        (home.supportFragmentManager.findFragmentByTag("HomeActivity") as DialogFragment).dismiss()
        home.findViewById<View>(R.id.btn_settings).performClick()
        // Robolectric records started activities instead of running them, so the settings screen
        // is built from the recorded intent.
        val intent = shadowOf(home).nextStartedActivity
        settingsScreen = Robolectric.buildActivity(SettingActivity::class.java, intent).setup()
        ShadowLooper.idleMainLooper()
        return settingsScreen.get()
    }

    private fun SettingActivity.list(container: Int) =
        supportFragmentManager.findFragmentById(container) as PreferenceFragmentCompat

    private fun SettingActivity.click(key: String) {
        // The key may be in either the top or the bottom list; first throws if neither has it.
        val fragment = listOf(list(R.id.idFrameLayout), list(R.id.idFrameLayoutBottom))
            .first { it.findPreference<Preference>(key) != null }
        val rows = fragment.listView
        val position = (rows.adapter as PreferenceGroup.PreferencePositionCallback).getPreferenceAdapterPosition(key)
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the row
        // is scrolled into view and the looper idled first.
        rows.scrollToPosition(position)
        ShadowLooper.idleMainLooper()
        rows.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun SettingActivity.nextStarted(): Intent? = shadowOf(this).nextStartedActivity

    /**
     * Null when no dialog is showing, which the tests use to see that a dialog has closed.
     */
    private fun SettingActivity.dialog() =
        list(R.id.idFrameLayoutBottom).childFragmentManager.findFragmentByTag("SettingsFragment") as DialogFragment?

    private fun DialogFragment?.press(button: Int) {
        (this!!.dialog as AlertDialog).getButton(button).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun settingsShowsBothListsAndToolbarBackCloses() {
        val settings = openSettings()
        assertTrue(settings.list(R.id.idFrameLayout) is SettingsFragment)
        assertTrue(settings.list(R.id.idFrameLayoutBottom) is SettingsFragmentBottom)
        // The top list has 2 rows and the bottom list 7.
        assertEquals(2, settings.list(R.id.idFrameLayout).listView.adapter!!.itemCount)
        assertEquals(7, settings.list(R.id.idFrameLayoutBottom).listView.adapter!!.itemCount)
        // The toolbar's navigation button is its first ImageButton child; pressing it must finish
        // the screen.
        val toolbar = settings.binding.toolbar
        (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton }.performClick()
        assertTrue(settings.isFinishing)
    }

    @Test
    fun autoSaveSwitchIsStoredAndHomeSwitchFollows() {
        val settings = openSettings()
        settings.click("key_auto_save")
        val prefs = PreferenceManager.getDefaultSharedPreferences(settings)
        assertTrue(prefs.getBoolean("key_auto_save", false))
        // The home activity is still alive under settings, and its auto-save switch follows each
        // change.
        assertTrue(home.binding.swtAutoSave.isChecked)
        settings.click("key_auto_save")
        assertFalse(prefs.getBoolean("key_auto_save", true))
        assertFalse(home.binding.swtAutoSave.isChecked)
    }

    @Test
    fun chosenFolderIsStoredAndTheNextDownloadsGoThere() {
        TestHost.writePost(
            "7123456789012346",
            mapOf("author" to "anna", "desc" to "A run", "song_id" to "6900000000002", "song_title" to "Tune",
                "song_author" to "Band", "song_duration" to "75"),
            mapOf("video.mp4" to ByteArray(100), "video_wm.mp4" to ByteArray(100), "song.mp3" to ByteArray(500) { 2 })
        )
        val settings = openSettings()
        val storage = Environment.getExternalStorageDirectory()
        val folder = File(storage, "Clips").apply { mkdirs() }
        // A plain file beside the folder, to check that the chooser lists folders only.
        File(storage, "notes.txt").writeText("x")
        settings.click("download_location")
        val chooser = ShadowAlertDialog.getLatestAlertDialog()
        val names = (0 until chooser.listView.adapter.count).map { chooser.listView.adapter.getItem(it).toString() }
        assertFalse("notes.txt" in names)
        // Picking the folder and confirming stores its absolute path under key_download_location.
        chooser.listView.performItemClick(null, names.indexOf("Clips"), 0)
        chooser.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(folder.absolutePath, PreferenceManager.getDefaultSharedPreferences(settings).getString("key_download_location", null))

        settings.finish()
        home.findViewById<EditText>(R.id.ed_search).setText("https://www.tiktok.com/@anna/video/7123456789012346")
        home.findViewById<View>(R.id.btn_extract).performClick()
        TestHost.waitUntil { home.findViewById<View>(R.id.panel_extract_file).visibility == View.VISIBLE }
        val targets = folder.listFiles()!!.map { it.name }
        // After the lookup result shows, the chosen folder holds exactly one mp3 named with the
        // SONG_ prefix and exactly two mp4 files named with the VIDEO_ prefix.
        assertEquals(1, targets.count { it.startsWith("SONG_") && it.endsWith(".mp3") })
        assertEquals(2, targets.count { it.startsWith("VIDEO_") && it.endsWith(".mp4") })
    }

    @Test
    fun darkModeSwitchTurnsNightModeOnAndOffAndTheNextStartKeepsIt() {
        openSettings().click("dark_mode")
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // The night bits of the screen's configuration, which follow the default mode.
        val night = { settingsScreen.get().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK }
        assertEquals(Configuration.UI_MODE_NIGHT_YES, night())
        settingsScreen.get().click("dark_mode")
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        assertEquals(Configuration.UI_MODE_NIGHT_NO, night())

        // A third click turns dark mode back on, so the stored setting is on when the app starts
        // again.
        settingsScreen.get().click("dark_mode")
        // The next start, in a new process: the stored setting is applied again.
        TestHost.startApp()
        // Reset to follow the system, so only the stored setting can turn night mode on when home
        // starts.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        TestHost.launchHome()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun privacyPolicyAndTermsShowTheirText() {
        val settings = openSettings()
        settings.click("key_privacy_policy")
        // Each page activity is built from the intent its row started and must show its whole text
        // string.
        val privacy = Robolectric.buildActivity(PrivacyPolicyActivity::class.java, settings.nextStarted()!!).setup().get()
        assertEquals(settings.getString(R.string.privacy_policy_txt), privacy.findViewById<TextView>(R.id.tx_page).text.toString())
        settings.click("terms_use")
        val terms = Robolectric.buildActivity(TermConditionActivity::class.java, settings.nextStarted()!!).setup().get()
        assertEquals(settings.getString(R.string.terms_of_use_txt), terms.findViewById<TextView>(R.id.tx_page).text.toString())
    }

    @Test
    fun rateNowOpensStorePageAndLaterCloses() {
        val settings = openSettings()
        val store = ComponentName("com.android.vending", "com.android.vending.Store")
        // Registers a store activity that takes market: view intents; checkActivities(true) makes
        // a start with no matching activity fail instead of being recorded.
        shadowOf(settings.packageManager).addActivityIfNotPresent(store)
        shadowOf(settings.packageManager).addIntentFilterForActivity(store,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("market") })
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        settings.click("rate_app")
        assertTrue(settings.dialog() is RateAppDialog)
        // Later closes the dialog without starting anything.
        settings.dialog().press(DialogInterface.BUTTON_NEGATIVE)
        assertNull(settings.dialog())
        assertNull(settings.nextStarted())
        settings.click("rate_app")
        // Rotated while it shows: the rebuilt copy has no callback and closes.
        val rotated = settingsScreen.recreate().get()
        ShadowLooper.idleMainLooper()
        // The rate_app row is clicked again on the new screen to reach the store link.
        assertNull(rotated.dialog())
        rotated.click("rate_app")
        rotated.dialog().press(DialogInterface.BUTTON_POSITIVE)
        // Rate now starts a market details link for the app's own package.
        assertEquals("market://details?id=com.solsaro.downloader", rotated.nextStarted()!!.dataString)
    }

    @Test
    fun rateNowWithoutStoreAppShowsToast() {
        val settings = openSettings()
        // No store activity is registered here, so the start fails and a toast is shown instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        settings.click("rate_app")
        settings.dialog().press(DialogInterface.BUTTON_POSITIVE)
        assertNull(settings.nextStarted())
        assertEquals(settings.getString(R.string.unable_find_market_app), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun shareAppOpensChooserWithShareText() {
        val settings = openSettings()
        settings.click("share_app")
        val chooser = settings.nextStarted()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The share intent is inside the chooser as its EXTRA_INTENT, with the app's store page
        // link in its text.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("play.google.com/store/apps/details?id=com.solsaro.downloader"))
    }

    @Test
    fun contactOpensEmailChooserWithDeviceDetails() {
        val settings = openSettings()
        settings.click("contact")
        val chooser = settings.nextStarted()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The mail intent carries a mailto selector, and its text includes the device model.
        assertEquals("mailto", mail.selector!!.data!!.scheme)
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Model: " + Build.MODEL))
    }

    @Test
    fun disclaimerOpensItsDialog() {
        val settings = openSettings()
        settings.click("disclaimer")
        // The bottom list's dialog fragment is the DisclaimerDialog, which shows the disclaimer
        // text as its message.
        val dialog = (settings.dialog() as DisclaimerDialog).dialog!!
        assertTrue(dialog.isShowing)
        assertEquals(settings.getString(R.string.disclaimer_txt), dialog.findViewById<TextView>(android.R.id.message).text.toString())
    }
}
