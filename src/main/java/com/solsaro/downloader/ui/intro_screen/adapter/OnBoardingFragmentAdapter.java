/*
 * Supplies a ViewPager2 with four onboarding pages. For each position, createFragment picks a
 * drawable and a localized title and passes both to OnBoardingFragment.newInstance, which builds
 * the page fragment.
 */
package com.solsaro.downloader.ui.intro_screen.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.solsaro.downloader.R;
import com.solsaro.downloader.ui.intro_screen.OnBoardingFragment;

public class OnBoardingFragmentAdapter extends FragmentStateAdapter {

    /**
     * Kept to resolve the title strings from resources when each page is created.
     */
    private FragmentActivity activity;

    public OnBoardingFragmentAdapter(FragmentActivity fa) {
        super(fa);
        this.activity = fa;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {

        String title = "";
        int img = 0;

        // The pager only requests positions below getItemCount, so positions 0 to 3 are used and
        // the fallback of image 0 with an empty title is not reached.
        switch (position) {
            case 0:
                img = R.drawable.sc_1;
                title = activity.getString(R.string.welcome_to_app);
                break;

            case 1:
                img = R.drawable.sc_2;
                title = activity.getString(R.string.export_vid_song_from_app);
                break;

            case 2:
                img = R.drawable.sc_3;
                title = activity.getString(R.string.get_any_video);
                break;

            case 3:
                img = R.drawable.sc_4;
                title = activity.getString(R.string.app_is_free);
                break;
        }

        return OnBoardingFragment.newInstance(img,title);
    }

    @Override
    public int getItemCount() {
        // Must match the number of switch cases above; adding a page needs both a new case and a
        // larger count.
        return 4;
    }

}
