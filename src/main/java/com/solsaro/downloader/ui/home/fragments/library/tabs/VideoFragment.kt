/*
 * Shows the library's downloaded videos in a RecyclerView, swapping to an empty-state panel when
 * there are none, and handles opening, sharing, selecting and deleting them. init binds the
 * no-file panel, publishes itself through the companion callback, builds the adapter and then
 * observes the view model's allVideos LiveData. Each emission replaces videoList and reruns
 * checkViews, which picks the visible view and pushes the list to the adapter. Deletes go through
 * a confirmation dialog, then update videoList, the adapter, the view model and HomeFragment in
 * that order. HomeActivity's edit toolbar is shown or hidden as selection mode toggles.
 */
package com.solsaro.downloader.ui.home.fragments.library.tabs

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.solsaro.downloader.R
import com.solsaro.downloader.callback.DialogCallback
import com.solsaro.downloader.callback.IRVCallback
import com.solsaro.downloader.data.model.DownloadFileModel
import com.solsaro.downloader.databinding.FragmentVideoBinding
import com.solsaro.downloader.databinding.SnippetNoFileBinding
import com.solsaro.downloader.dialog.BottomSheetShare
import com.solsaro.downloader.dialog.BottomSheetShareCallback
import com.solsaro.downloader.dialog.BottomSheetSocialShare
import com.solsaro.downloader.dialog.DialogUtil
import com.solsaro.downloader.ui.BaseFragment
import com.solsaro.downloader.ui.home.HomeActivity
import com.solsaro.downloader.ui.home.callback.ILibraryEditOptionCallback
import com.solsaro.downloader.ui.home.fragments.HomeFragment
import com.solsaro.downloader.ui.home.fragments.adapter.VideoAdapterNew
import com.solsaro.downloader.ui.video_player.VideoActivity
import com.solsaro.downloader.utils.Helper
import com.solsaro.downloader.utils.ShareUtilsSocial

private const val TAG = "VideoFragment"

