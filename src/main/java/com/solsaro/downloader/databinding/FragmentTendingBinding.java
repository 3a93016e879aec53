/*
 * Binds the fragment_tending layout: a FrameLayout root holding a ProgressBar and an
 * AdvancedWebView from the im.delight webview library. Either inflate overload inflates the layout
 * and passes it to bind, which finds progress and then web_view. The private constructor is
 * reached only when both exist; a missing one raises a NullPointerException naming its ID.
 */
package com.solsaro.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solsaro.downloader.R;

import im.delight.android.webview.AdvancedWebView;

public final class FragmentTendingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AdvancedWebView webView;

  private FragmentTendingBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progress,
      @NonNull AdvancedWebView webView) {
    this.rootView = rootView;
    this.progress = progress;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent's layout params still apply to the root, and the root
    // stays unattached until the check below.
    View root = inflater.inflate(R.layout.fragment_tending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTendingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progress;
      ProgressBar progress = (ProgressBar) rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.web_view;
      // The cast requires the view at web_view to be an AdvancedWebView; a view of another class
      // there throws ClassCastException.
      AdvancedWebView webView = (AdvancedWebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentTendingBinding((FrameLayout) rootView, progress, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
