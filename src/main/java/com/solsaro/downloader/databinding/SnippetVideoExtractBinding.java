/*
 * Wraps the view tree inflated from R.layout.snippet_video_extract in one object whose final
 * fields point at its widgets, so callers reach them without their own lookups. Both inflate
 * overloads lead into bind. bind finds each required view by ID under the given root and wraps six
 * of them in nested bindings of two other types. It then passes everything to the private
 * constructor. If any lookup returns null, bind stops there and throws instead of returning a
 * partly filled object. The root must be a ConstraintLayout, because bind casts it to one.
 */
package com.solsaro.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.solsaro.downloader.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every field is final and set once in the private constructor, and only bind calls that
 * constructor, so a binding never changes after it is created.
 */
public final class SnippetVideoExtractBinding implements ViewBinding {
  /**
   * The top-level view returned by getRoot; bind sets it to the same object as panelExtracted.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding built by SnippetBtnAdDownloadBinding.bind over the view with ID
   * btn_holder_song; the two watermark holders below are built the same way from their own IDs.
   */
  @NonNull
  public final SnippetBtnAdDownloadBinding btnHolderSong;

  @NonNull
  public final SnippetBtnAdDownloadBinding btnHolderVidNoWatermark;

  @NonNull
  public final SnippetBtnAdDownloadBinding btnHolderVidWatermark;

  @NonNull
  public final CardView cardView;

  /**
   * Typed as a CardView; bind fills it from the view with ID constraintLayout.
   */
  @NonNull
  public final CardView constraintLayout;

  @NonNull
  public final CircleImageView imageProfile;

  @NonNull
  public final ShapeableImageView imgSongCover;

  @NonNull
  public final ShapeableImageView imgVideoCover;

  @NonNull
  public final LinearLayout linLay1;

  @NonNull
  public final LinearLayout linLay2;

  @NonNull
  public final LinearLayout linLay3;

  /**
   * The same object as rootView, not a child: bind casts the root itself rather than searching for
   * it, so changes made through either field affect one view.
   */
  @NonNull
  public final ConstraintLayout panelExtracted;

  @NonNull
  public final ConstraintLayout subPanelSong;

  @NonNull
  public final ConstraintLayout subPanelVid;

  @NonNull
  public final TextView txNameAuthor;

  @NonNull
  public final TextView txPostDesc;

  @NonNull
  public final TextView txSongAlbum;

  @NonNull
  public final TextView txSongDuration;

  @NonNull
  public final TextView txSongName;

  /**
   * A nested binding over view_song_download, built by SnippetFileDownloadedBinding.bind; the two
   * video download views below follow the same pattern.
   */
  @NonNull
  public final SnippetFileDownloadedBinding viewSongDownload;

  @NonNull
  public final SnippetFileDownloadedBinding viewVidDownloadNoWatermark;

  @NonNull
  public final SnippetFileDownloadedBinding viewVidDownloadWatermark;

