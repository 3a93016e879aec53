/*
 * Robolectric tests that run DownloadFileDao through TikTokDatabase.getInstance. They cover rows
 * told apart by post id plus the song and watermark flags, newest-first lists, the delete queries,
 * and TiktokRepository's lookup of an already downloaded song by its music name. Each test inserts
 * rows built by row and reads the results back through the DAO's Flows.
 */
package com.solsaro.downloader

import com.solsaro.downloader.Network.ApiClient
import com.solsaro.downloader.data.db.TikTokDatabase
import com.solsaro.downloader.data.local.DownloadFileDao
import com.solsaro.downloader.data.model.DownloadFileModel
import com.solsaro.downloader.data.model.VideoModel
import com.solsaro.downloader.repository.TiktokRepository
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The queries of DownloadFileDao on the app's own database (downloaded_files). */
@RunWith(RobolectricTestRunner::class)
class DownloadFileDaoTest {
    private lateinit var dao: DownloadFileDao

    @Before
    fun setUp() {
        TestHost.startApp()
        dao = TikTokDatabase.getInstance(RuntimeEnvironment.getApplication()).downloadedFileDao()
    }

    /**
     * Only the id, flags, date, music name and path vary. The default path spells out the id and
     * flags, for example /d/1-true-false, so a row can be recognised by its path.
     */
    private fun row(id: Long, song: Boolean, watermark: Boolean, at: Long, music: String = "Tune", path: String = "/d/$id-$song-$watermark") =
        DownloadFileModel(id, VideoModel("$id", "", "anna", "A walk", "", music, "Band", "", "", "", "", 15, "https://x/$id"),
            watermark, song, path, Date(at))

    private fun insert(vararg rows: DownloadFileModel) = runBlocking { rows.forEach { dao.insertDownloadedFile(it) } }

    /**
     * first() takes the Flow's current list and stops collecting.
     */
    private fun all() = runBlocking { dao.getAllDownloadedFiles().first() }

    @Test
    fun rowsAreKeyedByIdPlusBothFlags() = runBlocking {
        insert(row(1, false, false, 1000), row(1, false, true, 1000), row(1, true, false, 1000))
        assertEquals(3, all().size)
        // The same key again replaces its row only.
        insert(row(1, false, true, 2000, path = "/d/again"))
        assertEquals(3, all().size)
        // checkFileDownload takes the id, then the song and watermark flags as 0 or 1. Here (1, 0,
        // 1) is the watermarked video row that was just replaced.
        val again = dao.checkFileDownload(1, 0, 1)!!
        assertEquals("/d/again", again.pathToDownload)
        assertEquals(Date(2000), again.dateCreated)
        assertEquals("Tune", again.downloadVideo.musicName)
        assertEquals("/d/1-true-false", dao.checkFileDownload(1, 1, 0)!!.pathToDownload)
        assertNull(dao.checkFileDownload(2, 0, 0))

        dao.deleteDownloadedFile(1, 0, 1)
        assertNull(dao.checkFileDownload(1, 0, 1))
        // The watermarked video is gone; the plain video and the song of post 1 remain.
        assertEquals(setOf(false to false, true to false), all().map { it.isSong to it.isWatermark }.toSet())
    }

    @Test
    fun listsAreNewestFirst() = runBlocking {
        // The videos are 1 at 1000, 2 at 3000 and 4 at 2500; the songs are 3 at 2000 and 5 at 500.
        // Newest first, that gives videos 2, 4, 1, songs 3, 5, and all five as 2, 4, 3, 1, 5.
        insert(row(1, false, false, 1000), row(2, false, true, 3000), row(3, true, false, 2000), row(4, false, false, 2500),
            row(5, true, false, 500))
        assertEquals(listOf(2L, 4L, 1L), dao.getAllVideos().first().map { it.videoId })
        assertEquals(listOf(3L, 5L), dao.getAllSongs().first().map { it.videoId })
        assertEquals(listOf(2L, 4L, 3L, 1L, 5L), all().map { it.videoId })

        // Deletes by id across both kinds: 4 is a video and 5 a song.
        dao.deleteDownloadedFiles(listOf(4L, 5L))
        assertEquals(listOf(2L, 3L, 1L), all().map { it.videoId })
        dao.deleteAllSongs()
        assertEquals(listOf(2L, 1L), all().map { it.videoId })
        dao.deleteAllVideos()
        assertEquals(emptyList<Long>(), all().map { it.videoId })
    }

    @Test
    fun aSongIsMatchedByItsMusicName() {
        insert(row(1, true, false, 1000, music = "Tune"), row(2, true, false, 2000, music = "Other"),
            row(3, false, false, 3000, music = "Video only"))
        val repository = TiktokRepository(ApiClient.client, dao)
        // Another post with the same song: the song downloaded from post 1 is found.
        assertEquals(1L, repository.checkDownloadSongFile(row(9, true, false, 4000, music = "Tune"))?.videoId)
        assertEquals(2L, repository.checkDownloadSongFile(row(9, true, false, 4000, music = "Other"))?.videoId)
        // Only an exact music name matches; New matches no song row.
        assertNull(repository.checkDownloadSongFile(row(9, true, false, 4000, music = "New")))
        // Only song rows count.
        assertNull(repository.checkDownloadSongFile(row(9, true, false, 4000, music = "Video only")))
    }
}
