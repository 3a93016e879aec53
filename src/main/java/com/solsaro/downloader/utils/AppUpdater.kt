/*
 * Asks Google Play for this app's update info and, only when an update is available and may run as
 * an immediate flow, hands it to the callback as either a late or an ordinary update, chosen by
 * how stale the installed version is.
 */
package com.solsaro.downloader.utils

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

const val DAYS_FOR_FLEXIBLE_UPDATE = 30

class AppUpdater(
    private val context: Activity,
    private val callback: IUpdaterCallback
) {
    private var appUpdateManager = AppUpdateManagerFactory.create(context)

    fun checkUpdates() {
        val result = appUpdateManager.appUpdateInfo
        result.addOnSuccessListener {
            if (it.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && it.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
            ) {
                // A null staleness counts as -1, so it always goes to updateAvailable; 30 days or
                // more calls lateUpdate, while 29 does not.
                if ((it.clientVersionStalenessDays() ?: -1) >= DAYS_FOR_FLEXIBLE_UPDATE)
                    callback.lateUpdate(it)
                else
                    callback.updateAvailable(it)
            }
        }
    }
}
