/*
 * Binds the snippet_btn_download layout. inflate builds the view tree, and bind finds the cancel
 * button, label text and progress bar by id, stopping with an exception at the first one missing,
 * and keeps them with the root. The holder field is the root FrameLayout itself, so it and getRoot
 * refer to one view.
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

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.solsaro.downloader.R;

public final class SnippetBtnDownloadBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageButton btnCancel;

    /**
     * Not found by id; bind fills it with the root view.
     */
    @NonNull
    public final FrameLayout btnHolderDownload;

    @NonNull
    public final TextView btnText;

    @NonNull
    public final RoundCornerProgressBar progress;

    private SnippetBtnDownloadBinding(@NonNull FrameLayout rootView,
            @NonNull ImageButton btnCancel, @NonNull FrameLayout btnHolderDownload,
            @NonNull TextView btnText, @NonNull RoundCornerProgressBar progress) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnHolderDownload = btnHolderDownload;
        this.btnText = btnText;
        this.progress = progress;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SnippetBtnDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SnippetBtnDownloadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout parameters to the inflated root. Attaching is done by hand
        // below, so attachToParent set to true requires a non-null parent.
        View root = inflater.inflate(R.layout.snippet_btn_download, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SnippetBtnDownloadBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the error.
        int id;
        missingId: {
            id = R.id.btn_cancel;
            ImageButton btnCancel = rootView.findViewById(id);
            if (btnCancel == null) {
                break missingId;
            }

            // Taken from the root instead of a lookup, so this step cannot miss. A root that is
            // not a FrameLayout throws ClassCastException here, after the cancel-button check.
            FrameLayout btnHolderDownload = (FrameLayout) rootView;

            id = R.id.btn_text;
            TextView btnText = rootView.findViewById(id);
            if (btnText == null) {
                break missingId;
            }

            // Checked last, so a missing progress bar is reported only when the cancel button and
            // label were both found.
            id = R.id.progress;
            RoundCornerProgressBar progress = rootView.findViewById(id);
            if (progress == null) {
                break missingId;
            }

            return new SnippetBtnDownloadBinding((FrameLayout) rootView, btnCancel,
                    btnHolderDownload, btnText, progress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
