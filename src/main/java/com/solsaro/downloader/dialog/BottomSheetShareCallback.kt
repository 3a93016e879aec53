/*
 * Receives the tapped share action along with the untyped item given to the sheet.
 */
package com.solsaro.downloader.dialog

interface BottomSheetShareCallback {
    fun onDeleteClicked(myObject: Any)
    fun onCopyClicked(myObject: Any)
    fun onShareClicked(myObject: Any)
    fun onTiktokClicked(myObject: Any)
}
