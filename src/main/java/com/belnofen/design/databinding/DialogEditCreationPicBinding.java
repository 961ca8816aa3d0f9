/*
 * Binds the dialog_edit_creation_pic layout, a ConstraintLayout root with twelve required
 * children: a PhotoEditorView from the photoeditor library, a ZoomablePhotoEditorContainer, a
 * SeekBar, two nested ConstraintLayouts, three AppCompatImageViews and four AppCompatTextViews.
 * Callers either inflate through an overload or bind a view that already exists. Every path goes
 * through bind, which looks up each child by id in field order and either returns a fully
 * populated binding or throws, naming the first id it could not find.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.R;
import com.belnofen.design.ui.widget.ZoomablePhotoEditorContainer;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

/**
 * Inflated binding class for layout: dialog_edit_creation_pic
 */
public final class DialogEditCreationPicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final AppCompatImageView ivBrush;

  @NonNull
  public final AppCompatImageView ivRedo;

  @NonNull
  public final AppCompatImageView ivUndo;

  @NonNull
  public final ConstraintLayout llTitle;

  @NonNull
  public final PhotoEditorView photoEditorView;

  @NonNull
  public final SeekBar seekBrush;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvReset;

  @NonNull
  public final AppCompatTextView tvUseOriginalImg;

  @NonNull
  public final ZoomablePhotoEditorContainer zoomableContainer;

  /**
   * Only bind calls this, once all twelve views have been found, so none of the public fields can
   * be null.
   */
  private DialogEditCreationPicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull AppCompatImageView ivBrush,
      @NonNull AppCompatImageView ivRedo, @NonNull AppCompatImageView ivUndo,
      @NonNull ConstraintLayout llTitle, @NonNull PhotoEditorView photoEditorView,
      @NonNull SeekBar seekBrush, @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvConfirm, @NonNull AppCompatTextView tvReset,
      @NonNull AppCompatTextView tvUseOriginalImg,
      @NonNull ZoomablePhotoEditorContainer zoomableContainer) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.ivBrush = ivBrush;
    this.ivRedo = ivRedo;
    this.ivUndo = ivUndo;
    this.llTitle = llTitle;
    this.photoEditorView = photoEditorView;
    this.seekBrush = seekBrush;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvReset = tvReset;
    this.tvUseOriginalImg = tvUseOriginalImg;
    this.zoomableContainer = zoomableContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditCreationPicBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout params are ignored and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditCreationPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here, inflate returns the layout root instead of the parent; a true
    // attachToParent then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_edit_creation_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditCreationPicBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Every step stores the id before searching, so after a break it names the missing view; if
    // tv_reset is absent, cl_bottom through tv_confirm have already passed and tv_use_original_img
    // and zoomableContainer are never searched.
    missingId: {
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.iv_brush;
      AppCompatImageView ivBrush = ViewBindings.findChildViewById(rootView, id);
      if (ivBrush == null) {
        break missingId;
      }

      id = R.id.iv_redo;
      AppCompatImageView ivRedo = ViewBindings.findChildViewById(rootView, id);
      if (ivRedo == null) {
        break missingId;
      }

      id = R.id.iv_undo;
      AppCompatImageView ivUndo = ViewBindings.findChildViewById(rootView, id);
      if (ivUndo == null) {
        break missingId;
      }

      id = R.id.ll_title;
      ConstraintLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.photoEditorView;
      // findChildViewById is generic, so the type comes from this declaration; a view with this id
      // that is of another class throws ClassCastException at the assignment rather than taking
      // the missing-id path.
      PhotoEditorView photoEditorView = ViewBindings.findChildViewById(rootView, id);
      if (photoEditorView == null) {
        break missingId;
      }

      id = R.id.seek_brush;
      SeekBar seekBrush = ViewBindings.findChildViewById(rootView, id);
      if (seekBrush == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      AppCompatTextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_use_original_img;
      AppCompatTextView tvUseOriginalImg = ViewBindings.findChildViewById(rootView, id);
      if (tvUseOriginalImg == null) {
        break missingId;
      }

      id = R.id.zoomableContainer;
      ZoomablePhotoEditorContainer zoomableContainer = ViewBindings.findChildViewById(rootView, id);
      if (zoomableContainer == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout.
      return new DialogEditCreationPicBinding((ConstraintLayout) rootView, clBottom, ivBrush,
          ivRedo, ivUndo, llTitle, photoEditorView, seekBrush, tvCancel, tvConfirm, tvReset,
          tvUseOriginalImg, zoomableContainer);
    }
    // The message carries the full package:type/entry name, for instance
    // com.belnofen.design:id/zoomableContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
