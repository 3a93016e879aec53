/*
 * Plays a downloaded video from local storage with ExoPlayer and offers share, copy, TikTok and
 * delete actions on it. onCreate reads a DownloadFileModel from the intent, checks that its file
 * still exists, and only then builds the player and wires the click listeners; otherwise it shows
 * a toast and closes. Deleting goes through a confirmation dialog, then updates the home view
 * model, removes the file from disk, notifies the home fragment and closes. onDestroy stops and
 * releases the player.
 */
package com.solsaro.downloader.ui.video_player

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.solsaro.downloader.callback.DialogCallback
import com.solsaro.downloader.data.model.DownloadFileModel
import com.solsaro.downloader.databinding.ActivityVideoBinding
import com.solsaro.downloader.dialog.BottomSheetShare
import com.solsaro.downloader.dialog.BottomSheetShareCallback
import com.solsaro.downloader.dialog.DialogUtil
import com.solsaro.downloader.ui.home.HomeActivity
import com.solsaro.downloader.ui.home.fragments.HomeFragment
import com.solsaro.downloader.utils.Helper
import com.solsaro.downloader.utils.ShareUtils
import com.solsaro.downloader.utils.ShareUtilsSocial
import java.io.File

/**
 * Used as the fragment-manager tag for the options bottom sheet, and with a suffix for the delete
 * dialog.
 */
private const val TAG = "VideoActivity"

class VideoActivity : AppCompatActivity() {

    lateinit var binding: ActivityVideoBinding


    /**
     * Set once in onCreate from the intent extra; every action below works on its pathToDownload.
     */
    lateinit var currentFile: DownloadFileModel
    private var shareUtilSocial: ShareUtilsSocial? = null

    /**
     * Stays null when the file is missing, because myInit never runs then, so every use goes
     * through a safe call.
     */
    var player: SimpleExoPlayer? = null

    companion object {
        /**
         * Callers put a Serializable DownloadFileModel under this key.
         */
        const val FILE_EXTRA = "FILE_EXTRA"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoBinding.inflate(layoutInflater)
        currentFile = intent.extras?.getSerializable(FILE_EXTRA) as DownloadFileModel
        setContentView(binding.root)
        // The file is checked before any player is built, so a file removed since it was listed
        // closes the screen instead of opening an empty player.
        if (File(currentFile.pathToDownload).exists()) {
            myInit()
            listeners()
        } else {
            Toast.makeText(this, "File not Found!", Toast.LENGTH_LONG).show()
            finish()
        }
    }

    private fun myInit() {
        shareUtilSocial = ShareUtilsSocial(this, currentFile)
        // The steps run in order: set the media item, prepare, attach to the view, then start
        // playback.
        player = SimpleExoPlayer.Builder(this).build()

        val mediaItem: MediaItem = MediaItem.fromUri(Uri.fromFile(File(currentFile.pathToDownload)))
        player?.setMediaItem(mediaItem)

        player?.prepare()
        binding.playerView.player = player
        player?.play()
    }

    private fun listeners() {
        binding.btnOptions.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                BottomSheetShare(currentFile.pathToDownload, object : BottomSheetShareCallback {

                    override fun onTiktokClicked(myObject: Any) {
                        ShareUtils(this@VideoActivity, currentFile, supportFragmentManager)
                            .onTiktokClicked(currentFile)
                    }

                    override fun onCopyClicked(myObject: Any) {
                        ShareUtils(applicationContext, currentFile, supportFragmentManager)
                            .onCopyClicked(currentFile)
                    }

                    override fun onShareClicked(myObject: Any) {
                        ShareUtils(this@VideoActivity, currentFile, supportFragmentManager)
                            .onShareClicked(currentFile)
                    }

                    // Nothing is deleted until the user confirms in the dialog.
                    override fun onDeleteClicked(myObject: Any) {
                        DialogUtil(object : DialogCallback {
                            override fun onClickOk() {
                                // The record is removed from the view model first, then the file
                                // is removed from disk, then the home list is told, and finishing
                                // comes last.
                                HomeActivity.viewModel.deleteFile(currentFile)
                                Helper.deleteFile(
                                    File(
                                        currentFile.pathToDownload
                                    ), applicationContext
                                )
                                HomeFragment.callback.onVideoDeleted(currentFile)
                                this@VideoActivity.finish()
                            }

                            // Cancel leaves the file and the list unchanged.
                            override fun onClickCancel() {

                            }

                        }, this@VideoActivity, 1, 9).deleteDialogVideo()
                            ?.show(
                                supportFragmentManager,
                                TAG + "12"
                            )
                    }


                })
                    .show(supportFragmentManager, TAG)
            }


        })


        // The toolbar's navigation button closes the player screen.
        binding.toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }

        })

        binding.btnTiktok.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Each tap builds a new ShareUtilsSocial for the current file.
                ShareUtilsSocial(this@VideoActivity, currentFile).onTiktokClicked(1)
            }

        })


    }


    /**
     * Playback is halted, rewound and released before super.onDestroy, and the player must not be
     * used after release.
     */
    override fun onDestroy() {
        player?.playWhenReady = false
        player?.stop()
        player?.seekTo(0)
        player?.release()
        super.onDestroy()

    }
}
