/*
 * Receives social share taps along with the untyped item. Only onMoreClicked also gets the video
 * flag.
 */
package com.solsaro.downloader.dialog

interface BottomSheetSocialShareCallback {
    fun onFbClicked(myObject: Any)
    fun onFbMessengerClicked(myObject: Any)
    fun onInstagramClicked(myObject: Any)
    fun onTwitterClicked(myObject: Any)
    fun onWhatsappClicked(myObject: Any)
    fun onMoreClicked(myObject: Any, isVideo: Boolean)
    fun onPlayMedia(myObject: Any)

    fun onTiktokClicked(myObject: Any)
}
