/*
 * Gives typed access to eleven required child views under a CoordinatorLayout root, all held in
 * final fields for the binding's lifetime. inflate creates the views and passes the root to bind;
 * bind can also wrap views that were inflated elsewhere. Either path ends in bind, which returns
 * only when every id resolved.
 */
package com.solsaro.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.solsaro.downloader.R;

/**
 * Typed handles for activity_main: the app bar with its two toolbars, the pager and the bottom
 * navigation. bind fails on the first view that is missing.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final MaterialButton btnDelete;

  @NonNull
  public final MaterialButton btnExtractCancel;

  @NonNull
  public final MaterialButton btnSelectAll;

  @NonNull
  public final MaterialButton btnSettings;

  @NonNull
  public final LinearLayout holderLibEdit;

  @NonNull
  public final ViewPager mPager;

  @NonNull
  public final SwitchCompat swtAutoSave;

  @NonNull
  public final Toolbar toolbarMain;

  @NonNull
  public final Toolbar toolbarSecondary;

  private ActivityMainBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull BottomNavigationView bottomNav, @NonNull MaterialButton btnDelete,
          @NonNull MaterialButton btnExtractCancel, @NonNull MaterialButton btnSelectAll,
              @NonNull MaterialButton btnSettings, @NonNull LinearLayout holderLibEdit,
                  @NonNull ViewPager mPager, @NonNull SwitchCompat swtAutoSave,
                      @NonNull Toolbar toolbarMain, @NonNull Toolbar toolbarSecondary) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomNav = bottomNav;
    this.btnDelete = btnDelete;
    this.btnExtractCancel = btnExtractCancel;
    this.btnSelectAll = btnSelectAll;
    this.btnSettings = btnSettings;
    this.holderLibEdit = holderLibEdit;
    this.mPager = mPager;
    this.swtAutoSave = swtAutoSave;
    this.toolbarMain = toolbarMain;
    this.toolbarSecondary = toolbarSecondary;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root; with true it would
    // return parent instead. A given parent still lends its layout parameters, and addView
    // attaches afterwards.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Each lookup that returns null breaks out of this labelled block to the throw below. Only the
    // first missing view is reported, in field declaration order. For example, if app_bar and
    // bottom_nav are found but btn_delete is not, id is left at R.id.btn_delete and the remaining
    // eight lookups never run.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bottom_nav;
      BottomNavigationView bottomNav = (BottomNavigationView) rootView.findViewById(id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      MaterialButton btnDelete = (MaterialButton) rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_extract_cancel;
      MaterialButton btnExtractCancel = (MaterialButton) rootView.findViewById(id);
      if (btnExtractCancel == null) {
        break missingId;
      }

      id = R.id.btn_select_all;
      MaterialButton btnSelectAll = (MaterialButton) rootView.findViewById(id);
      if (btnSelectAll == null) {
        break missingId;
      }

      id = R.id.btn_settings;
      MaterialButton btnSettings = (MaterialButton) rootView.findViewById(id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.holder_lib_edit;
      LinearLayout holderLibEdit = (LinearLayout) rootView.findViewById(id);
      if (holderLibEdit == null) {
        break missingId;
      }

      id = R.id.m_pager;
      ViewPager mPager = (ViewPager) rootView.findViewById(id);
      if (mPager == null) {
        break missingId;
      }

      id = R.id.swt_auto_save;
      SwitchCompat swtAutoSave = (SwitchCompat) rootView.findViewById(id);
      if (swtAutoSave == null) {
        break missingId;
      }

      id = R.id.toolbar_main;
      Toolbar toolbarMain = (Toolbar) rootView.findViewById(id);
      if (toolbarMain == null) {
        break missingId;
      }

      id = R.id.toolbar_secondary;
      Toolbar toolbarSecondary = (Toolbar) rootView.findViewById(id);
      if (toolbarSecondary == null) {
        break missingId;
      }

      // The cast needs rootView to be a CoordinatorLayout; a root of another type throws
      // ClassCastException here, after all lookups have passed.
      return new ActivityMainBinding((CoordinatorLayout) rootView, appBar, bottomNav, btnDelete,
          btnExtractCancel, btnSelectAll, btnSettings, holderLibEdit, mPager, swtAutoSave,
              toolbarMain, toolbarSecondary);
    }
    // getResourceName yields the package:type/entry form, so in the case above the message ends in
    // id/btn_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
