/*
 * Shows the user's downloaded songs as a list in a library tab, or an add-song panel when there
 * are none. init registers the static callback, prepares the empty panel and the RecyclerView,
 * then observes the activity's shared view model. Each emission replaces songList and runs
 * checkViews again. The activity's edit toolbar drives selection through the
 * ILibraryEditOptionCallback methods, and the adapter reports taps and share requests back through
 * IRVCallback. Deleting goes through a confirmation dialog that removes items from the list, asks
 * the view model to delete them and notifies the home fragment.
 */
package com.solsaro.downloader.ui.home.fragments.library.tabs

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solsaro.downloader.R
import com.solsaro.downloader.callback.DialogCallback
import com.solsaro.downloader.callback.IRVCallback
import com.solsaro.downloader.data.model.DownloadFileModel
import com.solsaro.downloader.databinding.FragmentSongBinding
import com.solsaro.downloader.databinding.SnippetNoFileBinding
import com.solsaro.downloader.dialog.BottomSheetShare
import com.solsaro.downloader.dialog.BottomSheetShareCallback
import com.solsaro.downloader.dialog.DialogUtil
import com.solsaro.downloader.ui.BaseFragment
import com.solsaro.downloader.ui.home.HomeActivity
import com.solsaro.downloader.ui.home.callback.ILibraryEditOptionCallback
import com.solsaro.downloader.ui.home.fragments.HomeFragment
import com.solsaro.downloader.ui.home.fragments.adapter.SongAdapterNew
import com.solsaro.downloader.utils.Helper
import com.solsaro.downloader.utils.ShareUtilsSocial

private const val TAG = "SongFragment"

class SongFragment : BaseFragment<FragmentSongBinding>(), ILibraryEditOptionCallback, IRVCallback {

    private var songTracker: SelectionTracker<String>? = null
    private lateinit var adapter: SongAdapterNew
    private lateinit var bindingNoFile: SnippetNoFileBinding
    private lateinit var shareUtilSocial: ShareUtilsSocial

    /**
     * Replaced with a fresh copy on each view model emission. The delete path changes it in place
     * and hands copies to the adapter.
     */
    private var songList: ArrayList<DownloadFileModel> = arrayListOf()

    companion object {
        // Holds whichever SongFragment instance ran init most recently. Reading it before any init
        // has run throws, because it is lateinit.
        lateinit var callback: ILibraryEditOptionCallback
    }

    override fun getBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentSongBinding = FragmentSongBinding.inflate(layoutInflater, container, false)

    override fun init() {
        callback = this
        // Binds the included no-file layout by its id and hides it until checkViews decides what
        // to show.
        bindingNoFile = SnippetNoFileBinding.bind(binding?.root!!.findViewById(R.id.lay_no_file))
            .apply { panelNoFile.visibility = View.GONE }

        // The order matters: setUpRVSongs must create the adapter before observeData, since an
        // emission runs checkViews and then updateRv, which uses the lateinit adapter.
        setUpNoFilePanel()
        setUpRVSongs()
        observeData()
    }

    override fun listeners() {
    }

    private fun setUpNoFilePanel() {
        bindingNoFile.btnAddFile.text = resources.getString(R.string.add_song)
        bindingNoFile.txNoFileTitle.text = resources.getString(R.string.no_songs)
        bindingNoFile.txNoFileDesc.text = resources.getString(R.string.you_haven_t_added_any_song_yet)

        // Switches the host activity to its home fragment. The cast throws if the host is not a
        // HomeActivity.
        bindingNoFile.btnAddFile.setOnClickListener {
            (activity as HomeActivity).selectHomeFragment()
        }
    }

    private fun observeData() {
        // The observer is bound to the view's lifecycle, so it stops when the view is destroyed.
        // Copying the list keeps local removals from changing the list the LiveData emitted.
        HomeActivity.viewModel.allSongs.observe(viewLifecycleOwner) {
            songList = ArrayList(it)
            checkViews()
        }
    }

    private fun checkViews() {
        // For an empty list the panel is shown, and updateRv is skipped, so the adapter keeps its
        // last contents behind the hidden list.
        if (songList.isEmpty()) {
            bindingNoFile.panelNoFile.visibility = View.VISIBLE
            binding?.rvSongs?.visibility = View.GONE

        } else {
            bindingNoFile.panelNoFile.visibility = View.GONE
            binding?.rvSongs?.visibility = View.VISIBLE
            Log.e(TAG, "SUBMIT_LIST: ")
            updateRv()
        }
    }

