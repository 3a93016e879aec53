/*
 * Binds the pref_dir layout, a LinearLayout containing one TextView found by tx_download. bind
 * performs that single lookup and returns the binding, or throws a NullPointerException naming
 * tx_download when it is absent.
 */
package com.solsaro.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solsaro.downloader.R;

public final class PrefDirBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txDownload;

  private PrefDirBinding(@NonNull LinearLayout rootView, @NonNull TextView txDownload) {
    this.rootView = rootView;
    this.txDownload = txDownload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrefDirBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrefDirBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent lets its layout params apply, while attachToRoot false keeps the returned
    // view the layout's root.
    View root = inflater.inflate(R.layout.pref_dir, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrefDirBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one lookup, this is the only ID that can appear in the failure message below.
      id = R.id.tx_download;
      TextView txDownload = (TextView) rootView.findViewById(id);
      if (txDownload == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root handed to bind is not a LinearLayout.
      return new PrefDirBinding((LinearLayout) rootView, txDownload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
