/*
 * Collects the six required children of the dialog_deepen_reference_image_guide layout, three
 * AppCompatImageViews and three AppCompatTextViews under a ConstraintLayout root, into one object
 * with typed fields. Inflating through either overload ends in bind, which checks the children in
 * a fixed order and throws on the first one it cannot find, so a returned binding never has a null
 * field.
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

/**
 * Inflated binding class for layout: dialog_deepen_reference_image_guide
 */
public final class DialogDeepenReferenceImageGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCheckShowFrequency;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivContent;

  @NonNull
  public final AppCompatTextView tvShowFrequency;

  @NonNull
  public final AppCompatTextView tvTips;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogDeepenReferenceImageGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCheckShowFrequency, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivContent, @NonNull AppCompatTextView tvShowFrequency,
      @NonNull AppCompatTextView tvTips, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivCheckShowFrequency = ivCheckShowFrequency;
    this.ivClose = ivClose;
    this.ivContent = ivContent;
    this.tvShowFrequency = tvShowFrequency;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same stored root on every call; this is the view a caller places in a dialog or
   * parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeepenReferenceImageGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeepenReferenceImageGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return this layout's root even when a parent is given; the
    // manual addView then attaches it, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_deepen_reference_image_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeepenReferenceImageGuideBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run from iv_check_show_frequency to tv_title; a root missing both iv_content and
    // tv_tips fails on iv_content, the earlier of the two.
    missingId: {
      id = R.id.iv_check_show_frequency;
      AppCompatImageView ivCheckShowFrequency = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckShowFrequency == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_content;
      AppCompatImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.tv_show_frequency;
      AppCompatTextView tvShowFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvShowFrequency == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast ties the binding to a ConstraintLayout root; a root of a different class throws
      // ClassCastException.
      return new DialogDeepenReferenceImageGuideBinding((ConstraintLayout) rootView,
          ivCheckShowFrequency, ivClose, ivContent, tvShowFrequency, tvTips, tvTitle);
    }
    // getResourceName turns the int id back into a readable package:type/entry name for the
    // message, for example com.belnofen.design:id/tv_show_frequency.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
