/*
 * Robolectric tests of the three download buttons against TestHost's server. Each test starts the
 * app on a post, looks it up, presses a button and waits for the file, its database row, its media
 * store insert and the downloaded view with play, share and delete. Further cases cover a chosen
 * folder, cancelling with Stop or Keep, a failed fetch, a second lookup of the same or another
 * post, and the play, share and delete actions. Media bytes are random per run, so comparing a
 * saved file with media shows which served file it came from.
 */
package com.solsaro.downloader

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.preference.PreferenceManager
import com.solsaro.downloader.data.db.TikTokDatabase
import com.solsaro.downloader.data.model.DownloadFileModel
import com.solsaro.downloader.ui.home.HomeActivity
import com.solsaro.downloader.ui.video_player.VideoActivity
import java.io.File
import kotlin.random.Random
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The download buttons of the result panel, their downloads and the downloaded views. */
@RunWith(RobolectricTestRunner::class)
class DownloadTest {
    /** One download button: its include ids, its row's flags, its label and the stand-in's file it fetches. */
    enum class Kind(val holder: Int, val view: Int, val song: Int, val watermark: Int, val label: String, val file: String) {
        NO_WATERMARK(R.id.btn_holder_vid_no_watermark, R.id.view_vid_download_no_watermark, 0, 0, "No watermark", "video.mp4"),
        WATERMARK(R.id.btn_holder_vid_watermark, R.id.view_vid_download_watermark, 0, 1, "Watermark", "video_wm.mp4"),
        SONG(R.id.btn_holder_song, R.id.view_song_download, 1, 0, "Download song", "song.mp3")
    }

    /**
     * Reassigned when a test relaunches the app, so the helpers act on the latest activity.
     */
    private lateinit var home: HomeActivity
    private lateinit var media: Map<String, ByteArray>
    /**
     * A getter, so the directory is looked up on each use rather than once.
     */
    private val downloads get() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

