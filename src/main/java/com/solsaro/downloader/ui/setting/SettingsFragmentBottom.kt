/*
 * Lower settings list built from root_preferences_bottom. The dark_mode switch sets the app-wide
 * night mode. Taps on the other keys open the privacy and terms activities, share or contact
 * through Helper, or show the rate and disclaimer dialogs.
 */
package com.solsaro.downloader.ui.setting

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreferenceCompat
import com.solsaro.downloader.R
import com.solsaro.downloader.callback.DialogCallback
import com.solsaro.downloader.dialog.DisclaimerDialog
import com.solsaro.downloader.dialog.RateAppDialog
import com.solsaro.downloader.ui.PrivacyPolicyActivity
import com.solsaro.downloader.ui.TermConditionActivity
import com.solsaro.downloader.utils.Helper

private const val TAG = "SettingsFragment"

class SettingsFragmentBottom : PreferenceFragmentCompat(),
    PreferenceManager.OnPreferenceTreeClickListener {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.root_preferences_bottom, rootKey)

        listeners()
    }

    fun listeners() {
        // The key is a literal rather than a string resource, so it must match the key in
        // root_preferences_bottom or the assertion throws.
        val themePreference  = findPreference<SwitchPreferenceCompat>("dark_mode")!!;
        themePreference.onPreferenceChangeListener = Preference.OnPreferenceChangeListener{
                preference, newValue ->
            Log.e("value", newValue.toString() )
            // setDefaultNightMode applies to every AppCompat activity and recreates the running
            // ones, so this settings screen is rebuilt in the new theme.
            if (newValue as Boolean){
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }else{
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
            // Returning true lets the switch keep its new state.
            true}
    }


    override fun onPreferenceTreeClick(preference: Preference?): Boolean {
        Log.e(TAG, "onPreferenceTreeClick: ${preference?.key}")
        when (preference?.key) {
            "key_privacy_policy" -> {
                startActivity(Intent(requireContext(), PrivacyPolicyActivity::class.java))
            }
            "terms_use" -> {
                startActivity(Intent(requireContext(), TermConditionActivity::class.java))
            }
            "rate_app" -> {
                // Only Ok acts here, sending the user to the app's page; the cancel callback is
                // empty.
                RateAppDialog(requireContext(), object : DialogCallback {
                    override fun onClickOk() {
                        Helper.goToAppPage(requireContext())
                    }

                    override fun onClickCancel() {
                    }

                }).show(childFragmentManager, TAG)
            }
            "share_app" -> {
                Helper.shareAppLink(requireContext())
            }
            "contact" -> {
                Helper.contactUs(requireContext())
            }
            "disclaimer" -> {
                // Both dialogs are shown through childFragmentManager, which ties them to this
                // fragment, under this file's TAG.
                DisclaimerDialog(requireContext()).show(childFragmentManager, TAG)
            }

        }
        // Keys outside the when fall through to the base class handling unchanged.
        return super.onPreferenceTreeClick(preference)
    }


}
