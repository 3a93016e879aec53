/*
 * Wraps the pref_tnc layout, whose binding exposes only its LinearLayout root. inflate builds the
 * tree and passes the root to bind, which checks it and stores it.
 */
package com.solsaro.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solsaro.downloader.R;

public final class PrefTncBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private PrefTncBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrefTncBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrefTncBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only provides layout parameters here. addView below does the
        // attaching, so attachToParent set to true needs a non-null parent.
        View root = inflater.inflate(R.layout.pref_tnc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrefTncBinding bind(@NonNull View rootView) {
        // A null root fails here, with a message naming the argument, rather than failing later at
        // some use of the binding.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new PrefTncBinding((LinearLayout) rootView);
    }
}