    private fun setUpRVSongs() {
        // The adapter starts with the initial empty songList. Later emissions reach it only
        // through update, because songList is reassigned rather than filled.
        adapter = SongAdapterNew(this, songList)
        binding?.rvSongs!!.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding?.rvSongs!!.setHasFixedSize(true)
        binding?.rvSongs!!.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                LinearLayoutManager.VERTICAL
            )
        )
        binding?.rvSongs!!.adapter = adapter
    }


    override fun onClickSelectAll() {
        adapter.selectAll()
    }

    override fun onClickExtractCancel() {
        adapter.selectionMode = false
    }

    override fun onClickDelete() {
        Log.e(TAG, "onClickDelete: ${adapter.getCheckedItems}")
        Log.e(TAG, "onClickDelete: ${songList.size}")
        // The Int 1 is not a DownloadFileModel, so showDeleteDialog falls back to the adapter's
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

    private fun initSongTracker() {
    }

    override fun onItemSelected(obj: Any) {
        // obj must be a DownloadFileModel, or the cast throws.
        shareUtilSocial = ShareUtilsSocial(requireContext(), obj as DownloadFileModel)
        shareUtilSocial.onPlayMedia(obj)
    }

    override fun onShareClicked(obj: Any) {
        shareUtilSocial = ShareUtilsSocial(requireContext(), obj as DownloadFileModel)
        BottomSheetShare(obj, object : BottomSheetShareCallback {
            override fun onDeleteClicked(myObject: Any) {
                // The sheet passes the model itself, so the dialog treats this as a single-song
                // delete.
                showDeleteDialog(myObject)
            }


            override fun onShareClicked(myObject: Any) {
                ShareUtilsSocial(requireContext(), obj).onMoreClicked(obj, false)
            }

            override fun onCopyClicked(myObject: Any) {
                Helper.copyLink((myObject as DownloadFileModel).downloadVideo.shareableLink, requireContext())
            }

            override fun onTiktokClicked(myObject: Any) {
                ShareUtilsSocial(requireContext(), myObject as DownloadFileModel).onTiktokClicked(1)

            }

        }).show(childFragmentManager, "SongFragment")
    }

    /**
     *  show custom dialog for (Single/Multi) songs delete
     */
    private fun showDeleteDialog(myObject: Any?) {
        // a song passed in directly counts as one, otherwise the checked items are used
        val selectedItems = if (myObject is DownloadFileModel) 1 else adapter.getCheckedItemCount
        Log.e(TAG, "showDeleteDialog: selectedItems- $selectedItems")


        DialogUtil(object : DialogCallback {
            override fun onClickOk() {
                // Example: a toolbar delete with one checked song gives selectedItems 1 while
                // myObject is the Int 1. The safe cast then yields null, and getCheckedItems[0] is
                // deleted.
                if (selectedItems == 1) {
                    val selectedItem = (myObject as? DownloadFileModel) ?: adapter.getCheckedItems[0]
                    removeItemFromList(selectedItem)

                    Log.e(TAG, "onClickOk: SINGLE_FILE ${selectedItem.videoId} __ SIZE : ${songList.size}")
                    adapter.update(ArrayList(songList))
                    HomeActivity.viewModel.deleteFile(selectedItem)

                    HomeFragment.callback.onSongDeleted(selectedItem)
                } else {
                    Log.e(TAG, "onClickOk: MULTI_FILES : $selectedItems")

                    // For each checked item, removes it from the list, refreshes the adapter with
                    // a copy, asks the view model to delete it and notifies the home fragment.
                    adapter.getCheckedItems.forEach { item ->
                        removeItemFromList(item)
                        adapter.update(ArrayList(songList))

                        Log.e(
                            TAG,
                            "********** onClickOk: ${item.downloadVideo.awemeID} ,, song: ${item.isSong} ,, watermark: ${item.isWatermark}"
                        )
                        HomeActivity.viewModel.deleteFile(item)

                        HomeFragment.callback.onSongDeleted(item)
                    }
                }
                // Runs after both branches: shows the empty panel if the list is now empty, then
                // hides the edit toolbar and leaves selection mode.
                checkViews()
                onSelectionModeDisable()
                adapter.selectionMode = false
            }

            override fun onClickCancel() {
            }
        },
            requireContext(),
            selectedItems,
            songList.size
        ).deleteDialogSong()?.show(childFragmentManager, "SongFragment12")
    }

    private fun removeItemFromList(myObject: DownloadFileModel?) {
        // Matches on awemeID and removes only the first match, using the same index for the
        // adapter. A null argument matches the first song whose awemeID is null.
        songList.forEachIndexed { index, songModel ->
            Log.e(TAG, "removeItemFromList: ${songModel?.downloadVideo?.awemeID} == ${myObject?.downloadVideo?.awemeID}")
            if (songModel?.downloadVideo?.awemeID == myObject?.downloadVideo?.awemeID) {
                Log.e(TAG, "removeItemFromList: old_size ${songList.size}")

                songList.remove(songModel)
                adapter.removeItem(index)

                Log.e(TAG, "removeItemFromList: new_size ${songList.size}")
                // Returning right after the remove matters: continuing to iterate the list after
                // changing it would make its iterator fail.
                return
            }
        }
    }

    /**
     *  update whole recycler view
     */
    private fun updateRv() {
        // Passes songList itself rather than a copy, unlike the delete path.
        adapter.update(songList)
    }

}
