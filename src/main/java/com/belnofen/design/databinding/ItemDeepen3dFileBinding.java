/*
 * Gives typed, ready-resolved access to the eight child views of the item_deepen_3d_file layout
 * and its ConstraintLayout root. Both inflate overloads build the view tree and pass it to bind.
 * bind looks up every child by id in a fixed order, then either builds the instance or throws,
 * naming the first id it could not find. An instance therefore only exists once every field holds
 * a non-null view.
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

public final class ItemDeepen3dFileBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to ConstraintLayout, so a root of any other
   * type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
  public final AppCompatTextView tvGenerate;

  @NonNull
  public final AppCompatTextView tvGenerateStatus;

  /**
   * Private, so bind is the only way to get an instance and every argument has already passed its
   * null check.
   */
  private ItemDeepen3dFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDownload, @NonNull AppCompatImageView ivFileType,
      @NonNull ConstraintLayout llFileName, @NonNull AppCompatTextView tvFileFormat,
      @NonNull AppCompatTextView tvFileName, @NonNull AppCompatTextView tvFileSize,
      @NonNull AppCompatTextView tvGenerate, @NonNull AppCompatTextView tvGenerateStatus) {
    this.rootView = rootView;
    this.ivDownload = ivDownload;
    this.ivFileType = ivFileType;
    this.llFileName = llFileName;
    this.tvFileFormat = tvFileFormat;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.tvGenerate = tvGenerate;
    this.tvGenerateStatus = tvGenerateStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeepen3dFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new root gets no layout params from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeepen3dFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, even when attaching is wanted. The parent still lets the
    // inflater build fitting layout params. Attaching by hand below keeps root as the layout's own
    // root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.item_deepen_3d_file, parent, false);
    // A true attachToParent needs a non-null parent; with null, addView is called on null and
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeepen3dFileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step sets id before searching, so leaving the block early leaves id holding the id that
    // failed. For example, if only tv_file_size is absent, the five earlier lookups succeed and id
    // equals R.id.tv_file_size when the block is left.
    missingId: {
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

      id = R.id.tv_generate;
      AppCompatTextView tvGenerate = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerate == null) {
        break missingId;
      }

      id = R.id.tv_generate_status;
      AppCompatTextView tvGenerateStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerateStatus == null) {
        break missingId;
      }

      return new ItemDeepen3dFileBinding((ConstraintLayout) rootView, ivDownload, ivFileType,
          llFileName, tvFileFormat, tvFileName, tvFileSize, tvGenerate, tvGenerateStatus);
    }
    // The failed id is turned into its resource name, so the exception text names the missing
    // entry instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