    /** Starts the app on a post whose files have the given size, served at the given rate, and looks it up. */
    private fun startOnPost(size: Int = 3000, bytesPerSecond: Long = 0, folder: File? = null) {
        media = Kind.values().associate { it.file to Random.nextBytes(size) }
        writeAnnaPost(media = media)
        // The folder preference is committed before the activity launches, so it is already stored
        // when the app starts.
        if (folder != null) {
            val app = RuntimeEnvironment.getApplication()
            PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getString(R.string.key_download_location), folder.path).commit()
        }
        home = TestHost.launchHome().get()
        TestHost.server.setMediaRate(bytesPerSecond)
        home.lookUpPost()
    }

    /**
     * Null when the DAO has no row for this post with the kind's song and watermark flags.
     */
    private fun row(kind: Kind): DownloadFileModel? = runBlocking {
        TikTokDatabase.getInstance(home).downloadedFileDao().checkFileDownload(POST.toLong(), kind.song, kind.watermark)
    }

    private fun label(kind: Kind) = home.findViewById<View>(kind.holder).findViewById<TextView>(R.id.btn_text).text.toString()

    /**
     * Searches only inside the kind's downloaded view, so play, share and delete are the ones that
     * belong to that kind.
     */
    private fun inView(kind: Kind, id: Int): View = home.findViewById<View>(kind.view).findViewById(id)

    private fun press(kind: Kind) = home.findViewById<View>(kind.holder).performClick()

    private fun cancelButton(kind: Kind): View = home.findViewById<View>(kind.holder).findViewById(R.id.btn_cancel)

    /** Presses the button and waits for the downloaded view; returns the labels the button showed meanwhile. */
    private fun download(kind: Kind): Set<String> {
        val labels = mutableSetOf<String>()
        press(kind)
        // The label is sampled on every poll, so progress text that shows only mid-download ends
        // up in the set.
        TestHost.waitUntil { labels += label(kind); home.shown(kind.view) && row(kind) != null }
        return labels
    }

    /**
     * Robolectric's content resolver shadow records each insert; this pairs the table URI with the
     * DATA path that was inserted.
     */
    private fun mediaStoreInserts() = shadowOf(home.contentResolver).insertStatements
        .map { it.uri to it.contentValues.getAsString(MediaStore.MediaColumns.DATA) }

    /**
     * The authority is the package name plus .provider, the FileProvider the app's shares use.
     */
    private fun uriOf(file: File): Uri = FileProvider.getUriForFile(home, "${home.packageName}.provider", file)

    /** The FileProvider resolves the URI to this file: its name and size. */
    private fun assertServes(uri: Uri, file: File) {
        home.contentResolver.query(uri, null, null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertEquals(file.name, it.getString(it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)))
            assertEquals(file.length(), it.getLong(it.getColumnIndexOrThrow(OpenableColumns.SIZE)))
        }
    }

    /** The file, its media store entry, its row and its downloaded view are there; the button is not. */
    private fun assertDownloaded(kind: Kind, folder: File = downloads): File {
        // The row's stored path locates the file. Canonical paths let the folders match even when
        // their spelled paths differ.
        val file = File(row(kind)!!.pathToDownload)
        assertEquals(folder.canonicalFile, file.parentFile!!.canonicalFile)
        assertArrayEquals(media[kind.file], file.readBytes())
        // Songs must be registered in the audio table and videos in the video table.
        val table = if (kind == Kind.SONG) MediaStore.Audio.Media.EXTERNAL_CONTENT_URI else MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        assertTrue(mediaStoreInserts().contains(table to file.absolutePath))
        assertTrue(listOf(R.id.btn_play, R.id.btn_share, R.id.btn_delete).all { inView(kind, it).isShown })
        assertFalse(home.shown(kind.holder))
        return file
    }

    /** Runs the action and returns the dialog it opened, which shows this message. */
    private fun dialogOf(message: String, action: () -> Unit): AlertDialog {
        // Remembered so that an older dialog still held as the latest is not taken for the new
        // one.
        val before = ShadowDialog.getLatestDialog()
        action()
        TestHost.waitUntil { ShadowDialog.getLatestDialog().let { it !== before && it?.isShowing == true } }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(message, dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        return dialog
    }

    private fun AlertDialog.choose(which: Int, label: String) {
        val button = getButton(which)
        // Checking the label first catches a mix-up of the positive and negative buttons.
        assertEquals(label, button.text.toString())
        button.performClick()
        TestHost.waitUntil { !isShowing }
    }

    @Test
    fun eachButtonShowsItsProgressAndDownloadsItsFile() {
        // At 60,000 bytes per second, 30,000 bytes take about half a second per file, long enough
        // for the polls to see progress.
        startOnPost(size = 30_000, bytesPerSecond = 60_000)
        for (kind in Kind.values()) {
            val labels = download(kind)
            // The regex wants the label, a space, a number from 1 to 99 with no leading zero, and
            // a space before %. So No watermark 42 % matches, but 0 % and 100 % do not.
            assertTrue("$labels", labels.any { Regex("${kind.label} [1-9]\\d? %").matches(it) })
            assertDownloaded(kind)
        }
        // One insert per kind, none doubled.
        assertEquals(3, mediaStoreInserts().size)
    }

    @Test
    fun theChosenDownloadFolderReceivesTheFile() {
        // A folder outside Downloads, so the test passes only if the preference was followed.
        val folder = File(Environment.getExternalStorageDirectory(), "Chosen").apply { mkdirs() }
        startOnPost(folder = folder)
        download(Kind.WATERMARK)
        val file = assertDownloaded(Kind.WATERMARK, folder)
        // The FileProvider's paths cover the chosen folder as well as Downloads.
        assertServes(uriOf(file), file)
    }

    /** Presses the button, waits for progress, presses cancel and returns the Stop / Keep dialog. */
    private fun cancelWhileDownloading(kind: Kind): AlertDialog {
        press(kind)
        // Cancel while the bytes arrive.
        TestHost.waitUntil { label(kind).endsWith("%") }
        val cancel = cancelButton(kind)
        assertTrue(cancel.isShown)
        // The tap only opens the dialog; the caller then chooses Stop or Keep.
        return dialogOf("Do you want to stop the download?") { cancel.performClick() }
    }

    /**
     * Unfinished downloads carry a .temp suffix in Downloads.
     */
    private fun partials() = downloads.listFiles()!!.filter { it.name.endsWith(".temp") }

    @Test
    fun cancelThenKeepResumesAndCompletesTheSameFile() {
        // At 100,000 bytes per second, 300,000 bytes take about three seconds, which leaves time
        // to cancel mid-way.
        startOnPost(size = 300_000, bytesPerSecond = 100_000)
        val dialog = cancelWhileDownloading(Kind.NO_WATERMARK)
        // Paused: the partial file stops growing.
        Thread.sleep(300)
        val partial = partials().single()
        val length = partial.length()
        Thread.sleep(400)
        // The same length 400 ms apart means no bytes arrived while the dialog was up.
        assertEquals(length, partial.length())
        // It is also short of the full 300,000, so the cancel came mid-download.
        assertTrue(length < 300_000)
        // Keep resumes, and the download must then finish and pass the same checks as an
        // uninterrupted one.
        dialog.choose(DialogInterface.BUTTON_NEGATIVE, "Keep")
        TestHost.waitUntil { home.shown(Kind.NO_WATERMARK.view) && row(Kind.NO_WATERMARK) != null }
        assertDownloaded(Kind.NO_WATERMARK)
        // The .temp file is gone once the download completes.
        assertEquals(emptyList<File>(), partials())
    }

    @Test
    fun cancelThenStopSavesNothing() {
        startOnPost(size = 300_000, bytesPerSecond = 100_000)
        // Stop is the positive button.
        cancelWhileDownloading(Kind.SONG).choose(DialogInterface.BUTTON_POSITIVE, "Stop")
        TestHost.waitUntil { partials().isEmpty() }
        // Anything still on its way has come.
        Thread.sleep(300)
        TestHost.waitUntil { true }
        // No row and no media store entry: a stopped download leaves no record.
        assertNull(row(Kind.SONG))
        assertEquals(emptyList<Any>(), mediaStoreInserts())
        // Only the empty files that each lookup reserves for its downloads are in the folder.
        assertTrue(downloads.listFiles()!!.all { it.length() == 0L })
        // Neither the downloaded view nor the cancel control remains.
        assertFalse(home.shown(Kind.SONG.view))
        assertFalse(cancelButton(Kind.SONG).isShown)
    }

    @Test
    fun aFailedDownloadToastsAndTheButtonWorksAgain() {
        startOnPost()
        val served = File(TestHost.postsDir, "$POST/video_wm.mp4")
        // Removing the served file makes the next fetch fail.
        served.delete()
        press(Kind.WATERMARK)
        TestHost.waitUntil { ShadowToast.getTextOfLatestToast() == "Download failed" }
        // After the failure the cancel control is gone and no row was written.
        assertFalse(cancelButton(Kind.WATERMARK).isShown)
        assertNull(row(Kind.WATERMARK))
        // Restoring the same bytes lets the retry be checked against media.
        served.writeBytes(media.getValue("video_wm.mp4"))
        download(Kind.WATERMARK)
        assertDownloaded(Kind.WATERMARK)
    }

    @Test
    fun lookingUpAgainShowsWhatIsAlreadyDownloaded() {
        startOnPost()
        download(Kind.NO_WATERMARK)
        download(Kind.SONG)
        val video = row(Kind.NO_WATERMARK)!!.pathToDownload
        // The app again, the same link.
        home = TestHost.launchHome().get()
        home.lookUpPost()
        TestHost.waitUntil { home.shown(Kind.NO_WATERMARK.view) && home.shown(Kind.SONG.view) }
        // The video's path never appears as an insert into the audio table.
        assertFalse(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI to video in mediaStoreInserts())
        assertFalse(home.shown(Kind.NO_WATERMARK.holder) || home.shown(Kind.SONG.holder))
        // The watermark version was not downloaded, so its button is back and its view is hidden.
        assertTrue(home.shown(Kind.WATERMARK.holder))
        assertFalse(home.shown(Kind.WATERMARK.view))

        // Another post with the same song: the song is already there, the videos are not.
        val other = "7123456789000003"
        writeAnnaPost(other)
        // Looks up the second post by its link.
        home.lookUpPost("https://www.tiktok.com/@anna/video/$other")
        TestHost.waitUntil { home.shown(Kind.SONG.view) }
        // Matched by its music name, the song shows as downloaded while both video buttons stay.
        assertTrue(home.shown(Kind.NO_WATERMARK.holder) && home.shown(Kind.WATERMARK.holder))
        assertFalse(home.shown(Kind.SONG.holder))
    }

    @Test
    fun aDownloadedVideoPlaysSharesAndDeletes() {
        startOnPost()
        download(Kind.NO_WATERMARK)
        val file = assertDownloaded(Kind.NO_WATERMARK)

        inView(Kind.NO_WATERMARK, R.id.btn_play).performClick()
        // Play opens VideoActivity with the row as FILE_EXTRA, pointing at the saved file.
        val play = shadowOf(home).nextStartedActivity
        assertEquals(VideoActivity::class.java.name, play.component!!.className)
        assertEquals(file.path, (play.getSerializableExtra("FILE_EXTRA") as DownloadFileModel).pathToDownload)

        inView(Kind.NO_WATERMARK, R.id.btn_share).performClick()
        val chooser = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("video/*", send.type)
        val uri = uriOf(file)
        assertEquals(uri, send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        assertServes(uri, file)

        dialogOf("Do you want to delete this video?") { inView(Kind.NO_WATERMARK, R.id.btn_delete).performClick() }
            .choose(DialogInterface.BUTTON_POSITIVE, "Delete")
        // Delete removes both the row and the file.
        TestHost.waitUntil { row(Kind.NO_WATERMARK) == null && !file.exists() }
        assertTrue(home.shown(Kind.NO_WATERMARK.holder))
        assertFalse(home.shown(Kind.NO_WATERMARK.view))
        // The button is back with its plain label and no percentage.
        assertEquals("No watermark", label(Kind.NO_WATERMARK))

        download(Kind.NO_WATERMARK)
        // Downloading again writes a new file at another path.
        assertNotEquals(file, assertDownloaded(Kind.NO_WATERMARK))
    }

    @Test
    fun aDownloadedSongOpensTheAudioChooserAndShares() {
        startOnPost()
        download(Kind.SONG)
        val file = assertDownloaded(Kind.SONG)
        val uri = uriOf(file)

        inView(Kind.SONG, R.id.btn_play).performClick()
        // Unlike a video's, a song's play button opens a chooser around a view intent on the audio
        // URI.
        val outer = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, outer.action)
        val view = outer.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("audio/*", view.type)
        assertEquals(uri, view.data)
        assertServes(uri, file)

        inView(Kind.SONG, R.id.btn_share).performClick()
        val send = shadowOf(home).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("audio/*", send.type)
        assertEquals(uri, send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
    }
}
