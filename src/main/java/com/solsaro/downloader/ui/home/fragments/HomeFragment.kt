/*
 * Turns a pasted or typed link into download controls: the link goes to HomeFragmentViewModel for
 * validation, and each NetworkStatus it emits switches the loading, failed and extracted panels
 * and the input controls. init binds the included snippet layouts that every later step reads, so
 * it has to run before the observers and before listeners, which uses panelFailed. On success,
 * setDownloadData fills the post and song views, then for up to three files (watermark video,
 * no-watermark video, song) asks the view model for an existing copy and builds a DownloadHelper
 * that either shows the finished file or drives the download button. The companion callback lets
 * other code report deleted files, which are forwarded to those helpers.
 */
package com.solsaro.downloader.ui.home.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.fenlero.uni.Network.Model.NetworkStatus
import com.solsaro.downloader.Network.Model.NetworkResourceHolder
import com.solsaro.downloader.R
import com.solsaro.downloader.data.model.DownloadFileModel
import com.solsaro.downloader.data.model.api_models.ApiMainResponse
import com.solsaro.downloader.data.model.api_models.ApiRootResponse
import com.solsaro.downloader.data.model.api_models.Commerce_info
import com.solsaro.downloader.data.model.api_models.Play_url
import com.solsaro.downloader.databinding.FragmentHomeBinding
import com.solsaro.downloader.databinding.SnippetBtnAdDownloadBinding
import com.solsaro.downloader.databinding.SnippetFileDownloadedBinding
import com.solsaro.downloader.databinding.SnippetVideoExtractBinding
import com.solsaro.downloader.ui.BaseFragment
import com.solsaro.downloader.ui.home.HomeActivity
import com.solsaro.downloader.ui.home.callback.IDeletedFileCallback
import com.solsaro.downloader.ui.home.view_model.HomeFragmentViewModel
import com.solsaro.downloader.ui.home.view_model.HomeFragmentViewModelFactory
import com.solsaro.downloader.utils.DownloadHelper
import com.solsaro.downloader.utils.Helper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.apache.commons.text.StringEscapeUtils

class HomeFragment : BaseFragment<FragmentHomeBinding>(), IDeletedFileCallback {
    /**
     * Last non-blank trimmed text seen by the TextWatcher or set by paste; extractAppDetails only
     * checks that it is non-empty, then sends the edit text itself.
     */
    private var enterString: String = ""
    /**
     * True while the help list is expanded; flipped after each toggle.
     */
    private var helpToggle = false
    /**
     * These lateinit bindings are all assigned in init; reading one before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewDownloadVideoNoWatermark: SnippetFileDownloadedBinding
    private lateinit var viewDownloadVideoWatermark: SnippetFileDownloadedBinding
    private lateinit var viewDownloadSong: SnippetFileDownloadedBinding
    private lateinit var btnVidDownloadBindingWatermark: SnippetBtnAdDownloadBinding
    private lateinit var btnVidDownloadBindingNoWatermark: SnippetBtnAdDownloadBinding
    /**
     * Null until the first existence check emits, then replaced by a new helper on each emission;
     * onDestroy and the delete callbacks use safe calls for this reason.
     */
    private var videoWatermarkDownloader: DownloadHelper? = null
    private var videoNoWatermarkDownloader: DownloadHelper? = null
    private var songDownloader: DownloadHelper? = null
    private lateinit var btnSongDownloadBinding: SnippetBtnAdDownloadBinding
    private lateinit var bindingPanelDownloaded: SnippetVideoExtractBinding
    private lateinit var panelLoading: FrameLayout
    private lateinit var panelFailed: FrameLayout
    private lateinit var homeFragmentViewModel: HomeFragmentViewModel
    companion object {
        /**
         * Static reference set to this in init, so it always points at the most recently
         * initialised fragment; reading it before any init throws.
         */
        lateinit var callback: IDeletedFileCallback
    }
    override fun getBinding(
        layoutInflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): FragmentHomeBinding {
        // attachToParent is false because the fragment machinery adds the returned root to the
        // container itself.
        return FragmentHomeBinding.inflate(layoutInflater, container, false)
    }

