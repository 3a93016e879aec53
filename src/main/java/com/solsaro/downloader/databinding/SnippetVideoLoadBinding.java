/*
 * Binds the R.layout.snippet_video_load tree, a FrameLayout root holding a LinearLayout with ID
 * constraint_top, to two public fields. bind needs only that one lookup. panelLoading is the root
 * itself, so it and getRoot return the same view. A missing constraint_top ends in a
 * NullPointerException naming its resource ID.
 */
package com.solsaro.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solsaro.downloader.R;

public final class SnippetVideoLoadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout constraintTop;

  @NonNull
  public final FrameLayout panelLoading;

  private SnippetVideoLoadBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout constraintTop, @NonNull FrameLayout panelLoading) {
    this.rootView = rootView;
    this.constraintTop = constraintTop;
    this.panelLoading = panelLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnippetVideoLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnippetVideoLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.snippet_video_load, parent, false);
    // When this flag is true, parent must not be null. addView runs before bind, so a failed bind
    // leaves the root already added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnippetVideoLoadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.constraint_top;
      LinearLayout constraintTop = rootView.findViewById(id);
      if (constraintTop == null) {
        break missingId;
      }

      // No ID lookup here; the cast fails with ClassCastException if the root is not a
      // FrameLayout.
      FrameLayout panelLoading = (FrameLayout) rootView;

      return new SnippetVideoLoadBinding((FrameLayout) rootView, constraintTop, panelLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
