/*
 * Receives AppUpdater's results: lateUpdate for stale installs, updateAvailable otherwise.
 */
package com.solsaro.downloader.utils

import com.google.android.play.core.appupdate.AppUpdateInfo

interface IUpdaterCallback {
    fun updateAvailable(appUpdateInfo: AppUpdateInfo)
    fun lateUpdate(appUpdateInfo: AppUpdateInfo)
}
