package com.solsaro.downloader.utils

/**
 * Staleness in days at or above which AppUpdater calls lateUpdate instead of updateAvailable.
 */
const val DAYS_FOR_FLEXIBLE_UPDATE = 30
