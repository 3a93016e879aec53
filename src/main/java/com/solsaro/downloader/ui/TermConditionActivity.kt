package com.solsaro.downloader.ui

import com.solsaro.downloader.R

/**
 * Shows the terms of use on the same page as the privacy policy.
 */
class TermConditionActivity : PrivacyPolicyActivity() {
    override val pageTitle = R.string.terms_of_use
    override val pageText = R.string.terms_of_use_txt
}
