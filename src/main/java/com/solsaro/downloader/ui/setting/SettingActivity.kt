/*
 * Settings screen that holds two preference fragments, one in idFrameLayout and one in
 * idFrameLayoutBottom, under a toolbar whose navigation button closes the activity.
 */
package com.solsaro.downloader.ui.setting

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.solsaro.downloader.R
import com.solsaro.downloader.databinding.ActivitySettingBinding

private const val TAG = "SettingActivity"

class SettingActivity : AppCompatActivity() {
    lateinit var binding: ActivitySettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.txTest.requestFocus()
        myInit()
        listeners()

    }


    private fun listeners() {
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    private fun myInit() {
        Log.e(TAG, "myInit: ")
        // Each frame gets its own transaction. Because replace drops any fragment the frame
        // already holds, calling this again still leaves one fragment per frame.
        supportFragmentManager.beginTransaction().replace(
            R.id.idFrameLayout,
            SettingsFragment()
        ).commit()
        supportFragmentManager.beginTransaction().replace(
            R.id.idFrameLayoutBottom,
            SettingsFragmentBottom()
        ).commit()
    }
}
