/*
 * Top settings list built from root_preferences. The auto-save preference forwards each change to
 * settingsAutoSave on HomeActivity's viewModel, and a tap on download_location opens a directory
 * picker whose chosen path is written to the preference manager's shared preferences.
 */
package com.solsaro.downloader.ui.setting

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import com.solsaro.downloader.R
import com.solsaro.downloader.ui.home.HomeActivity
import java.io.File
import yogesh.firzen.filelister.FileListerDialog
import yogesh.firzen.filelister.OnFileSelectedListener

private const val TAG = "SettingsFragment"

class SettingsFragment : PreferenceFragmentCompat(),
    PreferenceManager.OnPreferenceTreeClickListener {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.root_preferences, rootKey)

        listeners()
    }

    fun listeners() {
        // The non-null assertion requires root_preferences to hold a preference with this key;
        // without one, building the screen throws.
        val autoSavePreference: Preference = findPreference(resources.getString(R.string.key_auto_save))!!

        autoSavePreference.onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { preference, newValue ->
                Log.e("value", newValue.toString())
                // newValue is cast to Boolean, so this must be a two-state preference. postValue
                // hands the value to observers on the main thread.
                HomeActivity.viewModel.settingsAutoSave.postValue(newValue as Boolean)
                // Returning true lets the preference store the new value.
                true
            }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onPreferenceTreeClick(preference: Preference?): Boolean {
        Log.e(TAG, "onPreferenceTreeClick: ${preference?.key}")
        when (preference?.key) {

            "download_location" -> {

                FileListerDialog.createFileListerDialog(
                    requireContext(),
                    R.style.MyAlertDialogStyle
                ).apply {
                    this.setFileFilter(FileListerDialog.FILE_FILTER.DIRECTORY_ONLY)

                    this.setOnFileSelectedListener(object : OnFileSelectedListener {
                        override fun onFileSelected(file: File?, path: String?) {
                            Log.e(
                                TAG,
                                "onPreferenceTreeClick_path: $path"
                            )

                            // The path is written straight into shared preferences under
                            // key_download_location, so no preference change listener runs for it.
                            preferenceManager.sharedPreferences.edit()
                                .putString(resources.getString(R.string.key_download_location), path)
                                .apply()
                        }
                    })
                    this.show()

                }

            }

        }
        // Every key, handled or not, still reaches the base class handling.
        return super.onPreferenceTreeClick(preference)
    }


}
