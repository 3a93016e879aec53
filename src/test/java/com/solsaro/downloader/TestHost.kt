package com.solsaro.downloader

import android.Manifest
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.os.Environment
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.FileProvider
import com.solsaro.downloader.data.db.TikTokDatabase
import com.solsaro.downloader.ui.home.HomeActivity
import java.io.File
import java.nio.file.Files
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import standin.ApiStandIn

/**
 * The host's part under Robolectric, as Android would do it for a fresh app process: the
 * manifest's content providers, granted permissions, no activities, a new database singleton, no cached FileProvider
 * roots (each test has its own storage folders), the public folders inside external storage, and the API
 * stand-in from stubs/ on a loopback port, serving the posts that the tests write.
 */
object TestHost {
    val postsDir: File = Files.createTempDirectory("posts").toFile()

    val server: ApiStandIn = ApiStandIn.start(postsDir, 0)

    /** Writes a post folder of the stand-in: post.properties from props, and the media files. */
    fun writePost(id: String, props: Map<String, String>, media: Map<String, ByteArray>): File {
        val dir = File(postsDir, id).apply { deleteRecursively(); mkdirs() }
        File(dir, "post.properties").writeText(props.entries.joinToString("\n") { "${it.key}=${it.value}" })
        media.forEach { (name, bytes) -> File(dir, name).writeBytes(bytes) }
        return dir
    }

    /** A new app process: providers installed, permissions granted, no database opened yet. */
    fun startApp() {
        // Each Robolectric sandbox has its own TestHost, and the property is the JVM's: point it here.
        System.setProperty("solsaro.api.url", server.baseUrl())
        server.setMediaRate(0)
        HomeActivity.isAutosaveEnable = false
        // No activities of earlier tests, which AppCompat would recreate on a night mode change.
        AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates")
            .apply { isAccessible = true }.get(null).let { (it as MutableCollection<*>).clear() }
        // Android's media store takes an entry's file path (DATA) on insert from this app (targetSdk 29,
        // legacy storage); Robolectric's fake media provider refuses it. No provider: the resolver records inserts.
        ShadowContentResolver.registerProviderInternal("media", null)
        TikTokDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_NETWORK_STATE
        )
        val flags = PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA
        for (provider in app.packageManager.getPackageInfo(app.packageName, flags).providers) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(provider.name) as Class<ContentProvider>
            Robolectric.buildContentProvider(type).create(provider)
        }
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs()
    }

    fun launchHome(): ActivityController<HomeActivity> {
        startApp()
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        ShadowLooper.idleMainLooper()
        return controller
    }

    /** Runs the main looper until the condition holds; background work (IO, downloads) goes on meanwhile. */
    fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
            Thread.sleep(10)
        }
    }
}