    override fun init() {
        callback = this
        // The panels are included layouts, so each is looked up by id and bound; the !! throws
        // NullPointerException if the view binding is null or an id is missing.
        bindingPanelDownloaded = SnippetVideoExtractBinding.bind(
            binding?.root?.findViewById(R.id.panel_extract_file)!!
        )
        panelLoading = binding?.root?.findViewById<FrameLayout>(R.id.panel_loading)!!
        panelFailed = binding?.root?.findViewById<FrameLayout>(R.id.panel_failed)!!
        // All three state panels start hidden and stay so until the first status arrives.
        bindingPanelDownloaded.panelExtracted.visibility = View.GONE
        panelLoading.visibility = View.GONE
        panelFailed.visibility = View.GONE
        // The factory passes the repository held by HomeActivity plus this context; the view model
        // is scoped to this fragment.
        homeFragmentViewModel = ViewModelProvider(
            this,
            HomeFragmentViewModelFactory(
                HomeActivity.repository, requireContext()
            )
        )[HomeFragmentViewModel::class.java]
        btnVidDownloadBindingWatermark = SnippetBtnAdDownloadBinding.bind(
            binding?.root?.findViewById(R.id.btn_holder_vid_watermark)!!
        )
        btnVidDownloadBindingNoWatermark = SnippetBtnAdDownloadBinding.bind(
            binding?.root?.findViewById(R.id.btn_holder_vid_no_watermark)!!
        )
        btnSongDownloadBinding = SnippetBtnAdDownloadBinding.bind(
            binding!!.root.findViewById(R.id.btn_holder_song)
        )

        viewDownloadVideoWatermark = SnippetFileDownloadedBinding.bind(
            binding?.root?.findViewById(R.id.view_vid_download_watermark)!!
        )
        viewDownloadVideoNoWatermark = SnippetFileDownloadedBinding.bind(
            binding?.root?.findViewById(R.id.view_vid_download_no_watermark)!!
        )
        viewDownloadSong = SnippetFileDownloadedBinding.bind(
            binding?.root?.findViewById(R.id.view_song_download)!!
        )

        // setupHelpList also calls setUpData, which writes into the button bindings, so it must
        // follow the bind calls above.
        setupHelpList()
        observers()
    }

    private fun observers() {
        // Observed with viewLifecycleOwner, so updates stop once the fragment's view is destroyed.
        homeFragmentViewModel.getUrlResponse.observe(viewLifecycleOwner) {
            when (it.status) {
                NetworkStatus.SUCCESS -> {
                    networkSuccessViews(it)
                }

                NetworkStatus.ERROR -> {
                    networkErrorViews(it)
                }

                NetworkStatus.LOADING -> {
                    networkLoadingViews(it)
                }

                NetworkStatus.INVALID_URL -> {
                    networkInvalidUrlViews(it)
                }

                else -> {}
            }
        }
        // Song-only responses carry music_info rather than a full post, so they are wrapped before
        // reaching the shared view methods.
        homeFragmentViewModel.getUrlSongResponse.observe(viewLifecycleOwner) {
            Log.e("HomeFragment", "SONG_DATA: $it")
            // Without music_info nothing can be shown; the view model's showError is called and
            // this emission is dropped.
            if (it.data?.music_info == null) {
                homeFragmentViewModel.showError()
                return@observe
            }
            // Wrap the song-only result in a placeholder post so the common views can show it
            val response = NetworkResourceHolder(
                NetworkStatus.INVALID_URL,
                ApiRootResponse(
                    ApiMainResponse(
                        null, 1, null, 1, 1, 1, false, 1,
                        Commerce_info(false, false, false),
                        1, "", "", "", 1, 1, false, false, 1, false, false, 1, false,
                        12, 21, 23, 23, null, "23",
                        it.data?.music_info,
                        false, false, false, false, 23, "", null,
                        it.data?.music_info?.share_info!!,
                        it.data?.music_info?.share_info?.share_url!!,
                        "", null, null, 1, null, null, false, false
                    ),
                    it.data?.extra,
                    it.data?.log_pb,
                    it.data?.status_code!!
                ),
                ""
            )
            // The song response's own status chooses the view state; the placeholder's INVALID_URL
            // status is never read by the view methods, which only use its data. The !! calls
            // above throw if share_info, share_url or status_code is missing.
            when (it.status) {
                NetworkStatus.SUCCESS -> {
                    // onlySong = true makes setDownloadData hide the video sub-panel and require a
                    // song play URL.
                    networkSuccessViews(
                        response, true
                    )
                }

                NetworkStatus.ERROR -> {
                    networkErrorViews(response)
                }

                NetworkStatus.LOADING -> {
                    networkLoadingViews(response)
                }

                NetworkStatus.INVALID_URL -> {
                    networkInvalidUrlViews(response)
                }

                else -> {}
            }
        }
    }

