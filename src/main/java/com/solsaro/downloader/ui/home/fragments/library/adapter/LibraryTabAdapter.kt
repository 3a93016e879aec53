/*
 * Supplies the library pager with its two tab fragments. Each is created on demand, and
 * FragmentStateAdapter saves and restores their state.
 */
package com.solsaro.downloader.ui.home.fragments.library.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.solsaro.downloader.ui.home.fragments.library.tabs.SongFragment
import com.solsaro.downloader.ui.home.fragments.library.tabs.VideoFragment

class LibraryTabAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = 2 // Number of tabs

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            // Any position other than 0 gives a song tab. The item count of 2 keeps positions
            // within 0..1.
            0 -> VideoFragment()
            else -> SongFragment()
        }
    }

}
