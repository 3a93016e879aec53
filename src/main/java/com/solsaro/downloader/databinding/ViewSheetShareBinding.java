/*
 * Inflates the share sheet layout and holds direct references to its close icon, four LinearLayout
 * action rows, header row, a text view and a plain view. Both inflate overloads inflate the layout
 * without attaching it, optionally add it to the parent, then hand the root to bind. bind looks up
 * each required ID in a fixed order and stops at the first missing one with a NullPointerException
 * that names it, so a returned binding has every field non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solsaro.downloader.R;

public final class ViewSheetShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout btnCopy;

  @NonNull
  public final LinearLayout btnDelete;

  @NonNull
  public final LinearLayout btnShare;

  @NonNull
  public final LinearLayout btnTiktok;

  @NonNull
  public final LinearLayout layTop;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final View view;

  /**
   * Private so instances come only from bind, which has already checked that every view passed
   * here exists.
   */
  private ViewSheetShareBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull LinearLayout btnCopy, @NonNull LinearLayout btnDelete,
      @NonNull LinearLayout btnShare, @NonNull LinearLayout btnTiktok,
      @NonNull LinearLayout layTop, @NonNull TextView textView7, @NonNull View view) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnCopy = btnCopy;
    this.btnDelete = btnDelete;
    this.btnShare = btnShare;
    this.btnTiktok = btnTiktok;
    this.layTop = layTop;
    this.textView7 = textView7;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSheetShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller must add getRoot() to a view hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSheetShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params for the root while attaching
    // happens separately below; with attachToParent true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.view_sheet_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSheetShareBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the ID that was
    // not found. For example, if btn_copy is absent, btn_close is found, id becomes R.id.btn_copy,
    // that lookup returns null, and the exception below names btn_copy.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_copy;
      LinearLayout btnCopy = rootView.findViewById(id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      LinearLayout btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_share;
      LinearLayout btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_tiktok;
      LinearLayout btnTiktok = rootView.findViewById(id);
      if (btnTiktok == null) {
        break missingId;
      }

      id = R.id.lay_top;
      LinearLayout layTop = rootView.findViewById(id);
      if (layTop == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ViewSheetShareBinding((ConstraintLayout) rootView, btnClose, btnCopy, btnDelete,
          btnShare, btnTiktok, layTop, textView7, view);
    }
    // Turns the numeric ID into its full resource name so the error message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
