package com.solsaro.downloader.ui.home.callback

/**
 * Lets the library pages show or hide the edit toolbar of the host activity.
 */
interface IToolbarCallback {
    fun hideLibraryEditToolbar()
    fun showLibraryEditToolbar()
}
