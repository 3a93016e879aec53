/*
 * Binds the snippet_file_downloaded layout. inflate builds the tree, and bind checks the delete,
 * play and share buttons, the description text and the watermark button by id, throwing at the
 * first one missing. Two fields hold the root: the private rootView_ returned by getRoot, and the
 * public rootView, which bind fills with the same LinearLayout. Both therefore name one view.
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

import com.google.android.material.button.MaterialButton;
import com.solsaro.downloader.R;

public final class SnippetFileDownloadedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView_;

    @NonNull
    public final MaterialButton btnDelete;

    @NonNull
    public final MaterialButton btnPlay;

    @NonNull
    public final MaterialButton btnShare;

    /**
     * The same object that getRoot returns, not a child found by id.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView txDescription;

    /**
     * Looked up as a MaterialButton, so the view with id tx_watermark must be of that type, or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final MaterialButton txWatermark;

    private SnippetFileDownloadedBinding(@NonNull LinearLayout rootView_,
            @NonNull MaterialButton btnDelete, @NonNull MaterialButton btnPlay,
            @NonNull MaterialButton btnShare, @NonNull LinearLayout rootView,
            @NonNull TextView txDescription, @NonNull MaterialButton txWatermark) {
        this.rootView_ = rootView_;
        this.btnDelete = btnDelete;
        this.btnPlay = btnPlay;
        this.btnShare = btnShare;
        this.rootView = rootView;
        this.txDescription = txDescription;
        this.txWatermark = txWatermark;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static SnippetFileDownloadedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SnippetFileDownloadedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here. The manual attach below needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.snippet_file_downloaded, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SnippetFileDownloadedBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the error.
        int id;
        missingId: {
            id = R.id.btn_delete;
            MaterialButton btnDelete = rootView.findViewById(id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.btn_play;
            MaterialButton btnPlay = rootView.findViewById(id);
            if (btnPlay == null) {
                break missingId;
            }

            id = R.id.btn_share;
            MaterialButton btnShare = rootView.findViewById(id);
            if (btnShare == null) {
                break missingId;
            }

            // A cast rather than a lookup, so it cannot miss. A root that is not a LinearLayout
            // throws ClassCastException here, after the three button checks have passed.
            LinearLayout rootView2 = (LinearLayout) rootView;

            id = R.id.tx_description;
            TextView txDescription = rootView.findViewById(id);
            if (txDescription == null) {
                break missingId;
            }

            id = R.id.tx_watermark;
            MaterialButton txWatermark = rootView.findViewById(id);
            if (txWatermark == null) {
                break missingId;
            }

            // The first argument becomes rootView_ and rootView2 becomes the public rootView. Both
            // are the view passed to bind.
            return new SnippetFileDownloadedBinding((LinearLayout) rootView, btnDelete, btnPlay,
                    btnShare, rootView2, txDescription, txWatermark);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
