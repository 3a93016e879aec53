/*
 * Wraps an inflated activity_intro hierarchy in one object holding its root and the three views
 * the onboarding screen uses. Both inflate overloads build the views from the layout and hand the
 * root to bind, which is also the entry point when the views already exist. bind looks the ids up
 * one by one and either returns a complete binding or throws, so a caller never receives an
 * instance with a null field.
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

import com.google.android.material.button.MaterialButton;
import com.solsaro.downloader.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * Typed handles for activity_intro: the onboarding pager, its dots and the step button.
 */
public final class ActivityIntroBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnStart;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final ViewPager2 pager2;

  private ActivityIntroBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnStart,
      @NonNull DotsIndicator dotsIndicator, @NonNull ViewPager2 pager2) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.dotsIndicator = dotsIndicator;
    this.pager2 = pager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the parent still supplies layout
    // parameters, and the inflater returns the new root rather than the parent, which is what bind
    // needs. Attaching is done afterwards by addView.
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it still names the view that was not
    // found.
    missingId: {
      id = R.id.btn_start;
      MaterialButton btnStart = (MaterialButton) rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.dots_indicator;
      DotsIndicator dotsIndicator = (DotsIndicator) rootView.findViewById(id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.pager2;
      ViewPager2 pager2 = (ViewPager2) rootView.findViewById(id);
      if (pager2 == null) {
        break missingId;
      }

      return new ActivityIntroBinding((LinearLayout) rootView, btnStart, dotsIndicator, pager2);
    }
    // getResourceName gives the full package:type/entry name of that id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