  /**
   * Private so that an instance exists only after bind has found every view; the references are
   * stored as given, without further checks.
   */
  private SnippetVideoExtractBinding(@NonNull ConstraintLayout rootView,
      @NonNull SnippetBtnAdDownloadBinding btnHolderSong,
      @NonNull SnippetBtnAdDownloadBinding btnHolderVidNoWatermark,
      @NonNull SnippetBtnAdDownloadBinding btnHolderVidWatermark, @NonNull CardView cardView,
      @NonNull CardView constraintLayout, @NonNull CircleImageView imageProfile,
      @NonNull ShapeableImageView imgSongCover, @NonNull ShapeableImageView imgVideoCover,
      @NonNull LinearLayout linLay1, @NonNull LinearLayout linLay2, @NonNull LinearLayout linLay3,
      @NonNull ConstraintLayout panelExtracted, @NonNull ConstraintLayout subPanelSong,
      @NonNull ConstraintLayout subPanelVid, @NonNull TextView txNameAuthor,
      @NonNull TextView txPostDesc, @NonNull TextView txSongAlbum, @NonNull TextView txSongDuration,
      @NonNull TextView txSongName, @NonNull SnippetFileDownloadedBinding viewSongDownload,
      @NonNull SnippetFileDownloadedBinding viewVidDownloadNoWatermark,
      @NonNull SnippetFileDownloadedBinding viewVidDownloadWatermark) {
    this.rootView = rootView;
    this.btnHolderSong = btnHolderSong;
    this.btnHolderVidNoWatermark = btnHolderVidNoWatermark;
    this.btnHolderVidWatermark = btnHolderVidWatermark;
    this.cardView = cardView;
    this.constraintLayout = constraintLayout;
    this.imageProfile = imageProfile;
    this.imgSongCover = imgSongCover;
    this.imgVideoCover = imgVideoCover;
    this.linLay1 = linLay1;
    this.linLay2 = linLay2;
    this.linLay3 = linLay3;
    this.panelExtracted = panelExtracted;
    this.subPanelSong = subPanelSong;
    this.subPanelVid = subPanelVid;
    this.txNameAuthor = txNameAuthor;
    this.txPostDesc = txPostDesc;
    this.txSongAlbum = txSongAlbum;
    this.txSongDuration = txSongDuration;
    this.txSongName = txSongName;
    this.viewSongDownload = viewSongDownload;
    this.viewVidDownloadNoWatermark = viewVidDownloadNoWatermark;
    this.viewVidDownloadWatermark = viewVidDownloadWatermark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows ViewBinding's getRoot to ConstraintLayout, so callers get the concrete type without
    // a cast.
    return rootView;
  }

