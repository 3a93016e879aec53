/*
 * Hosts a web view that loads pageUrl once the fragment's view is created and toggles the progress
 * bar from the page-load callbacks. init registers this instance in a static IWebViewCallback
 * slot, through which the host activity refreshes, pauses, resumes or goes back. ExploreFragment
 * reuses all of it except the URL and the slot.
 */
package com.solsaro.downloader.ui.home.fragments

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import com.solsaro.downloader.databinding.FragmentTendingBinding
import com.solsaro.downloader.ui.BaseFragment
import com.solsaro.downloader.ui.home.callback.IWebViewCallback

/**
 * Shows the site's trending page in a web view, with the progress bar up while a page loads.
 * ExploreFragment shows the explore page the same way.
 */
open class TendingFragment : BaseFragment<FragmentTendingBinding>(), IWebViewCallback {
    open val pageUrl = "https://www.tiktok.com/trending"

    companion object {
        // Set in init, so it holds the most recently initialised page.
        lateinit var callback: IWebViewCallback
    }

    override fun getBinding(
        layoutInflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): FragmentTendingBinding = FragmentTendingBinding.inflate(layoutInflater, container, false)

    override fun init() {
        registerCallback()
        binding!!.webView.settings.javaScriptEnabled = true
        binding!!.webView.webViewClient = object : WebViewClient() {
            // Safe calls, because these callbacks can still run after onDestroyView has set
            // binding to null.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                binding?.progress?.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                binding?.progress?.visibility = View.GONE
            }
        }
        binding!!.webView.loadUrl(pageUrl)
    }

    /**
     * ExploreFragment overrides this to fill its own companion slot, so opening the explore page
     * leaves TendingFragment.callback unchanged.
     */
    open fun registerCallback() {
        callback = this
    }

    override fun listeners() {
    }

    override fun webViewRefresh() {
        binding?.webView?.reload()
    }

    override fun onWebPause() {
        binding?.webView?.onPause()
    }

    override fun onWebResume() {
        binding?.webView?.onResume()
    }

    /**
     * Returns false when there is no view or no history. Otherwise it goes one page back and
     * returns true, telling the caller the back press was used.
     */
    override fun onWebCanGoBack(): Boolean {
        val webView = binding?.webView ?: return false
        if (!webView.canGoBack()) return false
        webView.goBack()
        return true
    }
}
