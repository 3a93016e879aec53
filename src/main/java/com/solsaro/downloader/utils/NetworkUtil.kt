package com.solsaro.downloader.utils

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtil {
    /**
     * 0 when there is no connection, 1 when there is one.
     */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun getConnectivityStatusString(context: Context): Int {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return if (manager.activeNetworkInfo?.isConnected == true) 1 else 0
    }
}
