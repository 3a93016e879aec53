/*
 * Tests two process-wide hooks. One is the connectivity receiver that HomeActivity registers,
 * which is seen only through its log lines under the tag NetworkChangeReceiver. The other is the
 * uncaught-exception handler that the application installs in onCreate. The second test replaces
 * the JVM's default handler, so it puts the earlier one back in finally.
 */
package com.solsaro.downloader

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class SystemPartsTest {
    /**
     * This is a getter rather than a stored value, so each use reads the application of the
     * running sandbox.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun connectivityChangesAreLoggedByTheReceiverHomeRegisters() {
        // launchHome runs TestHost.startApp first, which grants ACCESS_NETWORK_STATE.
        TestHost.launchHome()
        val manager = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        fun broadcast(): String {
            // The log is cleared so that last() sees only this broadcast's lines; when nothing was
            // logged, last() throws instead.
            ShadowLog.reset()
            app.sendBroadcast(Intent("android.net.conn.CONNECTIVITY_CHANGE"))
            // The broadcast reaches runtime-registered receivers through the main looper, so the
            // looper must be drained before reading the log.
            ShadowLooper.idleMainLooper()
            return ShadowLog.getLogsForTag("NetworkChangeReceiver").last().msg
        }
        // With no active network the receiver logs the not-connected message, which ends in ": "
        // with nothing after it.
        manager.setActiveNetworkInfo(null)
        assertEquals("NETWORK_NOT_CONNECTED: ", broadcast())
        manager.setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED
            )
        )
        assertEquals("NETWORK_CONNECTED: ", broadcast())
    }

    @Test
    fun crashIsWrittenToStackTraceThenHandedToThePreviousHandler() {
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        try {
            val handedOn = mutableListOf<Throwable>()
            // The recorder is set before onCreate so that the app's handler picks it up as the
            // previous handler to hand crashes on to.
            Thread.setDefaultUncaughtExceptionHandler { _, e -> handedOn += e }
            // A second onCreate installs the app's handler over the recorder.
            app.onCreate()
            val crash = IllegalStateException("boom", RuntimeException("root cause"))
            // The handler is called directly, so the test thread does not die.
            Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash)
            // The trace is read from the app's private files as stack.trace.
            val trace = app.openFileInput("stack.trace").reader().readText()
            assertTrue(trace.startsWith("java.lang.IllegalStateException: boom"))
            assertTrue(trace.contains("java.lang.RuntimeException: root cause"))
            // The same throwable must be handed on exactly once.
            assertEquals(listOf<Throwable>(crash), handedOn)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
    }
}
