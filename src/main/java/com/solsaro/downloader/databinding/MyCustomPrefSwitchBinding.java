/*
 * Binds the my_custom_pref_switch layout, a LinearLayout row with an icon, a title and a
 * SwitchCompat. The inflate overloads inflate it and pass the root to bind. bind looks up icon,
 * switchWidget and title in that order and throws a NullPointerException naming the first missing
 * ID. Icon and title use the platform android.R IDs, while the switch uses the app's
 * R.id.switchWidget.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.solsaro.downloader.R;

public final class MyCustomPrefSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final SwitchCompat switchWidget;

  @NonNull
  public final TextView title;

  private MyCustomPrefSwitchBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull SwitchCompat switchWidget, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.switchWidget = switchWidget;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCustomPrefSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCustomPrefSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_custom_pref_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCustomPrefSwitchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: a row without an icon fails here first, and the message names android:id/icon
      // even if the switch is missing too.
      id = android.R.id.icon;
      ImageView icon = (ImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.switchWidget;
      SwitchCompat switchWidget = (SwitchCompat) rootView.findViewById(id);
      if (switchWidget == null) {
        break missingId;
      }

      id = android.R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout; another root type throws ClassCastException before any
      // binding exists.
      return new MyCustomPrefSwitchBinding((LinearLayout) rootView, icon, switchWidget, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
