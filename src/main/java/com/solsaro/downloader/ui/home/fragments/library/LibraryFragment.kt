/*
 * Hosts a two-tab pager of video and song lists and relays edit-bar actions to the selected tab.
 * init sets the pager adapter, labels the tabs through TabLayoutMediator and stores this instance
 * in a static callback for outside callers. Each action handler reads the selected tab index and
 * forwards the action to that tab fragment's static callback. Those tabs must have set their
 * callbacks before any action arrives.
 */
package com.solsaro.downloader.ui.home.fragments.library

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayoutMediator
import com.solsaro.downloader.databinding.FragmentLibraryBinding
import com.solsaro.downloader.ui.BaseFragment
import com.solsaro.downloader.ui.home.callback.ILibraryEditOptionCallback
import com.solsaro.downloader.ui.home.fragments.library.adapter.LibraryTabAdapter
import com.solsaro.downloader.ui.home.fragments.library.tabs.SongFragment
import com.solsaro.downloader.ui.home.fragments.library.tabs.VideoFragment

private const val TAG = "LibraryFragment"

class LibraryFragment : BaseFragment<FragmentLibraryBinding>(), ILibraryEditOptionCallback {

    private lateinit var adapter: LibraryTabAdapter
    /**
     * Titles are matched to LibraryTabAdapter positions by index: 0 is videos and 1 is songs.
     */
    private val tabTitles = listOf("Videos", "Songs")

    companion object {
        // Assigned in init. Reading it before any LibraryFragment has run init throws
        // UninitializedPropertyAccessException.
        lateinit var callback: ILibraryEditOptionCallback
    }

    override fun getBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentLibraryBinding {
        return FragmentLibraryBinding.inflate(layoutInflater, container, false)
    }

    override fun init() {
        callback = this
        adapter = LibraryTabAdapter(this)
        binding!!.pager2.adapter = adapter

        val tabLayout = binding!!.tabLayout
        val viewPager2 = binding!!.pager2

        // The adapter must already be set on the pager, because the mediator builds its tabs from
        // the adapter's item count.
        TabLayoutMediator(tabLayout, viewPager2) { tab, pos ->
            tab.text = tabTitles[pos]
        }.attach()
    }

    override fun listeners() {
    }

    override fun onClickSelectAll() {
        // A null binding or no selected tab falls through to else, and the action is ignored.
        when (binding?.tabLayout?.selectedTabPosition) {
            0 -> VideoFragment.callback.onClickSelectAll()
            1 -> SongFragment.callback.onClickSelectAll()
            else -> {}
        }
    }

    override fun onClickExtractCancel() {
        when (binding?.tabLayout?.selectedTabPosition) {
            0 -> VideoFragment.callback.onClickExtractCancel()
            1 -> SongFragment.callback.onClickExtractCancel()
            else -> {}
        }
    }

    override fun onClickDelete() {
        when (binding?.tabLayout?.selectedTabPosition) {
            0 -> VideoFragment.callback.onClickDelete()
            1 -> SongFragment.callback.onClickDelete()
            else -> {}
        }
    }

    override fun onSelectClick() {
        when (binding?.tabLayout?.selectedTabPosition) {
            0 -> VideoFragment.callback.onSelectClick()
            1 -> SongFragment.callback.onSelectClick()
            else -> {}
        }
    }


}
