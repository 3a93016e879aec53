package com.solsaro.downloader.ui.home.view_model

/**
 * Internal top-level constant, shared as the log tag by every file in this module.
 */
internal const val TAG = "HomeFragmentViewModel"