  @NonNull
  public static SnippetVideoExtractBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root is not attached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnippetVideoExtractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater, but attachment is always off here, so the parent only
    // shapes the root's layout parameters. If attachToParent is true, parent must not be null,
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.snippet_video_extract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when attachToParent is true and a view is missing, the throw
    // comes with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static SnippetVideoExtractBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup; each step assigns it before searching so that, after a
    // break, it names exactly the view that was not found.
    int id;
    // Leaving this labeled block by break skips the return and falls through to the throw below,
    // so only a complete set of views reaches the constructor. Lookups run in the listed order, so
    // only the first missing ID is reported even when several are absent.
    missingId: {
      id = R.id.btn_holder_song;
      // findViewById searches the root and its descendants and returns null when nothing carries
      // the ID.
      View btnHolderSong = rootView.findViewById(id);
      if (btnHolderSong == null) {
        break missingId;
      }
      // The nested binding is built only after the null check, so its bind always receives a
      // non-null view.
      SnippetBtnAdDownloadBinding binding_btnHolderSong = SnippetBtnAdDownloadBinding.bind(btnHolderSong);

      id = R.id.btn_holder_vid_no_watermark;
      View btnHolderVidNoWatermark = rootView.findViewById(id);
      if (btnHolderVidNoWatermark == null) {
        break missingId;
      }
      SnippetBtnAdDownloadBinding binding_btnHolderVidNoWatermark = SnippetBtnAdDownloadBinding.bind(btnHolderVidNoWatermark);

      id = R.id.btn_holder_vid_watermark;
      View btnHolderVidWatermark = rootView.findViewById(id);
      if (btnHolderVidWatermark == null) {
        break missingId;
      }
      SnippetBtnAdDownloadBinding binding_btnHolderVidWatermark = SnippetBtnAdDownloadBinding.bind(btnHolderVidWatermark);

      id = R.id.cardView;
      // Assigning to a CardView local casts the found view, so a view of another type under this
      // ID throws ClassCastException here rather than breaking out of the block.
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      CardView constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.image_profile;
      CircleImageView imageProfile = rootView.findViewById(id);
      if (imageProfile == null) {
        break missingId;
      }

      id = R.id.img_song_cover;
      ShapeableImageView imgSongCover = rootView.findViewById(id);
      if (imgSongCover == null) {
        break missingId;
      }

      id = R.id.img_video_cover;
      ShapeableImageView imgVideoCover = rootView.findViewById(id);
      if (imgVideoCover == null) {
        break missingId;
      }

      id = R.id.lin_lay_1;
      LinearLayout linLay1 = rootView.findViewById(id);
      if (linLay1 == null) {
        break missingId;
      }

      id = R.id.lin_lay_2;
      LinearLayout linLay2 = rootView.findViewById(id);
      if (linLay2 == null) {
        break missingId;
      }

      id = R.id.lin_lay_3;
      LinearLayout linLay3 = rootView.findViewById(id);
      if (linLay3 == null) {
        break missingId;
      }

      // No lookup for this field: the root itself is used, so the cast throws ClassCastException
      // if the layout's root is not a ConstraintLayout, and id is not updated.
      ConstraintLayout panelExtracted = (ConstraintLayout) rootView;

      id = R.id.sub_panel_song;
      ConstraintLayout subPanelSong = rootView.findViewById(id);
      if (subPanelSong == null) {
        break missingId;
      }

      id = R.id.sub_panel_vid;
      ConstraintLayout subPanelVid = rootView.findViewById(id);
      if (subPanelVid == null) {
        break missingId;
      }

      id = R.id.tx_name_author;
      TextView txNameAuthor = rootView.findViewById(id);
      if (txNameAuthor == null) {
        break missingId;
      }

      id = R.id.tx_post_desc;
      TextView txPostDesc = rootView.findViewById(id);
      if (txPostDesc == null) {
        break missingId;
      }

      id = R.id.tx_song_album;
      TextView txSongAlbum = rootView.findViewById(id);
      if (txSongAlbum == null) {
        break missingId;
      }

      id = R.id.tx_song_duration;
      TextView txSongDuration = rootView.findViewById(id);
      if (txSongDuration == null) {
        break missingId;
      }

      id = R.id.tx_song_name;
      TextView txSongName = rootView.findViewById(id);
      if (txSongName == null) {
        break missingId;
      }

      id = R.id.view_song_download;
      // Looked up as a plain View because only the nested binding needs its concrete type.
      View viewSongDownload = rootView.findViewById(id);
      if (viewSongDownload == null) {
        break missingId;
      }
      SnippetFileDownloadedBinding binding_viewSongDownload = SnippetFileDownloadedBinding.bind(viewSongDownload);

      id = R.id.view_vid_download_no_watermark;
      View viewVidDownloadNoWatermark = rootView.findViewById(id);
      if (viewVidDownloadNoWatermark == null) {
        break missingId;
      }
      SnippetFileDownloadedBinding binding_viewVidDownloadNoWatermark = SnippetFileDownloadedBinding.bind(viewVidDownloadNoWatermark);

      id = R.id.view_vid_download_watermark;
      View viewVidDownloadWatermark = rootView.findViewById(id);
      if (viewVidDownloadWatermark == null) {
        break missingId;
      }
      SnippetFileDownloadedBinding binding_viewVidDownloadWatermark = SnippetFileDownloadedBinding.bind(viewVidDownloadWatermark);

      // The root is cast again for the rootView field, so rootView and panelExtracted end up
      // pointing at the same ConstraintLayout.
      return new SnippetVideoExtractBinding((ConstraintLayout) rootView, binding_btnHolderSong,
          binding_btnHolderVidNoWatermark, binding_btnHolderVidWatermark, cardView,
          constraintLayout, imageProfile, imgSongCover, imgVideoCover, linLay1, linLay2, linLay3,
          panelExtracted, subPanelSong, subPanelVid, txNameAuthor, txPostDesc, txSongAlbum,
          txSongDuration, txSongName, binding_viewSongDownload, binding_viewVidDownloadNoWatermark,
          binding_viewVidDownloadWatermark);
    }
    // getResourceName gives the package:type/entry form, so a missing song title reads "Missing
    // required view with ID: com.solsaro.downloader:id/tx_song_name".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps every @NonNull field and the @NonNull return value
    // true for callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
