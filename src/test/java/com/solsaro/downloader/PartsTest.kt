/*
 * Checks single parts of the app outside the screens. These are the update checker with no store
 * present, the basic-auth interceptor against a local HTTP server, first-run storage, the data
 * converters and the list adapters. video builds a VideoModel with a chosen id, author and length
 * in seconds. shown renders any RecyclerView adapter in a bare activity and returns the text of
 * every TextView in view order, so the old and new adapters can be compared row for row.
 */
package com.solsaro.downloader

import android.app.Activity
import android.inputmethodservice.Keyboard
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.gson.JsonParser
import com.solsaro.downloader.Network.Interceptor.BasicAuthInterceptor
import com.solsaro.downloader.callback.IRVCallback
import com.solsaro.downloader.data.converter.DataConverterSub
import com.solsaro.downloader.data.converter.DateConverter
import com.solsaro.downloader.data.converter.MapTypeConverter
import com.solsaro.downloader.data.converter.RowDataConverter
import com.solsaro.downloader.data.converter.StringDataConverter
import com.solsaro.downloader.data.converter.VideoConverter
import com.solsaro.downloader.data.db.GeneralStorage
import com.solsaro.downloader.data.model.DownloadFileModel
import com.solsaro.downloader.data.model.VideoModel
import com.solsaro.downloader.ui.home.fragments.adapter.SongAdapter
import com.solsaro.downloader.ui.home.fragments.adapter.SongAdapterNew
import com.solsaro.downloader.ui.home.fragments.adapter.VideoAdapter
import com.solsaro.downloader.ui.home.fragments.adapter.VideoAdapterNew
import com.solsaro.downloader.utils.AppUpdater
import com.solsaro.downloader.utils.IUpdaterCallback
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Date
import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PartsTest {
    /**
     * The length in seconds is the twelfth constructor argument; the other fields are fixed
     * strings, with the id also put into the song title and the share link.
     */
    private fun video(id: String, author: String, seconds: Long) =
        VideoModel(id, "a.jpg", author, "A walk", "m.jpg", "Tune $id", "Band", "m.mp3", "c.jpg", "v.mp4", "w.mp4", seconds, "https://s/$id")

    @Test
    fun appUpdaterWithoutStoreReportsNothing() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val reported = mutableListOf<String>()
        AppUpdater(activity, object : IUpdaterCallback {
            override fun updateAvailable(appUpdateInfo: AppUpdateInfo) { reported += "available" }
            override fun lateUpdate(appUpdateInfo: AppUpdateInfo) { reported += "late" }
        }).checkUpdates()
        // Waits for the update library's error log, which shows the check has ended without a
        // store.
        TestHost.waitUntil { ShadowLog.getLogsForTag("PlayCore").any { "onError" in it.msg } }
        // Runs callbacks already posted to the main thread, so a report that arrives late would
        // still be caught by the assert.
        ShadowLooper.idleMainLooper()
        assertEquals(emptyList<String>(), reported)
    }

    @Test
    fun basicAuthSendsOneAuthorizationPerRequest() {
        val seen = mutableListOf<List<String>?>()
        // Port 0 lets the system pick a free port, which is read back from server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Records the list of Authorization values each request carried, or null when it had none.
        server.createContext("/") { exchange ->
            seen += exchange.requestHeaders["Authorization"]
            // Status 204 with a length of -1 sends no body.
            exchange.sendResponseHeaders(204, -1)
            exchange.close()
        }
        server.start()
        try {
            val client = OkHttpClient.Builder().addInterceptor(BasicAuthInterceptor("anna", "secret")).build()
            val url = "http://127.0.0.1:${server.address.port}/"
            client.newCall(Request.Builder().url(url).build()).execute().close()
            // This request already has an Authorization header; the single recorded value shows
            // the interceptor replaces it rather than adding a second one.
            client.newCall(Request.Builder().url(url).header("Authorization", "Bearer old").build()).execute().close()
        } finally {
            // Stopped in finally so a failed call does not leave the server bound.
            server.stop(0)
        }
        val basic = listOf(Credentials.basic("anna", "secret"))
        assertEquals(listOf(basic, basic), seen)
    }

    @Test
    fun generalStorageIsFirstTimeUntilStoredOtherwise() {
        val app = RuntimeEnvironment.getApplication()
        // A new GeneralStorage on each line shows the value is read back from storage, not kept in
        // one object.
        assertTrue(GeneralStorage(app).isFirstTime())
        GeneralStorage(app).putFirstTimeLogin(false)
        assertFalse(GeneralStorage(app).isFirstTime())
    }

    @Test
    fun convertersStoreValuesAndReadThemBack() {
        val video = video("7", "anna", 75)
        VideoConverter().run { assertEquals(video, stringToVideo(videoToString(video))) }
        DataConverterSub().run {
            // A null entry survives the round trip, and a null list comes back as null.
            assertEquals(listOf(video, null), toVideoList(fromVideoList(mutableListOf(video, null))))
            assertNull(toVideoList(fromVideoList(null)))
        }
        DateConverter().run {
            assertEquals(Date(1_600_000_000_000), toDate(fromDate(Date(1_600_000_000_000))))
            assertNull(toDate(fromDate(null)))
        }
        StringDataConverter().run { assertEquals(listOf("a", "b"), fromString(fromArrayList(mutableListOf("a", "b")))) }
        // stringToMap takes a parsed JSON element, so the stored string is parsed first.
        MapTypeConverter().run {
            assertEquals(mapOf("k" to "v"), stringToMap(JsonParser.parseString(mapToString(mapOf("k" to "v")))))
        }
        RowDataConverter().run {
            val row = Keyboard.Row(null).apply { defaultWidth = 40; rowEdgeFlags = Keyboard.EDGE_TOP }
            // Only defaultWidth and rowEdgeFlags are compared after the round trip.
            val back = fromString(fromArrayList(listOf(row))).single()
            assertEquals(40 to Keyboard.EDGE_TOP, back.defaultWidth to back.rowEdgeFlags)
        }
    }

    private fun shown(adapter: RecyclerView.Adapter<*>): List<String> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        // Idling the main looper lets the RecyclerView lay out and bind its rows before their
        // views are read.
        ShadowLooper.idleMainLooper()
        // Walks the view tree depth first, so texts come out in view order.
        fun texts(view: View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString())
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
        return texts(list)
    }

    @Test
    @Suppress("DEPRECATION")
    fun deprecatedAdaptersBindRowsLikeTheirNewTwins() {
        val callback = object : IRVCallback {
            override fun onItemSelected(item: Any) {}
            override fun onShareClicked(item: Any) {}
            override fun onSelectionModeEnable() {}
            override fun onSelectionModeDisable() {}
        }
        // A lambda, so each adapter gets a list of its own.
        val rows = {
            arrayListOf(
                DownloadFileModel(1, video("1", "anna", 75), true, false, "/1.mp4", Date()),
                DownloadFileModel(2, video("2", "bob", 3725), false, true, "/2.mp3", Date())
            )
        }
        val videos = shown(VideoAdapter(callback).apply { submitList(rows()) })
        // Durations show as minutes and seconds with no hour part: 75 s gives 01:15, and 3725 s is
        // 62 × 60 + 5, giving 62:05.
        assertTrue(videos.containsAll(listOf("anna", "01:15", "bob", "62:05")))
        // The old adapters, fed through submitList, must show the same texts in the same order as
        // the new ones given the list directly.
        assertEquals(shown(VideoAdapterNew(callback, rows())), videos)
        assertEquals(shown(SongAdapterNew(callback, rows())), shown(SongAdapter(callback).apply { submitList(rows()) }))
    }
}
