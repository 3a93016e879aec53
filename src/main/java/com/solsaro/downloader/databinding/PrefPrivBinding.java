/*
 * Binds the pref_priv layout to typed view references. inflate builds the view tree and passes its
 * root to bind, which finds the icon image and the name text by id and stores them with the root
 * in one immutable holder. bind can also be called on a tree inflated elsewhere. If a required
 * view is missing, bind throws instead of returning a partly filled holder.
 */
package com.solsaro.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solsaro.downloader.R;

public final class PrefPrivBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final TextView txName;

    /**
     * Private, so every instance comes from bind, which has already checked that each view is
     * present.
     */
    private PrefPrivBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgIcon,
            @NonNull TextView txName) {
        this.rootView = rootView;
        this.imgIcon = imgIcon;
        this.txName = txName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrefPrivBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrefPrivBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so the parent only supplies layout parameters. Attaching
        // happens just below, and it needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.pref_priv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrefPrivBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the error.
        int id;
        missingId: {
            id = R.id.img_icon;
            ImageView imgIcon = rootView.findViewById(id);
            if (imgIcon == null) {
                break missingId;
            }

            id = R.id.tx_name;
            TextView txName = rootView.findViewById(id);
            if (txName == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; any other root type throws
            // ClassCastException here.
            return new PrefPrivBinding((LinearLayout) rootView, imgIcon, txName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
