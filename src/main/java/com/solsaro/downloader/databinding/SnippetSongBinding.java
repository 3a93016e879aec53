/*
 * Binds the snippet_song layout, a ConstraintLayout row. inflate builds the tree, and bind finds
 * the download button, a CardView, the song image and the name, description and duration texts by
 * id, throwing at the first one missing, and stores them with the root. Every public field is a
 * child found by id, and none of them is the root itself.
 */
package com.solsaro.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.solsaro.downloader.R;

public final class SnippetSongBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnDownloadSong;

    @NonNull
    public final CardView cardView;

    /**
     * A Material ShapeableImageView. The view with id img_song must be of that type, or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ShapeableImageView imgSong;

    @NonNull
    public final TextView txSongDescrip;

    @NonNull
    public final TextView txSongDuration;

    @NonNull
    public final TextView txSongName;

    /**
     * Private; bind has checked every argument before calling it.
     */
    private SnippetSongBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnDownloadSong, @NonNull CardView cardView,
            @NonNull ShapeableImageView imgSong, @NonNull TextView txSongDescrip,
            @NonNull TextView txSongDuration, @NonNull TextView txSongName) {
        this.rootView = rootView;
        this.btnDownloadSong = btnDownloadSong;
        this.cardView = cardView;
        this.imgSong = imgSong;
        this.txSongDescrip = txSongDescrip;
        this.txSongDuration = txSongDuration;
        this.txSongName = txSongName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SnippetSongBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SnippetSongBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the parent only provides layout parameters. The addView below
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.snippet_song, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SnippetSongBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the error.
        int id;
        missingId: {
            id = R.id.btn_download_song;
            MaterialButton btnDownloadSong = rootView.findViewById(id);
            if (btnDownloadSong == null) {
                break missingId;
            }

            // id is set before each lookup so that a failure reports the id just tried. For
            // example, a missing card stops here with id still holding R.id.cardView.
            id = R.id.cardView;
            CardView cardView = rootView.findViewById(id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.img_song;
            ShapeableImageView imgSong = rootView.findViewById(id);
            if (imgSong == null) {
                break missingId;
            }

            id = R.id.tx_song_descrip;
            TextView txSongDescrip = rootView.findViewById(id);
            if (txSongDescrip == null) {
                break missingId;
            }

            id = R.id.tx_song_duration;
            TextView txSongDuration = rootView.findViewById(id);
            if (txSongDuration == null) {
                break missingId;
            }

            id = R.id.tx_song_name;
            TextView txSongName = rootView.findViewById(id);
            if (txSongName == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast, or ClassCastException is thrown
            // after all six lookups have succeeded.
            return new SnippetSongBinding((ConstraintLayout) rootView, btnDownloadSong, cardView,
                    imgSong, txSongDescrip, txSongDuration, txSongName);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, which makes
        // the error readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
