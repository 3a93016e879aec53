/*
 * Supplies HomeActivity's pager with a new fragment for each of its four positions.
 * FragmentPagerAdapter keeps the fragments it creates in the FragmentManager and calls getItem
 * only for a position that has none yet.
 */
package com.solsaro.downloader.ui.home.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.solsaro.downloader.ui.home.fragments.ExploreFragment
import com.solsaro.downloader.ui.home.fragments.HomeFragment
import com.solsaro.downloader.ui.home.fragments.TendingFragment
import com.solsaro.downloader.ui.home.fragments.library.LibraryFragment

/**
 * The four pages of HomeActivity: 0 home, 1 library, 2 trend, 3 explore.
 */
@Suppress("DEPRECATION")
class PagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {

    /**
     * Must stay equal to the number of pages getItem can build.
     */
    override fun getCount(): Int = 4

    /**
     * Any position outside 0 to 2, including 3, falls to the else branch.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> HomeFragment()
            1 -> LibraryFragment()
            2 -> TendingFragment()
            else -> ExploreFragment()
        }
    }
}
