package com.solsaro.downloader.ui.intro_screen

/**
 * Log tag for the intro screen. It is file-private, so other TAG constants don't clash.
 */
private const val TAG = "IntroActivity"
