/*
 * Binds the pref_dir_new layout: a LinearLayout row with an ImageView and a TextView. bind looks
 * up img_icon and then tx_name inside the given root and constructs the binding only when both
 * exist. Otherwise it throws a NullPointerException carrying the resource name of the first
 * missing view.
 */
package com.solsaro.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solsaro.downloader.R;

public final class PrefDirNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView txName;

  private PrefDirNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgIcon,
      @NonNull TextView txName) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.txName = txName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrefDirNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with no parent, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrefDirNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pref_dir_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrefDirNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_icon;
      ImageView imgIcon = (ImageView) rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      // Reached only if img_icon was found; id now switches to tx_name, so a failure here reports
      // that name.
      id = R.id.tx_name;
      TextView txName = (TextView) rootView.findViewById(id);
      if (txName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new PrefDirNewBinding((LinearLayout) rootView, imgIcon, txName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
