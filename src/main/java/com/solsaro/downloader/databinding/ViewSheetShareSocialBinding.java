/*
 * Inflates the social share sheet layout and binds its close icon, six LinearLayout share rows,
 * header row and a plain view into final fields. Either inflate overload inflates without
 * attaching, adds the root to the parent only when asked, and then calls bind. bind checks the
 * nine required IDs in order and returns a binding only when all are found; otherwise it throws a
 * NullPointerException naming the first missing one.
 */
package com.solsaro.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solsaro.downloader.R;

public final class ViewSheetShareSocialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout btnFb;

  @NonNull
  public final LinearLayout btnFbMsngr;

  @NonNull
  public final LinearLayout btnIg;

  @NonNull
  public final LinearLayout btnMore;

  @NonNull
  public final LinearLayout btnTwitter;

  @NonNull
  public final LinearLayout btnWa;

  @NonNull
  public final LinearLayout layTop;

  @NonNull
  public final View view;

  /**
   * Private, so construction goes through bind, which guarantees every argument is a found view.
   */
  private ViewSheetShareSocialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull LinearLayout btnFb, @NonNull LinearLayout btnFbMsngr,
      @NonNull LinearLayout btnIg, @NonNull LinearLayout btnMore, @NonNull LinearLayout btnTwitter,
      @NonNull LinearLayout btnWa, @NonNull LinearLayout layTop, @NonNull View view) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnFb = btnFb;
    this.btnFbMsngr = btnFbMsngr;
    this.btnIg = btnIg;
    this.btnMore = btnMore;
    this.btnTwitter = btnTwitter;
    this.btnWa = btnWa;
    this.layTop = layTop;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSheetShareSocialBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach; the root has no parent layout params until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSheetShareSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params but attaches manually below, so a null parent is
    // allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.view_sheet_share_social, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSheetShareSocialBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it always holds the failing ID.
    // Trace: if btn_wa is missing, the six lookups before it succeed, btn_wa returns null, and the
    // message names btn_wa; lay_top and view are never looked up.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_fb;
      LinearLayout btnFb = rootView.findViewById(id);
      if (btnFb == null) {
        break missingId;
      }

      id = R.id.btn_fb_msngr;
      LinearLayout btnFbMsngr = rootView.findViewById(id);
      if (btnFbMsngr == null) {
        break missingId;
      }

      id = R.id.btn_ig;
      LinearLayout btnIg = rootView.findViewById(id);
      if (btnIg == null) {
        break missingId;
      }

      id = R.id.btn_more;
      LinearLayout btnMore = rootView.findViewById(id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_twitter;
      LinearLayout btnTwitter = rootView.findViewById(id);
      if (btnTwitter == null) {
        break missingId;
      }

      id = R.id.btn_wa;
      LinearLayout btnWa = rootView.findViewById(id);
      if (btnWa == null) {
        break missingId;
      }

      id = R.id.lay_top;
      LinearLayout layTop = rootView.findViewById(id);
      if (layTop == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root view is not a ConstraintLayout.
      return new ViewSheetShareSocialBinding((ConstraintLayout) rootView, btnClose, btnFb,
          btnFbMsngr, btnIg, btnMore, btnTwitter, btnWa, layTop, view);
    }
    // getResourceName gives the package-qualified name, which is clearer in a crash log than the
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
