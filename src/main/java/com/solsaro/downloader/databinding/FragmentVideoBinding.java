/*
 * Binds the fragment_video layout, which pairs a RecyclerView of videos with an included
 * lay_no_file view inside a FrameLayout. bind looks up lay_no_file, wraps it with
 * SnippetNoFileBinding.bind, then looks up rv_videos. It builds the binding only if both are
 * found; otherwise it throws a NullPointerException naming the first missing ID. Its lookups match
 * FragmentSongBinding except for the list ID.
 */
package com.solsaro.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solsaro.downloader.R;

public final class FragmentVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding built from the lay_no_file view; the raw view itself is not kept.
   */
  @NonNull
  public final SnippetNoFileBinding layNoFile;

  @NonNull
  public final RecyclerView rvVideos;

  private FragmentVideoBinding(@NonNull FrameLayout rootView,
      @NonNull SnippetNoFileBinding layNoFile, @NonNull RecyclerView rvVideos) {
    this.rootView = rootView;
    this.layNoFile = layNoFile;
    this.rvVideos = rvVideos;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If lay_no_file is missing, the message names it even when rv_videos is missing too,
      // because it is checked first.
      id = R.id.lay_no_file;
      View layNoFile = rootView.findViewById(id);
      if (layNoFile == null) {
        break missingId;
      }
      SnippetNoFileBinding binding_layNoFile = SnippetNoFileBinding.bind(layNoFile);

      id = R.id.rv_videos;
      RecyclerView rvVideos = (RecyclerView) rootView.findViewById(id);
      if (rvVideos == null) {
        break missingId;
      }

      return new FragmentVideoBinding((FrameLayout) rootView, binding_layNoFile, rvVideos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