    /**
     * Restores the inputs so the user can correct the link, and shows both the inline invalid-link
     * label and a toast.
     */
    private fun networkInvalidUrlViews(
        resourse: NetworkResourceHolder<ApiRootResponse>,
    ) {
        bindingPanelDownloaded.panelExtracted.visibility = View.GONE
        panelLoading.visibility = View.GONE
        panelFailed.visibility = View.GONE
        binding?.btnExtract?.isEnabled = true
        binding?.edSearch?.isEnabled = true
        binding?.txInvalidLink?.visibility = View.VISIBLE
        Toast.makeText(
            requireContext(),
            getString(R.string.invalid_link),
            Toast.LENGTH_SHORT
        ).show()
        // Undoes the "extracting" label set while loading.
        binding?.btnExtract?.text = resources.getString(R.string.extract)
        binding?.btnClearTxt?.isEnabled = true
        Helper.hideKeyboard(requireActivity())
    }

    /**
     * Inputs are disabled while a request runs so no second extraction can start from the UI.
     */
    private fun networkLoadingViews(resourse: NetworkResourceHolder<ApiRootResponse>) {
        panelLoading.visibility = View.VISIBLE
        panelFailed.visibility = View.GONE
        bindingPanelDownloaded.panelExtracted.visibility = View.GONE

        binding?.txInvalidLink?.visibility = View.INVISIBLE
        binding?.btnExtract?.isEnabled = false
        binding?.edSearch?.isEnabled = false
        binding?.btnClearTxt?.isEnabled = false
        // Clears the previous result first, so views hidden by an earlier song-only or
        // address-less result come back.
        resetExtractedViews()
        binding?.btnExtract?.text = resources.getString(R.string.extracting)
        Helper.hideKeyboard(requireActivity())
    }

    /**
     * Unlike the invalid-link path, this leaves txInvalidLink as it was and shows the failed panel
     * instead.
     */
    private fun networkErrorViews(resourse: NetworkResourceHolder<ApiRootResponse>) {
        panelLoading.visibility = View.GONE
        panelFailed.visibility = View.VISIBLE

        binding?.btnExtract?.isEnabled = true
        binding?.edSearch?.isEnabled = true
        binding?.btnExtract?.text = resources.getString(R.string.extract)
        binding?.btnClearTxt?.isEnabled = true

        bindingPanelDownloaded.panelExtracted.visibility = View.GONE
    }

    private fun networkSuccessViews(
        resourse: NetworkResourceHolder<ApiRootResponse>,
        onlySong: Boolean = false
    ) {
        panelLoading.visibility = View.GONE
        bindingPanelDownloaded.panelExtracted.visibility = View.VISIBLE

        // Extract stays disabled after success; typing non-blank text or pressing clear re-enables
        // it.
        binding?.btnExtract?.isEnabled = false
        binding?.edSearch?.isEnabled = true
        setDownloadData(resourse, onlySong)

        binding?.btnExtract?.text = resources.getString(R.string.extract)
        binding?.btnClearTxt?.isEnabled = true
        Helper.hideKeyboard(requireActivity())
    }

    /**
     * Returns every sub-panel and download button to visible with zero progress, and hides the
     * finished-file views, so a new extraction starts from download buttons.
     */
    private fun resetExtractedViews() {
        setUpData()
        binding?.btnExtract?.text = resources.getString(R.string.extract)
        bindingPanelDownloaded.subPanelSong.visibility = View.VISIBLE
        bindingPanelDownloaded.subPanelVid.visibility = View.VISIBLE
        btnVidDownloadBindingWatermark.root.visibility = View.VISIBLE
        btnVidDownloadBindingNoWatermark.root.visibility = View.VISIBLE
        btnSongDownloadBinding.root.visibility = View.VISIBLE
        btnSongDownloadBinding.progress.progress = 0f
        btnVidDownloadBindingNoWatermark.progress.progress = 0f
        btnVidDownloadBindingWatermark.progress.progress = 0f
        btnVidDownloadBindingWatermark.btnText
        viewDownloadVideoWatermark.rootView.visibility = View.GONE
        viewDownloadVideoNoWatermark.rootView.visibility = View.GONE
        viewDownloadSong.rootView.visibility = View.GONE
    }

