/*
 * Binds activity_video to a LinearLayout root and four required children: two MaterialButtons, an
 * ExoPlayer PlayerView and a Toolbar. inflate builds the layout and delegates to bind. bind checks
 * each id in turn and stops at the first absent one with a NullPointerException naming it, so the
 * fields of a returned binding are never null.
 */
package com.solsaro.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;
import com.solsaro.downloader.R;

/**
 * Typed handles for activity_video: the player and the toolbar with its two buttons.
 */
public final class ActivityVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnOptions;

  @NonNull
  public final MaterialButton btnTiktok;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityVideoBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnOptions,
      @NonNull MaterialButton btnTiktok, @NonNull PlayerView playerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnOptions = btnOptions;
    this.btnTiktok = btnTiktok;
    this.playerView = playerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout's own root, not parent; attaching,
    // when asked for, happens in the next step.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup. On a break it still holds the failing id, for example
    // R.id.player_view if both buttons were found.
    missingId: {
      id = R.id.btn_options;
      MaterialButton btnOptions = (MaterialButton) rootView.findViewById(id);
      if (btnOptions == null) {
        break missingId;
      }

      id = R.id.btn_tiktok;
      MaterialButton btnTiktok = (MaterialButton) rootView.findViewById(id);
      if (btnTiktok == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = (PlayerView) rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other root type makes this cast throw, even after all
      // four lookups succeeded.
      return new ActivityVideoBinding((LinearLayout) rootView, btnOptions, btnTiktok, playerView,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
