/*
 * Wraps the snippet_pref_title layout, whose root is a single TextView. txTest and getRoot both
 * return that root, so bind does no child lookups and has no missing-view error.
 */
package com.solsaro.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solsaro.downloader.R;

public final class SnippetPrefTitleBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView txTest;

    private SnippetPrefTitleBinding(@NonNull TextView rootView, @NonNull TextView txTest) {
        this.rootView = rootView;
        this.txTest = txTest;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SnippetPrefTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SnippetPrefTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lends only layout parameters. Attaching happens below and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.snippet_pref_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SnippetPrefTitleBinding bind(@NonNull View rootView) {
        // A null root fails here with a message naming the argument.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root itself serves as the text field; a root that is not a TextView throws
        // ClassCastException here.
        TextView txTest = (TextView) rootView;

        return new SnippetPrefTitleBinding((TextView) rootView, txTest);
    }
}
