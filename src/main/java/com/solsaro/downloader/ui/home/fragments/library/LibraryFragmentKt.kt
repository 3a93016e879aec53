@file:JvmName("LibraryFragmentKt")

package com.solsaro.downloader.ui.home.fragments.library

/**
 * Log tag, private to this file.
 */
private const val TAG = "LibraryFragment"
