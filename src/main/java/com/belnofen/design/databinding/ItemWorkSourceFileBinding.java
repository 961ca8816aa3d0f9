/*
 * Gives direct references to the ten required child views of the item_work_source_file layout, so
 * callers avoid repeated lookups. Both inflate methods build the view tree and pass its root to
 * bind, and bind can also be called alone on a view that is already inflated. bind finds each
 * child by id and then either builds the instance through the private constructor or throws naming
 * the first id it could not find. An instance holds only these final view references.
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

import eightbitlab.com.blurview.BlurTarget;
import eightbitlab.com.blurview.BlurView;

public final class ItemWorkSourceFileBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows ViewBinding's View return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * BlurTarget and BlurView come from the blurview library; like every public field here, they are
   * never null in a constructed binding because bind checks each lookup before constructing.
   */
  @NonNull
  public final BlurTarget blurTargetFile;

  @NonNull
  public final BlurView blurViewFile;

  @NonNull
  public final ConstraintLayout clFileInfo;

  @NonNull
  public final AppCompatImageView ivDownload;

  @NonNull
  public final AppCompatImageView ivFileType;

  @NonNull
  public final ConstraintLayout llFileName;

  @NonNull
  public final AppCompatTextView tvFileFormat;

  @NonNull
  public final AppCompatTextView tvFileName;

  @NonNull
  public final AppCompatTextView tvFileSize;

  @NonNull
  public final AppCompatTextView tvGenerateStatus;

  /**
   * Private, so every instance passes through bind's null checks; it only stores what it is given,
   * in the same order bind passes it.
   */
  private ItemWorkSourceFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlurTarget blurTargetFile, @NonNull BlurView blurViewFile,
      @NonNull ConstraintLayout clFileInfo, @NonNull AppCompatImageView ivDownload,
      @NonNull AppCompatImageView ivFileType, @NonNull ConstraintLayout llFileName,
      @NonNull AppCompatTextView tvFileFormat, @NonNull AppCompatTextView tvFileName,
      @NonNull AppCompatTextView tvFileSize, @NonNull AppCompatTextView tvGenerateStatus) {
    this.rootView = rootView;
    this.blurTargetFile = blurTargetFile;
    this.blurViewFile = blurViewFile;
    this.clFileInfo = clFileInfo;
    this.ivDownload = ivDownload;
    this.ivFileType = ivFileType;
    this.llFileName = llFileName;
    this.tvFileFormat = tvFileFormat;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.tvGenerateStatus = tvGenerateStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkSourceFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkSourceFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_work_source_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkSourceFileBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.blurTarget_file;
      BlurTarget blurTargetFile = ViewBindings.findChildViewById(rootView, id);
      if (blurTargetFile == null) {
        break missingId;
      }

      id = R.id.blurView_file;
      BlurView blurViewFile = ViewBindings.findChildViewById(rootView, id);
      if (blurViewFile == null) {
        break missingId;
      }

      id = R.id.cl_file_info;
      ConstraintLayout clFileInfo = ViewBindings.findChildViewById(rootView, id);
      if (clFileInfo == null) {
        break missingId;
      }

      id = R.id.iv_download;
      AppCompatImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_file_type;
      AppCompatImageView ivFileType = ViewBindings.findChildViewById(rootView, id);
      if (ivFileType == null) {
        break missingId;
      }

      id = R.id.ll_file_name;
      ConstraintLayout llFileName = ViewBindings.findChildViewById(rootView, id);
      if (llFileName == null) {
        break missingId;
      }

      id = R.id.tv_file_format;
      AppCompatTextView tvFileFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvFileFormat == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      AppCompatTextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      AppCompatTextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tv_generate_status;
      AppCompatTextView tvGenerateStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerateStatus == null) {
        break missingId;
      }

      return new ItemWorkSourceFileBinding((ConstraintLayout) rootView, blurTargetFile, blurViewFile,
          clFileInfo, ivDownload, ivFileType, llFileName, tvFileFormat, tvFileName, tvFileSize,
          tvGenerateStatus);
    }
    // Only the first missing id in check order is reported: if tv_file_name and tv_file_size are
    // both absent, the message names tv_file_name, rendered by getResourceName as
    // package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
