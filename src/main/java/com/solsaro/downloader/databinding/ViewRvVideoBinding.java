/*
 * Binds the R.layout.view_rv_video tree, a LinearLayout root with ten required descendants, to
 * final fields. These include a more button, a checkbox, a card, a circular profile image, a
 * category image, a Material button and three text views. inflate builds the tree and passes it to
 * bind, which searches each ID in the order declared. At the first null it jumps to the throw;
 * otherwise it casts the root and calls the private constructor. getRoot returns the LinearLayout,
 * while the separate root field holds a ConstraintLayout found by ID.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.solsaro.downloader.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewRvVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnMore;

  @NonNull
  public final CheckBox cbSelection;

  /**
   * Typed as a CardView; bind fills it from the view with ID constraintLayout, so the assignment
   * there fails if that view is not a CardView.
   */
  @NonNull
  public final CardView constraintLayout;

  @NonNull
  public final CircleImageView imageProfile;

  @NonNull
  public final ShapeableImageView ivCategory;

  @NonNull
  public final MaterialButton materialButton;

  /**
   * A descendant found under the ID root, distinct from the rootView that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView txDesc;

  @NonNull
  public final TextView txDuration;

  @NonNull
  public final TextView txNameAuthor;

  /**
   * Private; bind is the only caller and reaches it only after all ten lookups have returned
   * non-null views.
   */
  private ViewRvVideoBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnMore,
      @NonNull CheckBox cbSelection, @NonNull CardView constraintLayout,
      @NonNull CircleImageView imageProfile, @NonNull ShapeableImageView ivCategory,
      @NonNull MaterialButton materialButton, @NonNull ConstraintLayout root,
      @NonNull TextView txDesc, @NonNull TextView txDuration, @NonNull TextView txNameAuthor) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.cbSelection = cbSelection;
    this.constraintLayout = constraintLayout;
    this.imageProfile = imageProfile;
    this.ivCategory = ivCategory;
    this.materialButton = materialButton;
    this.root = root;
    this.txDesc = txDesc;
    this.txDuration = txDuration;
    this.txNameAuthor = txNameAuthor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRvVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRvVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; when attachToParent is true, parent must be non-null
    // for the addView call below.
    View root = inflater.inflate(R.layout.view_rv_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRvVideoBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block is the only failure path: control skips the return and
    // goes to the resource-name lookup and the throw.
    missingId: {
      id = R.id.btn_more;
      ImageButton btnMore = rootView.findViewById(id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.cb_selection;
      CheckBox cbSelection = rootView.findViewById(id);
      if (cbSelection == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      // Each typed local casts the found view on assignment, so a view of the wrong class under
      // this ID throws ClassCastException instead of reaching the missing-ID message.
      CardView constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.image_profile;
      CircleImageView imageProfile = rootView.findViewById(id);
      if (imageProfile == null) {
        break missingId;
      }

      id = R.id.iv_category;
      ShapeableImageView ivCategory = rootView.findViewById(id);
      if (ivCategory == null) {
        break missingId;
      }

      id = R.id.material_button;
      MaterialButton materialButton = rootView.findViewById(id);
      if (materialButton == null) {
        break missingId;
      }

      id = R.id.root;
      ConstraintLayout root = rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }

      id = R.id.tx_desc;
      TextView txDesc = rootView.findViewById(id);
      if (txDesc == null) {
        break missingId;
      }

      id = R.id.tx_duration;
      TextView txDuration = rootView.findViewById(id);
      if (txDuration == null) {
        break missingId;
      }

      id = R.id.tx_name_author;
      TextView txNameAuthor = rootView.findViewById(id);
      if (txNameAuthor == null) {
        break missingId;
      }

      // The root cast comes last, after every child is known to exist.
      return new ViewRvVideoBinding((LinearLayout) rootView, btnMore, cbSelection, constraintLayout,
          imageProfile, ivCategory, materialButton, root, txDesc, txDuration, txNameAuthor);
    }
    // id still holds the failed lookup, so a missing duration reads "Missing required view with
    // ID: com.solsaro.downloader:id/tx_duration".
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get an exception instead of a binding with null fields; no partial binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