    /**
     * Set up UI Elements to initiate download of video/song.
     *
     * onlySong skips the video files and sets up only the song.
     * */
    private fun setDownloadData(
        resourse: NetworkResourceHolder<ApiRootResponse>,
        onlySong: Boolean
    ) {
        // Only assigned on the song-only path, where an empty URL list aborts before the song
        // model is built.
        var playUrl: Play_url? = null
        // A response without the main post object cannot fill any view, so the error path is taken
        // before touching the panels.
        if (resourse.data?.apiMainResponse == null) {
            homeFragmentViewModel.showError()
            return
        }
        Log.e("HomeFragment", "setDownloadData: ${resourse.data?.apiMainResponse}")
        Log.e("HomeFragment", "setDownloadData_Video: ${resourse.data?.apiMainResponse?.video?.play_addr_h264}")
        if (!onlySong) {
            bindingPanelDownloaded.panelExtracted.visibility = View.VISIBLE
            // url_list.last() takes the final entry of each list; it throws NoSuchElementException
            // on an empty list, while a null list passes null to Glide.
            Glide.with(this).load(resourse.data?.apiMainResponse?.video?.cover?.url_list?.last())
                .into(bindingPanelDownloaded.imgVideoCover)

            Glide.with(this).load(resourse.data?.apiMainResponse?.author?.avatar_thumb?.url_list?.last())
                .into(bindingPanelDownloaded.imageProfile)

            bindingPanelDownloaded.txNameAuthor.text = resourse.data?.apiMainResponse?.author?.unique_id
            // An empty description falls back to the last H.264 play URL; the !! throws if that
            // address is absent.
            val postDesc =
                if (TextUtils.isEmpty(resourse.data?.apiMainResponse?.desc)) resourse.data?.apiMainResponse?.video?.play_addr_h264?.url_list?.last()!! else resourse.data?.apiMainResponse?.desc
            bindingPanelDownloaded.txPostDesc.text = postDesc

            // Only this first model is guarded: a failure shows the error, hides the panels and
            // returns before any helper or song view is set up.
            val videoWatermarkModel = try {
                Helper.generateDownloadFileModel(
                    resourse,
                    Helper.createDownloadFile(true, requireActivity()).absolutePath,
                    false, true
                )
            } catch (e: Exception) {
                e.printStackTrace()
                homeFragmentViewModel.showError()
                bindingPanelDownloaded.panelExtracted.visibility = View.GONE
                panelLoading.visibility = View.GONE
                return
            }
            // A non-null result is handed to downloadCompleted; null leads to helperBody, which
            // sets up the download button.
            homeFragmentViewModel.checkDownloadFile(videoWatermarkModel).observe(this) {
                videoWatermarkDownloader = DownloadHelper(
                    videoWatermarkModel,
                    btnVidDownloadBindingWatermark,
                    viewDownloadVideoWatermark,
                    this@HomeFragment
                )
                if (it != null) {
                    Log.e("HomeFragment", "file_exists_watermark: $it")
                    videoWatermarkDownloader?.downloadCompleted(it)
                } else {
                    videoWatermarkDownloader?.helperBody()
                }
            }
            // Same call as the watermark model except the last flag is false; an exception here is
            // not caught.
            val videoNoWatermarkModel = Helper.generateDownloadFileModel(
                resourse,
                Helper.createDownloadFile(true, requireActivity()).absolutePath,
                false, false
            )
            homeFragmentViewModel.checkDownloadFile(videoNoWatermarkModel).observe(this) {
                videoNoWatermarkDownloader = DownloadHelper(
                    videoNoWatermarkModel,
                    btnVidDownloadBindingNoWatermark,
                    viewDownloadVideoNoWatermark,
                    this@HomeFragment
                )
                if (it != null) {
                    Log.e("HomeFragment", "file_exists_no_watermark: $it")
                    videoNoWatermarkDownloader?.downloadCompleted(it)
                } else {
                    videoNoWatermarkDownloader?.helperBody()
                }
            }

            // The no-watermark button is hidden only when all three play addresses are null; the
            // watermark button depends on download_addr alone.
            if (resourse.data?.apiMainResponse?.video?.play_addr_h264 == null && resourse.data?.apiMainResponse?.video?.play_addr == null && resourse.data?.apiMainResponse?.video?.play_addr_bytevc1 == null) {
                btnVidDownloadBindingNoWatermark.root.visibility = View.GONE
            }
            if (resourse.data?.apiMainResponse?.video?.download_addr == null) {
                btnVidDownloadBindingWatermark.root.visibility = View.GONE
            }
        } else {
            // In song-only mode the video sub-panel is hidden and the code below fills only the
            // song section, which runs in both modes.
            bindingPanelDownloaded.subPanelVid.visibility = View.GONE
        }

        // unescapeJava turns Java escape sequences in the URL into their characters, e.g. a
        // literal backslash-u0026 becomes "&", before Glide loads it.
        Glide.with(this).load(
            StringEscapeUtils.unescapeJava(
                resourse.data?.apiMainResponse?.music?.avatar_thumb?.url_list?.last()
            )
        ).into(bindingPanelDownloaded.imgSongCover)
        bindingPanelDownloaded.txSongName.text =
            resourse.data?.apiMainResponse?.music?.title
        bindingPanelDownloaded.txSongAlbum.text =
            resourse.data?.apiMainResponse?.music?.author
        // The !! throws if music or its duration is absent; the value is truncated to Int seconds
        // before formatting.
        val audioDuration = resourse.data?.apiMainResponse?.music?.duration!!
        bindingPanelDownloaded.txSongDuration.text =
            Helper.formatSecondsToMinutes(audioDuration.toInt())
        // Only song-only mode checks play_url; after a full post the song model is built even if
        // the URL list is empty.
        if (onlySong) {
            playUrl = resourse.data?.apiMainResponse?.music?.play_url!!
            if (playUrl.url_list.isNullOrEmpty()) {
                // The failed panel gets a song-specific message here; setUpData puts the general
                // message back on the next loading state.
                bindingPanelDownloaded.panelExtracted.visibility = View.GONE
                panelFailed.visibility = View.VISIBLE
                panelFailed.findViewById<TextView>(R.id.tx_failed).text =
                    resources.getString(R.string.failed_to_extract_song)
                return
            }
        }

        // Unlike both video models, this uses createDownloadFile(false, ...) and passes true as
        // the third argument, leaving the fourth at its default.
        val songDownloadModel = Helper.generateDownloadFileModel(
            resourse,
            Helper.createDownloadFile(false, requireActivity()).absolutePath,
            true
        )
        // Uses the song-specific check; the result is handled like the video checks, with the
        // helper rebuilt on every emission.
        homeFragmentViewModel.checkDownloadSongFile(songDownloadModel).observe(this) {
            songDownloader = DownloadHelper(
                songDownloadModel,
                btnSongDownloadBinding,
                viewDownloadSong,
                this@HomeFragment
            )
            if (it != null) {
                Log.e("HomeFragment", "file_exists_song: $it")
                songDownloader?.downloadCompleted(it)
            } else {
                Log.e("HomeFragment", "file_exists_not_song: ")
                songDownloader?.helperBody()
            }
        }
    }

