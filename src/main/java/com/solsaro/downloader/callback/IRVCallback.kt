/*
 * Listener for item selection, sharing, and entering or leaving a selection mode.
 */
package com.solsaro.downloader.callback

interface IRVCallback {
    fun onItemSelected(item: Any)
    fun onShareClicked(item: Any)
    fun onSelectionModeEnable()
    fun onSelectionModeDisable()
}
