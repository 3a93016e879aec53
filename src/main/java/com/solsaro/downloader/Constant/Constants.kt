/*
 * Holds the runtime permissions the app asks for and the request code that identifies their
 * result.
 */
package com.solsaro.downloader.Constant

import android.Manifest

object Constants {
    var permissions: List<String> = listOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.ACCESS_NETWORK_STATE,
    )
    const val PERMISSION_REQUEST_CODE = 124
}
