package com.solsaro.downloader.ui.home.callback

/**
 * What the host activity asks of a web page: reload it, pause or resume it as tabs change, and go
 * back inside it. onWebCanGoBack returns true when the page went back itself.
 */
interface IWebViewCallback {
    fun webViewRefresh()
    fun onWebPause()
    fun onWebResume()
    fun onWebCanGoBack(): Boolean
}
