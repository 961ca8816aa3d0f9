/*
 * Binds the dialog_like_and_collect_count layout, rooted in a ConstraintLayout, to two
 * LinearLayout rows and four text views. inflate produces the tree and bind resolves the children
 * in a fixed order. bind builds the binding only when all six are present and otherwise throws
 * with the first missing id. The instance keeps these references for as long as it lives and holds
 * no other state.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.R;

public final class DialogLikeAndCollectCountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Row containers found beneath the root; their classes must be LinearLayout or the typed lookup
   * in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final AppCompatTextView tvCollectCount;

  /**
   * A plain TextView, unlike the AppCompat-typed count and title views, matching the type it is
   * assigned to in bind.
   */
  @NonNull
  public final TextView tvKnow;

  @NonNull
  public final AppCompatTextView tvLikeCount;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private; every parameter reaching it has passed a null check in bind.
   */
  private DialogLikeAndCollectCountBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llCollect, @NonNull LinearLayout llLike,
      @NonNull AppCompatTextView tvCollectCount, @NonNull TextView tvKnow,
      @NonNull AppCompatTextView tvLikeCount, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.llCollect = llCollect;
    this.llLike = llLike;
    this.tvCollectCount = tvCollectCount;
    this.tvKnow = tvKnow;
    this.tvLikeCount = tvLikeCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLikeAndCollectCountBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies a null parent and false, which skips the addView branch.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLikeAndCollectCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params but attaches only in the branch below, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_like_and_collect_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLikeAndCollectCountBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run in order from ll_collect to tv_title; if only tv_like_count is missing, the four
    // earlier views are found and the block exits there, leaving tv_title unchecked.
    missingId: {
      id = R.id.ll_collect;
      LinearLayout llCollect = ViewBindings.findChildViewById(rootView, id);
      if (llCollect == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.tv_collect_count;
      AppCompatTextView tvCollectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectCount == null) {
        break missingId;
      }

      id = R.id.tv_know;
      TextView tvKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvKnow == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      AppCompatTextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six children were found.
      return new DialogLikeAndCollectCountBinding((ConstraintLayout) rootView, llCollect, llLike,
          tvCollectCount, tvKnow, tvLikeCount, tvTitle);
    }
    // Builds the message from the resource name of the first missing id, such as
    // com.belnofen.design:id/tv_like_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