    private fun setupHelpList() {
        // Fills the help list from a string array resource; the list itself starts in whatever
        // visibility the layout gives it.
        val data = resources.getStringArray(R.array.help_list)
        val adapter = ArrayAdapter(
            requireContext(), R.layout.my_list_item, data
        )
        binding?.listHelp?.adapter = adapter
        // Sets the initial button labels before any extraction.
        setUpData()
    }

    private fun setUpData() {
        // Resets labels and progress that a previous download or failure changed; called at setup
        // and from resetExtractedViews.
        btnSongDownloadBinding.btnText.text = resources.getString(R.string.download_song)
        btnSongDownloadBinding.progress.progress = 0f
        panelFailed.findViewById<TextView>(R.id.tx_failed).text =
            resources.getString(R.string.failed_to_extract_media_files)
        btnVidDownloadBindingNoWatermark.progress.progress = 0f
        btnVidDownloadBindingNoWatermark.btnText.text =
            resources.getString(R.string.no_watermark)
        btnVidDownloadBindingWatermark.btnText.text = resources.getString(R.string.watermark)
        viewDownloadSong.txDescription.text = resources.getString(R.string.audio_downloaded)
        // The song's finished-file view has no watermark label, and only the watermark button
        // hides its extra image.
        viewDownloadSong.txWatermark.visibility = View.GONE
        btnVidDownloadBindingWatermark.imgAdd.visibility = View.GONE
        btnVidDownloadBindingWatermark.btnText.text =
            resources.getString(R.string.watermark)
        viewDownloadVideoNoWatermark.txWatermark.text =
            resources.getString(R.string.no_watermark)
    }

