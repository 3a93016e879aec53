package com.solsaro.downloader

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.ApiStandIn

/**
 * The README's start command, not part of the test suite: starts the app as Android would, with
 * Robolectric as the host. It serves the posts folder named by -Dposts (default target/posts)
 * through the API stand-in on a loopback port, points the app at it, installs the manifest's
 * providers, launches the manifest's launcher activity, steps through the intro to the next
 * activity and writes a PNG of each screen to target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    private val screens = File("target/screens").apply { mkdirs() }

    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: android.content.Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    private fun screenshot(activity: Activity, name: String) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val view: View = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File(screens, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun start() {
        TestHost.startApp()
        val posts = File(System.getProperty("posts") ?: "target/posts").apply { mkdirs() }
        val server = ApiStandIn.start(posts, 0)
        System.setProperty("solsaro.api.url", server.baseUrl())
        val app = RuntimeEnvironment.getApplication()

        val intro = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        for (page in 1..4) {
            screenshot(intro, "intro-$page")
            intro.findViewById<View>(R.id.btn_start).performClick()
        }
        screenshot(launch(shadowOf(intro).nextStartedActivity), "home")
        println("API stand-in at ${server.baseUrl()} serving ${posts.absolutePath}; screens in ${screens.absolutePath}")
        server.stop()
    }
}
