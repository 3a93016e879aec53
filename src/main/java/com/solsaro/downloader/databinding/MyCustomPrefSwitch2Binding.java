/*
 * Binds the my_custom_pref_switch_2 layout: a LinearLayout holding an icon, a title and a
 * SwitchCompat. bind checks the views in the order icon, switchWidget, title. It mixes the
 * platform IDs android.R.id.icon and android.R.id.title with the app's own R.id.switchWidget. All
 * three views must be present, or a NullPointerException names the first one missing. Its fields
 * and lookups match MyCustomPrefSwitchBinding; only the inflated layout differs.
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

public final class MyCustomPrefSwitch2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final SwitchCompat switchWidget;

  @NonNull
  public final TextView title;

  private MyCustomPrefSwitch2Binding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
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
  public static MyCustomPrefSwitch2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCustomPrefSwitch2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates my_custom_pref_switch_2. bind itself only checks IDs and types, so it accepts any
    // LinearLayout root containing the same three IDs.
    View root = inflater.inflate(R.layout.my_custom_pref_switch_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCustomPrefSwitch2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = android.R.id.icon;
      ImageView icon = (ImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // The switch ID is the app's own, unlike the icon and title IDs on either side, and the cast
      // requires a SwitchCompat at that ID.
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

      return new MyCustomPrefSwitch2Binding((LinearLayout) rootView, icon, switchWidget, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
