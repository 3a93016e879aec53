package com.solsaro.downloader.ui.home.callback

/**
 * The library edit toolbar's actions, passed from the activity to the library and its tabs.
 */
interface ILibraryEditOptionCallback {
    fun onClickSelectAll()
    fun onClickExtractCancel()
    fun onClickDelete()
    fun onSelectClick()
}
