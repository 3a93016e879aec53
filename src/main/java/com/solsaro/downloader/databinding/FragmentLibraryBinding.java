/*
 * Binds the fragment_library layout, whose LinearLayout root holds a ViewPager2 and a TabLayout.
 * Inflating passes the root to bind, which looks up pager2 and then tab_layout. If either is
 * missing, bind fails with a NullPointerException naming the first one missing, so both fields are
 * non-null on any returned binding.
 */
package com.solsaro.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.solsaro.downloader.R;

public final class FragmentLibraryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 pager2;

  @NonNull
  public final TabLayout tabLayout;

  private FragmentLibraryBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 pager2,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.pager2 = pager2;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLibraryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which ID is reported when several are missing: pager2 is checked
      // first.
      id = R.id.pager2;
      ViewPager2 pager2 = (ViewPager2) rootView.findViewById(id);
      if (pager2 == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout.
      return new FragmentLibraryBinding((LinearLayout) rootView, pager2, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
