/*
 * Binds one snippet_file_chooser_row view, a LinearLayout root holding the directory text. inflate
 * creates the tree, bind finds the text by id and throws if it is missing, and the holder keeps
 * both.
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

import com.solsaro.downloader.R;

public final class SnippetFileChooserRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView txDir;

    private SnippetFileChooserRowBinding(@NonNull LinearLayout rootView, @NonNull TextView txDir) {
        this.rootView = rootView;
        this.txDir = txDir;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SnippetFileChooserRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SnippetFileChooserRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters during inflation. attachToParent set to
        // true then adds the root to it, which requires the parent to be non-null.
        View root = inflater.inflate(R.layout.snippet_file_chooser_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SnippetFileChooserRowBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the error.
        int id;
        missingId: {
            // Only one child is required, so when the error is raised it always names tx_dir.
            id = R.id.tx_dir;
            TextView txDir = rootView.findViewById(id);
            if (txDir == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; otherwise ClassCastException
            // is thrown instead of the missing-view error.
            return new SnippetFileChooserRowBinding((LinearLayout) rootView, txDir);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
