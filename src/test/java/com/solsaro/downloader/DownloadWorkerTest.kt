/*
 * Runs the deprecated DownloadWorker on its own thread against the test host's media server, then
 * checks the callbacks it sends and the file it leaves. The start helper boots the host and serves
 * a random payload of the given size, at a rate when one is given. It then starts the worker
 * toward worker.mp4 in the public Downloads folder, and each test polls the shared events list.
 * One test checks the full order of start, progress and success callbacks and the saved bytes. The
 * other cancels mid-transfer and checks that no finish callback fires and no file remains.
 */
package com.solsaro.downloader

import android.os.Environment
import com.solsaro.downloader.Network.callback.DownloadCallback
import com.solsaro.downloader.Network.worker.DownloadWorker
import java.io.File
import java.util.Collections
import kotlin.random.Random
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The deprecated DownloadWorker, on the older download manager's stand-in. */
@Suppress("DEPRECATION")
@RunWith(RobolectricTestRunner::class)
class DownloadWorkerTest {
    /** The callbacks in order; providerDownloadId comes on the worker thread, the rest on the main thread. */
    private val events: MutableList<String> = Collections.synchronizedList(mutableListOf())

    /**
     * Each callback appends one line carrying only the numbers the tests compare, so assertions
     * can match whole strings such as "progress 5000/5000".
     */
    private val callback = object : DownloadCallback {
        override fun onStart(downloadId: Int, totalBytes: Long) { events += "start $totalBytes" }
        override fun onRetry(downloadId: Int) { events += "retry" }
        override fun onProgress(downloadId: Int, bytesWritten: Long, totalBytes: Long) { events += "progress $bytesWritten/$totalBytes" }
        override fun onSuccess(downloadId: Int, filePath: String) { events += "success $filePath" }
        override fun onFailure(downloadId: Int, statusCode: Int, errMsg: String) { events += "failure $statusCode" }
        override fun providerDownloadId(downloadId: Int) { events += "id" }
    }

    private fun start(size: Int, bytesPerSecond: Long = 0): Triple<DownloadWorker, File, ByteArray> {
        TestHost.startApp()
        TestHost.server.setMediaRate(bytesPerSecond)
        val bytes = Random.nextBytes(size)
        writeAnnaPost(media = mapOf("video.mp4" to bytes))
        val target = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "worker.mp4")
        val worker = DownloadWorker(RuntimeEnvironment.getApplication(), target.path,
            "${TestHost.server.baseUrl()}media/$POST/video.mp4", callback)
        Thread(worker).start()
        return Triple(worker, target, bytes)
    }

    @Test
    fun downloadReportsProgressAndSuccess() {
        val (_, target, bytes) = start(5000)
        TestHost.waitUntil { events.any { it.startsWith("success") } }
        assertTrue("id" in events)
        // The worker-thread "id" event may land anywhere among the others, so it is dropped before
        // the order is checked.
        val main = events.filter { it != "id" }
        assertEquals("start 5000", main.first())
        // dropLast(2) leaves out the final progress line and the success line, which are checked
        // exactly below; every event between start and those two must be a progress line out of
        // 5000.
        assertTrue(main.drop(1).dropLast(2).all { it.startsWith("progress ") && it.endsWith("/5000") })
        assertEquals(listOf("progress 5000/5000", "success ${target.path}"), main.takeLast(2))
        assertArrayEquals(bytes, target.readBytes())
    }

    @Test
    fun cancelStopsTheDownload() {
        // At 100_000 bytes a second the 400_000-byte payload needs about four seconds, which
        // leaves time to cancel after the first progress event.
        val (worker, target, _) = start(400_000, bytesPerSecond = 100_000)
        TestHost.waitUntil { events.any { it.startsWith("progress") } }
        worker.cancelDownloading()
        // The worker writes to the target path plus ".tmp" while downloading, and cancelling is
        // expected to delete that file.
        val partial = File(target.path + ".tmp")
        TestHost.waitUntil { !partial.exists() }
        // The pause and the wait on a condition that already holds come before the checks, so that
        // a success or failure arriving late would still be recorded.
        Thread.sleep(500)
        TestHost.waitUntil { true }
        assertFalse(events.any { it.startsWith("success") || it.startsWith("failure") })
        assertFalse(target.exists())
    }
}
