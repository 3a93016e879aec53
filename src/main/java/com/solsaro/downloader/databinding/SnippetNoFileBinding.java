/*
 * Binds the snippet_no_file layout. inflate builds the tree, and bind finds the add-file button
 * and the title and description texts by id, throwing at the first one missing, and keeps them
 * with the root. The panel field is the root FrameLayout itself, so panelNoFile and getRoot return
 * one view.
 */
package com.solsaro.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.solsaro.downloader.R;

public final class SnippetNoFileBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MaterialButton btnAddFile;

    /**
     * The root view, not a child found by id.
     */
    @NonNull
    public final FrameLayout panelNoFile;

    @NonNull
    public final TextView txNoFileDesc;

    @NonNull
    public final TextView txNoFileTitle;

    private SnippetNoFileBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton btnAddFile,
            @NonNull FrameLayout panelNoFile, @NonNull TextView txNoFileDesc,
            @NonNull TextView txNoFileTitle) {
        this.rootView = rootView;
        this.btnAddFile = btnAddFile;
        this.panelNoFile = panelNoFile;
        this.txNoFileDesc = txNoFileDesc;
        this.txNoFileTitle = txNoFileTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SnippetNoFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SnippetNoFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters during inflation. attachToParent set to true
        // then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.snippet_no_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SnippetNoFileBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the error.
        int id;
        missingId: {
            id = R.id.btn_add_file;
            MaterialButton btnAddFile = rootView.findViewById(id);
            if (btnAddFile == null) {
                break missingId;
            }

            // No lookup, so this step never reports a missing view. A root that is not a
            // FrameLayout throws ClassCastException here, after the add-file button check.
            FrameLayout panelNoFile = (FrameLayout) rootView;

            // The description is checked before the title, so if both are absent the error names
            // tx_no_file_desc.
            id = R.id.tx_no_file_desc;
            TextView txNoFileDesc = rootView.findViewById(id);
            if (txNoFileDesc == null) {
                break missingId;
            }

            id = R.id.tx_no_file_title;
            TextView txNoFileTitle = rootView.findViewById(id);
            if (txNoFileTitle == null) {
                break missingId;
            }

            // This FrameLayout cast repeats the one the panel step already passed, so it cannot
            // fail here.
            return new SnippetNoFileBinding((FrameLayout) rootView, btnAddFile, panelNoFile,
                    txNoFileDesc, txNoFileTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
