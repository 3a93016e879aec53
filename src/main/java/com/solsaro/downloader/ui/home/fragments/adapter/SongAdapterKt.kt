package com.solsaro.downloader.ui.home.fragments.adapter

/**
 * Marked private, so only code in this file can use this tag.
 */
private const val TAG = "SongAdapter"
