/*
 * Holds typed references to the views of the fragment_home layout so callers can reach them
 * without their own lookups. Either inflate overload inflates the layout and hands the new root to
 * bind. bind looks up the required child views in a fixed order, wraps the extract panel in its
 * own SnippetVideoExtractBinding and builds the instance through the private constructor. A
 * missing view stops bind with a NullPointerException naming the first absent ID, so a returned
 * binding has every field set. getRoot gives back the FrameLayout that bind was called on.
 */
package com.solsaro.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solsaro.downloader.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnClearTxt;

  @NonNull
  public final ImageButton btnDropDown;

  @NonNull
  public final Button btnExtract;

  @NonNull
  public final Button btnPaste;

  @NonNull
  public final EditText edSearch;

  @NonNull
  public final LinearLayout infoPanel;

  @NonNull
  public final ListView listHelp;

  /**
   * Built by passing the found panel view to SnippetVideoExtractBinding.bind, so this field is a
   * binding object, not the view itself.
   */
  @NonNull
  public final SnippetVideoExtractBinding panelExtractFile;

  @NonNull
  public final TextView txInvalidLink;

  private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnClearTxt,
      @NonNull ImageButton btnDropDown, @NonNull Button btnExtract, @NonNull Button btnPaste,
      @NonNull EditText edSearch, @NonNull LinearLayout infoPanel, @NonNull ListView listHelp,
      @NonNull SnippetVideoExtractBinding panelExtractFile, @NonNull TextView txInvalidLink) {
    this.rootView = rootView;
    this.btnClearTxt = btnClearTxt;
    this.btnDropDown = btnDropDown;
    this.btnExtract = btnExtract;
    this.btnPaste = btnPaste;
    this.edSearch = edSearch;
    this.infoPanel = infoPanel;
    this.listHelp = listHelp;
    this.panelExtractFile = panelExtractFile;
    this.txInvalidLink = txInvalidLink;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root layout params written in the XML are ignored and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params. Attaching is
    // done by hand below, so the view returned is always the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // A true flag needs a non-null parent, since the parent is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the ID of the
      // first view not found.
      id = R.id.btn_clear_txt;
      ImageButton btnClearTxt = (ImageButton) rootView.findViewById(id);
      if (btnClearTxt == null) {
        break missingId;
      }

      id = R.id.btn_drop_down;
      ImageButton btnDropDown = (ImageButton) rootView.findViewById(id);
      if (btnDropDown == null) {
        break missingId;
      }

      id = R.id.btn_extract;
      Button btnExtract = (Button) rootView.findViewById(id);
      if (btnExtract == null) {
        break missingId;
      }

      id = R.id.btn_paste;
      Button btnPaste = (Button) rootView.findViewById(id);
      if (btnPaste == null) {
        break missingId;
      }

      id = R.id.ed_search;
      EditText edSearch = (EditText) rootView.findViewById(id);
      if (edSearch == null) {
        break missingId;
      }

      id = R.id.info_panel;
      LinearLayout infoPanel = (LinearLayout) rootView.findViewById(id);
      if (infoPanel == null) {
        break missingId;
      }

      id = R.id.list_help;
      ListView listHelp = (ListView) rootView.findViewById(id);
      if (listHelp == null) {
        break missingId;
      }

      id = R.id.panel_extract_file;
      View panelExtractFile = rootView.findViewById(id);
      if (panelExtractFile == null) {
        break missingId;
      }
      // Only reached once the panel view exists, so the nested bind is never handed null.
      SnippetVideoExtractBinding binding_panelExtractFile = SnippetVideoExtractBinding.bind(panelExtractFile);

      id = R.id.tx_invalid_link;
      TextView txInvalidLink = (TextView) rootView.findViewById(id);
      if (txInvalidLink == null) {
        break missingId;
      }

      // The cast needs the root to be a FrameLayout; any other view type throws ClassCastException
      // here.
      return new FragmentHomeBinding((FrameLayout) rootView, btnClearTxt, btnDropDown, btnExtract,
          btnPaste, edSearch, infoPanel, listHelp, binding_panelExtractFile, txInvalidLink);
    }
    // Example: if btn_extract is absent, id still equals R.id.btn_extract, and its name in
    // package:id/btn_extract form goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
