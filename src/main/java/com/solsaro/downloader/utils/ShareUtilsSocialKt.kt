package com.solsaro.downloader.utils

/**
 * Private to this file, so it does not clash with the TAG in ShareUtilsKt.
 */
private const val TAG = "ShareUtilsSocial"
