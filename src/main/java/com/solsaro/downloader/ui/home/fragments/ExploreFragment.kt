package com.solsaro.downloader.ui.home.fragments

import com.solsaro.downloader.ui.home.callback.IWebViewCallback

/**
 * Shows the site's explore page, like TendingFragment does the trending page.
 */
class ExploreFragment : TendingFragment() {
    override val pageUrl = "https://www.tiktok.com/explore"

    companion object {
        lateinit var callback: IWebViewCallback
    }

    override fun registerCallback() {
        ExploreFragment.callback = this
    }
}
