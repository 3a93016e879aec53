/*
 * Binds the snippet_btn_ad_download layout. inflate builds the tree, and bind finds the cancel
 * button, label, add image and progress bar by id, throwing at the first one missing, then stores
 * them with the root. The download holder field is the root FrameLayout itself, not a child found
 * by id, so it and getRoot return the same view.
 */
package com.solsaro.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.solsaro.downloader.R;

public final class SnippetBtnAdDownloadBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageButton btnCancel;

    /**
     * Same object as rootView; bind fills it from the root, not from a lookup.
     */
    @NonNull
    public final FrameLayout btnHolderDownload;

    @NonNull
    public final TextView btnText;

    @NonNull
    public final ImageView imgAdd;

    @NonNull
    public final RoundCornerProgressBar progress;

    private SnippetBtnAdDownloadBinding(@NonNull FrameLayout rootView,
            @NonNull ImageButton btnCancel, @NonNull FrameLayout btnHolderDownload,
            @NonNull TextView btnText, @NonNull ImageView imgAdd,
            @NonNull RoundCornerProgressBar progress) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnHolderDownload = btnHolderDownload;
        this.btnText = btnText;
        this.imgAdd = imgAdd;
        this.progress = progress;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SnippetBtnAdDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SnippetBtnAdDownloadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the parent only sets layout parameters. The attach step that
        // follows needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.snippet_btn_ad_download, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SnippetBtnAdDownloadBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the error.
        int id;
        missingId: {
            id = R.id.btn_cancel;
            ImageButton btnCancel = rootView.findViewById(id);
            if (btnCancel == null) {
                break missingId;
            }

            // There is no lookup here because the holder is the root, so this step cannot miss. A
            // root that is not a FrameLayout throws ClassCastException here, after the
            // cancel-button check.
            FrameLayout btnHolderDownload = (FrameLayout) rootView;

            // Checks run in field order, so the error names the first missing view. For example,
            // if both btn_text and progress are absent, the message names btn_text.
            id = R.id.btn_text;
            TextView btnText = rootView.findViewById(id);
            if (btnText == null) {
                break missingId;
            }

            id = R.id.img_add;
            ImageView imgAdd = rootView.findViewById(id);
            if (imgAdd == null) {
                break missingId;
            }

            id = R.id.progress;
            RoundCornerProgressBar progress = rootView.findViewById(id);
            if (progress == null) {
                break missingId;
            }

            // The root passes the same FrameLayout cast it already passed at the holder step, so
            // this cast cannot fail once control reaches here.
            return new SnippetBtnAdDownloadBinding((FrameLayout) rootView, btnCancel,
                    btnHolderDownload, btnText, imgAdd, progress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
