/*
 * Binds the cover image and the two text views of the widget work item layout. inflate builds the
 * tree from the layout resource and passes its root to bind, which finds each child by id in order
 * and either returns a binding or throws, naming the first id it could not find.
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

public final class LayoutWidgetItemWorkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivWorkCover;

  @NonNull
  public final AppCompatTextView tvGenerateTips;

  @NonNull
  public final AppCompatTextView tvWorkName;

  private LayoutWidgetItemWorkBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivWorkCover, @NonNull AppCompatTextView tvGenerateTips,
      @NonNull AppCompatTextView tvWorkName) {
    this.rootView = rootView;
    this.ivWorkCover = ivWorkCover;
    this.tvGenerateTips = tvGenerateTips;
    this.tvWorkName = tvWorkName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetItemWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetItemWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; parent only supplies layout params. If attachToParent
    // is true, parent must be non-null, because addView is then called on it directly.
    View root = inflater.inflate(R.layout.layout_widget_item_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetItemWorkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Lookups run in the order ivWorkCover, tvGenerateTips, tvWorkName. If the first two exist but
    // tv_work_name does not, id ends as R.id.tv_work_name and the exception message ends in
    // ":id/tv_work_name".
    missingId: {
      id = R.id.iv_work_cover;
      AppCompatImageView ivWorkCover = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkCover == null) {
        break missingId;
      }

      id = R.id.tv_generate_tips;
      AppCompatTextView tvGenerateTips = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerateTips == null) {
        break missingId;
      }

      id = R.id.tv_work_name;
      AppCompatTextView tvWorkName = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkName == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root must be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new LayoutWidgetItemWorkBinding((ConstraintLayout) rootView, ivWorkCover,
          tvGenerateTips, tvWorkName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
