/*
 * Binds the dialog_img_example layout, rooted in a ConstraintLayout, to four child references: a
 * close icon, a RoundedImageView, a title and a background view. inflate produces the tree and
 * bind checks each child in order before calling the private constructor. A missing child raises a
 * NullPointerException naming its id.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.R;
import com.belnofen.design.infra.base.ui.components.roundedimageview.RoundedImageView;

public final class DialogImgExampleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RoundedImageView rivExample;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Declared as plain View, so any view class carrying this id is accepted and no type mismatch
   * can occur for it in bind.
   */
  @NonNull
  public final View viewBg;

  /**
   * Private, so instances exist only after bind has found all four children.
   */
  private DialogImgExampleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull RoundedImageView rivExample,
      @NonNull AppCompatTextView tvTitle, @NonNull View viewBg) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rivExample = rivExample;
    this.tvTitle = tvTitle;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImgExampleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone, with no container and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImgExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only for layout params, then attaches manually when asked; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_img_example, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImgExampleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Order matters only for reporting: with iv_close and view_bg both missing, the message names
    // iv_close, because the block exits at the first failed check.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.riv_example;
      RoundedImageView rivExample = ViewBindings.findChildViewById(rootView, id);
      if (rivExample == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new DialogImgExampleBinding((ConstraintLayout) rootView, ivClose, rivExample, tvTitle,
          viewBg);
    }
    // Converts the last assigned id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
