/*
 * Binds the R.layout.snippet_video_failed tree, whose root is a FrameLayout, to fields for its
 * retry button, a LinearLayout and a text view. The inflate overloads inflate the layout and hand
 * the root to bind. bind looks up three IDs in order and reuses the root itself as panelFailed. It
 * throws NullPointerException naming the first ID it cannot find.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.solsaro.downloader.R;

public final class SnippetVideoFailedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnTryAgain;

  @NonNull
  public final LinearLayout constraintTop;

  /**
   * The same FrameLayout as rootView; bind takes it from the root rather than finding it by ID.
   */
  @NonNull
  public final FrameLayout panelFailed;

  @NonNull
  public final TextView txFailed;

  private SnippetVideoFailedBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnTryAgain, @NonNull LinearLayout constraintTop,
      @NonNull FrameLayout panelFailed, @NonNull TextView txFailed) {
    this.rootView = rootView;
    this.btnTryAgain = btnTryAgain;
    this.constraintTop = constraintTop;
    this.panelFailed = panelFailed;
    this.txFailed = txFailed;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnippetVideoFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnippetVideoFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly; the inflater itself never attaches.
    View root = inflater.inflate(R.layout.snippet_video_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnippetVideoFailedBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the constructor and reaches the throw, with id still set to
    // the failed lookup.
    missingId: {
      id = R.id.btn_try_again;
      MaterialButton btnTryAgain = rootView.findViewById(id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.constraint_top;
      LinearLayout constraintTop = rootView.findViewById(id);
      if (constraintTop == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a FrameLayout, and
      // that failure bypasses the missing-ID message.
      FrameLayout panelFailed = (FrameLayout) rootView;

      id = R.id.tx_failed;
      TextView txFailed = rootView.findViewById(id);
      if (txFailed == null) {
        break missingId;
      }

      return new SnippetVideoFailedBinding((FrameLayout) rootView, btnTryAgain, constraintTop,
          panelFailed, txFailed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