class VideoFragment : BaseFragment<FragmentVideoBinding>(), ILibraryEditOptionCallback,
    IRVCallback {

    private lateinit var shareUtilSocial: ShareUtilsSocial
    private lateinit var adapter: VideoAdapterNew

    private lateinit var bindingNoFile: SnippetNoFileBinding
    override fun getBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentVideoBinding = FragmentVideoBinding.inflate(layoutInflater, container, false)

    override fun init() {
        // The empty-state layout is an included view, so it is bound separately from the
        // fragment's root; root must already be inflated here or the !! throws.
        bindingNoFile = SnippetNoFileBinding.bind(binding?.root!!.findViewById(R.id.lay_no_file))
        setUpNoFilePanel()
        // Reading this companion field before any VideoFragment has run init throws
        // UninitializedPropertyAccessException; a later instance overwrites an earlier one.
        callback = this
        setUpRVVideos()
        // Must come after setUpRVVideos because the first emission reaches updateRv, which needs
        // the lateinit adapter.
        observeData()
    }

    private fun setUpNoFilePanel() {
        // Assumes the host activity is HomeActivity; any other host makes the cast throw.
        bindingNoFile.btnAddFile.setOnClickListener {
            (activity as HomeActivity).selectHomeFragment()
        }
    }


    /**
     * Replaced wholesale on each emission, so the adapter built in setUpRVVideos only ever saw the
     * initial empty list; later contents reach it through update calls.
     */
    private var videoList: ArrayList<DownloadFileModel> = ArrayList()
    private fun observeData() {
        HomeActivity.viewModel.allVideos.observe(viewLifecycleOwner, Observer {
            Log.e(TAG, "observeData: __VIDERO___ ${it.size}")
            // Copying into a new ArrayList keeps removals made here from touching the list held by
            // the LiveData.
            videoList = ArrayList(it)
            checkViews()
        })
    }

    /**
     * Also rerun after deletions, so removing the last video brings the empty panel back.
     */
    private fun checkViews() {
        if (videoList.isEmpty()) {
            bindingNoFile.panelNoFile.visibility = View.VISIBLE
            binding?.rvVideos?.visibility = View.GONE
        } else {
            bindingNoFile.panelNoFile.visibility = View.GONE
            binding?.rvVideos?.visibility = View.VISIBLE
            Log.e(TAG, "SUBMIT_LIST: ")
            updateRv()
        }
    }

    private fun setUpRVVideos() {
        adapter = VideoAdapterNew(this, videoList)

        binding?.rvVideos!!.layoutManager = LinearLayoutManager(
            requireContext(), LinearLayoutManager.VERTICAL, false
        )

        binding?.rvVideos!!.setHasFixedSize(true)
        binding?.rvVideos!!.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                LinearLayoutManager.VERTICAL
            )
        )
        binding?.rvVideos!!.adapter = adapter

    }

    companion object {
        lateinit var callback: ILibraryEditOptionCallback
    }


    override fun listeners() {

    }

    override fun onClickSelectAll() {
        adapter.selectAll()
    }

    /**
     * Only clears the adapter's flag; the edit toolbar is left as it is.
     */
    override fun onClickExtractCancel() {
        adapter.selectionMode = false
    }

    override fun onClickDelete() {
        Log.e(TAG, "onClickDelete: ${adapter.getCheckedItemCount}")
        Log.e(TAG, "onClickDelete: ${videoList.size}")
        // Passing an Int rather than a model makes showDeleteDialog fall back to the adapter's
        // checked-item count.
        showDeleteDialog(1)
    }

    override fun onSelectClick() {
        adapter.selectionMode = true
        onSelectionModeEnable()
    }

    override fun onSelectionModeEnable() {
        (activity as HomeActivity).showLibraryEditToolbar()

    }

    override fun onSelectionModeDisable() {
        (activity as HomeActivity).hideLibraryEditToolbar()
    }


    override fun onItemSelected(obj: Any) {
        val intent = Intent(requireContext(), VideoActivity::class.java)
        intent.putExtra(VideoActivity.FILE_EXTRA, obj as DownloadFileModel)
        startActivity(intent)
    }

    override fun onShareClicked(obj: Any) {

        // Stored in the field so the nested onShareClicked below can hand the same instance to
        // BottomSheetSocialShare.
        shareUtilSocial = ShareUtilsSocial(requireContext(), obj as DownloadFileModel)
        val callback: BottomSheetShareCallback = object : BottomSheetShareCallback {
            override fun onTiktokClicked(myObject: Any) {
                ShareUtilsSocial(requireContext(), myObject as DownloadFileModel).onTiktokClicked(1)
            }

            override fun onCopyClicked(myObject: Any) {
                Helper.copyLink(
                    (myObject as DownloadFileModel).downloadVideo
                        .shareableLink, requireContext()
                )
            }

            override fun onShareClicked(myObject: Any) {
                val shareBottomSheet: BottomSheetSocialShare =
                    BottomSheetSocialShare(myObject, shareUtilSocial, true)
                shareBottomSheet.show(childFragmentManager, "VideoFragment")
            }

            override fun onDeleteClicked(myObject: Any) {
                showDeleteDialog(myObject)
            }
        }
        val shareBottomSheet = BottomSheetShare(obj, callback)
        shareBottomSheet.show(childFragmentManager, "VideoFragment")
    }

    private fun showDeleteDialog(myObject: Any?) {
        // A single model deletes just that file; anything else deletes the adapter's checked items
        val selectedItems =
            if (myObject != null && myObject is DownloadFileModel) 1 else adapter.getCheckedItemCount
        Log.e(TAG, "showDeleteDialog: selectedItems- $selectedItems")
        val callback: DialogCallback = object : DialogCallback {
            override fun onClickOk() {
                // The count is fixed when the dialog is built. If a user checks one item and taps
                // the toolbar delete, myObject is 1, the count is 1, and the first checked item is
                // taken.
                if (selectedItems == 1) {
                    val videoToDelete: DownloadFileModel =
                        if (myObject != null && myObject is DownloadFileModel) myObject
                        else adapter.getCheckedItems[0]

                    removeItemFromList(videoToDelete)

                    Log.e(
                        TAG, "onClickOk: SINGLE_FILE ${videoToDelete.videoId} __ SIZE : ${videoList.size}"
                    )

                    // A fresh copy is handed to the adapter after the local removal, before the
                    // view model delete runs.
                    adapter.update(ArrayList(videoList))
                    HomeActivity.viewModel.deleteFile(videoToDelete)
                    HomeFragment.callback.onVideoDeleted(videoToDelete)
                } else {
                    Log.e(TAG, "onClickOk: MULTI_FILES : $selectedItems")
                    // Each checked file is removed locally, pushed to the adapter, deleted in the
                    // view model and reported to HomeFragment, one at a time.
                    adapter.getCheckedItems.forEach { file ->
                        removeItemFromList(file)
                        adapter.update(ArrayList(videoList))
                        HomeActivity.viewModel.deleteFile(file)
                        HomeFragment.callback.onVideoDeleted(file)
                    }
                }
                // Refreshes the empty state, hides the edit toolbar and only then clears the
                // adapter's selection mode.
                checkViews()
                onSelectionModeDisable()
                adapter.selectionMode = false
            }

            override fun onClickCancel() {

            }
        }
        // The dialog receives both the selected count and the total list size; a null result
        // simply shows nothing.
        val dialog =
            DialogUtil(callback, requireContext(), selectedItems, videoList.size).deleteDialogVideo()
        dialog?.show(childFragmentManager, "VideoFragment12")
    }


    /**
     * Matches on awemeID together with isWatermark, so the watermarked and clean copies of one
     * video are separate entries. Only the first match is removed; the return leaves the whole
     * function, because forEachIndexed is inline, so the list is not iterated again after being
     * modified. A null argument matches nothing.
     */
    private fun removeItemFromList(myObject: DownloadFileModel?) {
        videoList.forEachIndexed { index, downloadFileModel ->
            Log.e(
                TAG,
                "removeItemFromList: ${downloadFileModel?.downloadVideo?.awemeID} == ${myObject?.downloadVideo?.awemeID}"
            )
            if (downloadFileModel?.downloadVideo?.awemeID == myObject?.downloadVideo?.awemeID &&
                myObject != null &&
                myObject.isWatermark == downloadFileModel?.isWatermark
            ) {
                Log.e(TAG, "removeItemFromList: old_size ${videoList.size}")
                videoList.remove(downloadFileModel)
                adapter.removeItem(index)
                Log.e(TAG, "removeItemFromList: new_size ${videoList.size}")
                return
            }
        }
    }

    private fun updateRv() {
        // Passes videoList itself, whereas the delete path passes a copy.
        adapter.update(videoList)
    }
}
