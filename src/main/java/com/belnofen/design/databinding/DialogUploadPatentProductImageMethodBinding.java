/*
 * Holds typed references to the views of the dialog_upload_patent_product_image_method layout: an
 * image view, a LinearLayout, a RoundedImageView and four text views. inflate builds the view tree
 * and hands it to bind. bind resolves seven child ids in a fixed order, stopping at the first
 * absent one and throwing with its resource name. Only when all seven resolve does bind build the
 * holder through the private constructor. The root is kept in a private field and exposed through
 * getRoot as a LinearLayout.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.R;
import com.belnofen.design.infra.base.ui.components.roundedimageview.RoundedImageView;

public final class DialogUploadPatentProductImageMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llGenerate;

  @NonNull
  public final RoundedImageView rivReference;

  @NonNull
  public final AppCompatTextView tvConsumePoints;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final TextView tvUpload;

  /**
   * Reached only from bind after every lookup has succeeded, so every field is non-null for the
   * life of the holder.
   */
  private DialogUploadPatentProductImageMethodBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull LinearLayout llGenerate,
      @NonNull RoundedImageView rivReference, @NonNull AppCompatTextView tvConsumePoints,
      @NonNull TextView tvContent, @NonNull AppCompatTextView tvTitle, @NonNull TextView tvUpload) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llGenerate = llGenerate;
    this.rivReference = rivReference;
    this.tvConsumePoints = tvConsumePoints;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUploadPatentProductImageMethodBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached, and the inflated root's layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUploadPatentProductImageMethodBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; attaching is done separately
    // so the returned view is always the inflated root.
    View root = inflater.inflate(R.layout.dialog_upload_patent_product_image_method, parent, false);
    // A true attachToParent with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUploadPatentProductImageMethodBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow the constructor's parameter order, which is alphabetical by id. This order
      // decides which id gets reported when several are missing: if both riv_reference and
      // tv_upload are absent, only riv_reference is named.
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_generate;
      LinearLayout llGenerate = ViewBindings.findChildViewById(rootView, id);
      if (llGenerate == null) {
        break missingId;
      }

      id = R.id.riv_reference;
      RoundedImageView rivReference = ViewBindings.findChildViewById(rootView, id);
      if (rivReference == null) {
        break missingId;
      }

      id = R.id.tv_consume_points;
      AppCompatTextView tvConsumePoints = ViewBindings.findChildViewById(rootView, id);
      if (tvConsumePoints == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      // The cast assumes the view passed to bind is a LinearLayout. A view of another type raises
      // ClassCastException here, after all seven lookups have succeeded.
      return new DialogUploadPatentProductImageMethodBinding((LinearLayout) rootView, ivClose,
          llGenerate, rivReference, tvConsumePoints, tvContent, tvTitle, tvUpload);
    }
    // The resource name is looked up only on this failure path; it turns the numeric id into
    // readable text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
