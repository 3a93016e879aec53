/*
 * Binds the fragment_onboarding layout: a FrameLayout root with a header ImageView and a title
 * TextView. bind finds img_header and then tx_title under the given root. If either is missing,
 * the call ends with a NullPointerException carrying its resource name instead of returning a
 * binding with a null field.
 */
package com.solsaro.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solsaro.downloader.R;

public final class FragmentOnboardingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgHeader;

  @NonNull
  public final TextView txTitle;

  private FragmentOnboardingBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgHeader,
      @NonNull TextView txTitle) {
    this.rootView = rootView;
    this.imgHeader = imgHeader;
    this.txTitle = txTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, since the second overload is called
    // with null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each failed lookup breaks out of the labeled block with id left at that view's ID.
      id = R.id.img_header;
      ImageView imgHeader = (ImageView) rootView.findViewById(id);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.id.tx_title;
      TextView txTitle = (TextView) rootView.findViewById(id);
      if (txTitle == null) {
        break missingId;
      }

      return new FragmentOnboardingBinding((FrameLayout) rootView, imgHeader, txTitle);
    }
    // getResourceName turns the numeric ID held in id into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
