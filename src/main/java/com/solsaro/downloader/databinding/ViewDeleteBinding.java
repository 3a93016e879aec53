/*
 * Binds the R.layout.view_delete tree: a LinearLayout root with a checkbox under cb_selection and
 * a text view under tx_selected. inflate hands the root to bind, which looks for both IDs in that
 * order. If one is missing, bind throws NullPointerException with the resource name of the first
 * one absent. Otherwise the private constructor stores the three references.
 */
package com.solsaro.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solsaro.downloader.R;

public final class ViewDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbSelection;

  @NonNull
  public final TextView txSelected;

  private ViewDeleteBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbSelection,
      @NonNull TextView txSelected) {
    this.rootView = rootView;
    this.cbSelection = cbSelection;
    this.txSelected = txSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_delete, parent, false);
    // Needs a non-null parent when true; the inflater call above never attaches on its own.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDeleteBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so after a break it still names the absent view; if only the
    // checkbox exists, for example, it names tx_selected.
    missingId: {
      id = R.id.cb_selection;
      CheckBox cbSelection = rootView.findViewById(id);
      if (cbSelection == null) {
        break missingId;
      }

      id = R.id.tx_selected;
      TextView txSelected = rootView.findViewById(id);
      if (txSelected == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after both lookups, so a root of another type
      // fails with ClassCastException only once both children are found.
      return new ViewDeleteBinding((LinearLayout) rootView, cbSelection, txSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
