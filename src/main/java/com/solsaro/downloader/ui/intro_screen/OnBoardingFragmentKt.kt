package com.solsaro.downloader.ui.intro_screen

/**
 * Bundle keys shared by newInstance and onCreate. Both must use these same constants.
 */
const val ARG_IMG = "param1"
const val ARG_TEXT = "param2"
