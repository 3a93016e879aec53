/*
 * Lays out the shared text page and fills its toolbar title and body from the two string resources
 * named by pageTitle and pageText, which subclasses such as TermConditionActivity override.
 */
package com.solsaro.downloader.ui

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.solsaro.downloader.R

/**
 * Shows the privacy policy text. The toolbar's back icon, like the back key, closes it.
 */
open class PrivacyPolicyActivity : AppCompatActivity() {
    /**
     * These are read in onCreate, after construction, so a subclass's overriding values are the
     * ones used.
     */
    open val pageTitle = R.string.privacy_policy
    open val pageText = R.string.privacy_policy_txt

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_text_page)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = getString(pageTitle)
        toolbar.setNavigationOnClickListener { finish() }
        findViewById<TextView>(R.id.tx_page).text = getString(pageText)
    }
}
