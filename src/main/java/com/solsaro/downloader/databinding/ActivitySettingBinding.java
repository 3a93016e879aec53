/*
 * Binds activity_setting to a LinearLayout root with two FrameLayouts, a Toolbar and a TextView.
 * The inflate overloads create the hierarchy and pass its root to bind. bind finds the four
 * children in declaration order and either returns them together or throws for the first one
 * absent.
 */
package com.solsaro.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.solsaro.downloader.R;

/**
 * Typed handles for activity_setting: the toolbar and the two containers of the preference
 * fragments.
 */
public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout idFrameLayout;

  @NonNull
  public final FrameLayout idFrameLayoutBottom;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txTest;

  /**
   * Private, so a binding exists only once bind has found all four views.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout idFrameLayout, @NonNull FrameLayout idFrameLayoutBottom,
          @NonNull Toolbar toolbar, @NonNull TextView txTest) {
    this.rootView = rootView;
    this.idFrameLayout = idFrameLayout;
    this.idFrameLayoutBottom = idFrameLayoutBottom;
    this.toolbar = toolbar;
    this.txTest = txTest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root instead of parent, while a given
    // parent still provides layout parameters. The explicit addView does the attaching.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the throw with id still set to
    // the failing id, for example R.id.toolbar when both frames exist but the toolbar does not.
    missingId: {
      id = R.id.idFrameLayout;
      FrameLayout idFrameLayout = (FrameLayout) rootView.findViewById(id);
      if (idFrameLayout == null) {
        break missingId;
      }

      id = R.id.idFrameLayoutBottom;
      FrameLayout idFrameLayoutBottom = (FrameLayout) rootView.findViewById(id);
      if (idFrameLayoutBottom == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tx_test;
      TextView txTest = (TextView) rootView.findViewById(id);
      if (txTest == null) {
        break missingId;
      }

      return new ActivitySettingBinding((LinearLayout) rootView, idFrameLayout,
          idFrameLayoutBottom, toolbar, txTest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resource name, not the bare integer, so the log shows which view
    // the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
