/*
 * Binds the snippet_media_player layout, a FrameLayout holding playback controls. inflate builds
 * the tree, and bind finds eight children by id: the duration and position texts, the
 * fast-forward, rewind, play and pause buttons, a DefaultTimeBar from the ExoPlayer UI library,
 * and a play/pause holder. bind throws at the first of these that is missing. None of the public
 * fields is the root itself. Each one is a separate child that the layout must contain under the
 * expected id and type.
 */
package com.solsaro.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.solsaro.downloader.R;

public final class SnippetMediaPlayerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView exoDuration;

    @NonNull
    public final ImageButton exoFfwd;

    @NonNull
    public final ImageButton exoPause;

    @NonNull
    public final ImageButton exoPlay;

    @NonNull
    public final TextView exoPosition;

    /**
     * The view with id exo_progress must be a DefaultTimeBar, or the assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final DefaultTimeBar exoProgress;

    @NonNull
    public final ImageButton exoRew;

    /**
     * A child found by id, not the root, and it must be a FrameLayout.
     */
    @NonNull
    public final FrameLayout holderPlayPause;

    /**
     * Private; each argument has already passed its null check in bind.
     */
    private SnippetMediaPlayerBinding(@NonNull FrameLayout rootView, @NonNull TextView exoDuration,
            @NonNull ImageButton exoFfwd, @NonNull ImageButton exoPause,
            @NonNull ImageButton exoPlay, @NonNull TextView exoPosition,
            @NonNull DefaultTimeBar exoProgress, @NonNull ImageButton exoRew,
            @NonNull FrameLayout holderPlayPause) {
        this.rootView = rootView;
        this.exoDuration = exoDuration;
        this.exoFfwd = exoFfwd;
        this.exoPause = exoPause;
        this.exoPlay = exoPlay;
        this.exoPosition = exoPosition;
        this.exoProgress = exoProgress;
        this.exoRew = exoRew;
        this.holderPlayPause = holderPlayPause;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SnippetMediaPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SnippetMediaPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only sets layout parameters. The addView below
        // needs a non-null parent if attachToParent is true.
        View root = inflater.inflate(R.layout.snippet_media_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SnippetMediaPlayerBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the error.
        int id;
        missingId: {
            // Lookups run in this fixed order, and the error reports only the first failure. For
            // example, with exo_play and exo_rew both absent, the message names exo_play.
            id = R.id.exo_duration;
            TextView exoDuration = rootView.findViewById(id);
            if (exoDuration == null) {
                break missingId;
            }

            id = R.id.exo_ffwd;
            ImageButton exoFfwd = rootView.findViewById(id);
            if (exoFfwd == null) {
                break missingId;
            }

            id = R.id.exo_pause;
            ImageButton exoPause = rootView.findViewById(id);
            if (exoPause == null) {
                break missingId;
            }

            id = R.id.exo_play;
            ImageButton exoPlay = rootView.findViewById(id);
            if (exoPlay == null) {
                break missingId;
            }

            id = R.id.exo_position;
            TextView exoPosition = rootView.findViewById(id);
            if (exoPosition == null) {
                break missingId;
            }

            id = R.id.exo_progress;
            DefaultTimeBar exoProgress = rootView.findViewById(id);
            if (exoProgress == null) {
                break missingId;
            }

            id = R.id.exo_rew;
            ImageButton exoRew = rootView.findViewById(id);
            if (exoRew == null) {
                break missingId;
            }

            id = R.id.holder_play_pause;
            FrameLayout holderPlayPause = rootView.findViewById(id);
            if (holderPlayPause == null) {
                break missingId;
            }

            // The root must be a FrameLayout for this cast. Otherwise ClassCastException is
            // thrown, and only after all eight lookups have succeeded.
            return new SnippetMediaPlayerBinding((FrameLayout) rootView, exoDuration, exoFfwd,
                    exoPause, exoPlay, exoPosition, exoProgress, exoRew, holderPlayPause);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
