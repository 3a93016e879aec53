/*
 * Binds the R.layout.view_rv_song tree, a LinearLayout root holding a card, an image, a checkbox,
 * a more button and three text views, to final fields. Both inflate overloads pass the inflated
 * root to bind. bind looks up eight IDs in declaration order, breaks out at the first null and
 * throws NullPointerException with that ID's resource name. Only when every lookup succeeds does
 * it cast the root to LinearLayout and call the private constructor.
 */
package com.solsaro.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.solsaro.downloader.R;

public final class ViewRvSongBinding implements ViewBinding {
  /**
   * The top-level LinearLayout returned by getRoot, which is a different view from the root field
   * below.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnMore;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CheckBox cbSelection;

  @NonNull
  public final ShapeableImageView imgSong;

  /**
   * A descendant ConstraintLayout found under the ID root, not the view that getRoot returns; keep
   * the two apart when changing the layout or the code that uses them.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView txSongDescrip;

  @NonNull
  public final TextView txSongDuration;

  @NonNull
  public final TextView txSongName;

  /**
   * Private, so instances come only from bind, with every reference already checked non-null.
   */
  private ViewRvSongBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnMore,
      @NonNull CardView cardView, @NonNull CheckBox cbSelection,
      @NonNull ShapeableImageView imgSong, @NonNull ConstraintLayout root,
      @NonNull TextView txSongDescrip, @NonNull TextView txSongDuration,
      @NonNull TextView txSongName) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.cardView = cardView;
    this.cbSelection = cbSelection;
    this.imgSong = imgSong;
    this.root = root;
    this.txSongDescrip = txSongDescrip;
    this.txSongDuration = txSongDuration;
    this.txSongName = txSongName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRvSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRvSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes inflation here. Attachment happens through addView below, which needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_rv_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRvSongBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up. Java's definite-assignment rule is met after the block
    // because every break follows an assignment to id.
    int id;
    missingId: {
      id = R.id.btn_more;
      ImageButton btnMore = rootView.findViewById(id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cb_selection;
      CheckBox cbSelection = rootView.findViewById(id);
      if (cbSelection == null) {
        break missingId;
      }

      id = R.id.img_song;
      ShapeableImageView imgSong = rootView.findViewById(id);
      if (imgSong == null) {
        break missingId;
      }

      id = R.id.root;
      ConstraintLayout root = rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }

      id = R.id.tx_song_descrip;
      TextView txSongDescrip = rootView.findViewById(id);
      if (txSongDescrip == null) {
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

      // The cast comes here rather than at the top, so a missing child is reported by ID before a
      // wrong root type could raise ClassCastException.
      return new ViewRvSongBinding((LinearLayout) rootView, btnMore, cardView, cbSelection,
          imgSong, root, txSongDescrip, txSongDuration, txSongName);
    }
    // For example, a row without its more button reports "Missing required view with ID:
    // com.solsaro.downloader:id/btn_more".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