    override fun listeners() {
        binding?.btnDropDown?.setOnClickListener { toggleInfoPannel() }
        binding?.infoPanel?.setOnClickListener { toggleInfoPannel() }

        // Clipboard text that is empty or the literal string "null" is rejected with a toast;
        // otherwise it fills the field.
        binding?.btnPaste?.setOnClickListener {
            try {
                val txt = Helper.getClipboardText(requireContext())
                if (TextUtils.isEmpty(txt) || txt == "null") {
                    Toast.makeText(
                        requireContext(),
                        resources.getString(R.string.no_link_to_paste),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    // Returning here also skips the auto-extract below.
                    return@setOnClickListener
                } else {
                    setText(txt)
                }
                // When HomeActivity.isAutosaveEnable is set, a successful paste starts extraction
                // at once.
                if(HomeActivity.isAutosaveEnable){
                    extractAppDetails()
                }
            } catch (e: Exception) {
                // Failures from the clipboard read or the extraction call are only printed.
                e.printStackTrace()
            }
        }

        // Hides loading and failed panels and re-enables extract, but leaves the extracted panel
        // as it was.
        binding?.btnClearTxt?.setOnClickListener {
            clearText()
            binding?.btnExtract?.isEnabled = true
            panelLoading.visibility = View.GONE
            panelFailed.visibility = View.GONE
        }

        binding?.btnExtract?.setOnClickListener { extractAppDetails() }

        // Only afterTextChanged acts; the other two callbacks are empty.
        binding?.edSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // On blank text only the erase button is hidden; enterString keeps its previous
                // non-blank value.
                if (!TextUtils.isEmpty(s?.trim())) {
                    enterString = s.toString().trim()
                    Log.i("HomeFragment", "listeners: $enterString")
                    showEraseTextBtn()
                    binding?.btnExtract?.isEnabled = true
                    binding?.txInvalidLink?.visibility = View.INVISIBLE
                } else {
                    hideEraseTextBtn()
                }
            }
        })

        // Retry reruns extraction with whatever text the field holds now.
        panelFailed.findViewById<MaterialButton>(R.id.btn_try_again).setOnClickListener {
            extractAppDetails()
        }
    }

    private fun extractAppDetails() {
        if (!TextUtils.isEmpty(enterString)) {
            // Runs validation on Dispatchers.IO in a standalone CoroutineScope; the result comes
            // back through the LiveData observed in observers.
            CoroutineScope(Dispatchers.IO).launch {
                homeFragmentViewModel.validateUrl(binding?.edSearch?.text.toString())
            }
        } else {
            Toast.makeText(
                requireContext(), getString(R.string.enter_a_url), Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Arrow rotation 90 means collapsed and 270 expanded.
     */
    private fun toggleInfoPannel() {
        if (helpToggle) {
            binding?.btnDropDown?.rotation = 90f
            binding?.listHelp?.visibility = View.GONE
        } else {
            binding?.btnDropDown?.rotation = 270f
            binding?.listHelp?.visibility = View.VISIBLE
        }
        helpToggle = !helpToggle
    }

    private fun clearText() {
        enterString = ""
        // Setting empty text also fires afterTextChanged, which takes the blank branch and hides
        // the erase button again.
        binding?.edSearch?.setText("")
        hideEraseTextBtn()
    }

    private fun hideEraseTextBtn() {
        binding?.btnPaste?.visibility = View.VISIBLE
        binding?.btnClearTxt?.visibility = View.GONE
    }

    private fun setText(txt: String) {
        // setText below fires the TextWatcher synchronously, which overwrites this with the
        // trimmed text, e.g. " abc " ends as "abc".
        enterString = txt
        binding?.edSearch?.setText(txt)
        showEraseTextBtn()
    }

    private fun showEraseTextBtn() {
        binding?.btnPaste?.visibility = View.GONE
        binding?.btnClearTxt?.visibility = View.VISIBLE
    }

    /**
     * Helpers are disposed before super.onDestroy, while the fragment is still alive.
     */
    override fun onDestroy() {
        videoWatermarkDownloader?.disposeEverything()
        videoNoWatermarkDownloader?.disposeEverything()
        songDownloader?.disposeEverything()
        super.onDestroy()
    }

    /**Callback triggered when a downloaded file is deleted*/
    override fun onVideoDeleted(file: DownloadFileModel) {
        // The deleted file is sent to both video helpers, since the model alone does not say which
        // one it belongs to; helpers not yet created are skipped.
        videoWatermarkDownloader?.triggerFileDeleteEvent(file)
        videoNoWatermarkDownloader?.triggerFileDeleteEvent(file)
    }

    override fun onSongDeleted(file: DownloadFileModel) {
        // Song deletions only concern the song helper.
        songDownloader?.triggerFileDeleteEvent(file)
    }
}
