/*
 * Binds the fragment_song layout: a FrameLayout holding a RecyclerView of songs and an included
 * lay_no_file view. bind looks up lay_no_file first, passes it to SnippetNoFileBinding.bind, then
 * looks up rv_songs; a missing view ends the call with a NullPointerException naming it. The
 * nested binding is stored as a field, so callers reach that included layout through layNoFile
 * rather than through a raw view.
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

public final class FragmentSongBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A binding object built from the view found at lay_no_file, not the view itself.
   */
  @NonNull
  public final SnippetNoFileBinding layNoFile;

  @NonNull
  public final RecyclerView rvSongs;

  private FragmentSongBinding(@NonNull FrameLayout rootView, @NonNull SnippetNoFileBinding layNoFile,
      @NonNull RecyclerView rvSongs) {
    this.rootView = rootView;
    this.layNoFile = layNoFile;
    this.rvSongs = rvSongs;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSongBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lay_no_file;
      View layNoFile = rootView.findViewById(id);
      if (layNoFile == null) {
        break missingId;
      }
      // Runs before rv_songs is looked up, so any exception from the nested bind comes ahead of a
      // missing-rv_songs error.
      SnippetNoFileBinding binding_layNoFile = SnippetNoFileBinding.bind(layNoFile);

      id = R.id.rv_songs;
      RecyclerView rvSongs = (RecyclerView) rootView.findViewById(id);
      if (rvSongs == null) {
        break missingId;
      }

      return new FragmentSongBinding((FrameLayout) rootView, binding_layNoFile, rvSongs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
