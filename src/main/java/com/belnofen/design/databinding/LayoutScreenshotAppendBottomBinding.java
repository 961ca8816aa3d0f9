/*
 * Binds the screenshot bottom strip, a ConstraintLayout root holding a QR code image and two text
 * views, to typed fields. inflate builds the tree from its layout resource and ends in bind, which
 * resolves the children by ID one after another and throws naming the first absent one.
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

public final class LayoutScreenshotAppendBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivQrCode;

  @NonNull
  public final AppCompatTextView tvLongClickTips;

  @NonNull
  public final AppCompatTextView tvQuickView;

  private LayoutScreenshotAppendBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivQrCode, @NonNull AppCompatTextView tvLongClickTips,
      @NonNull AppCompatTextView tvQuickView) {
    this.rootView = rootView;
    this.ivQrCode = ivQrCode;
    this.tvLongClickTips = tvLongClickTips;
    this.tvQuickView = tvQuickView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScreenshotAppendBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScreenshotAppendBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not the parent; a non-null
    // parent only lends layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_screenshot_append_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScreenshotAppendBottomBinding bind(@NonNull View view) {
    int id;
    AppCompatImageView ivQrCode;
    AppCompatTextView tvLongClickTips;
    AppCompatTextView tvQuickView;
    id = R.id.iv_qr_code;
    // Lookups run in the order iv_qr_code, tv_long_click_tips, tv_quick_view, each only after the
    // previous one succeeded, with id updated before each so the error path knows which one
    // failed.
    ivQrCode = ViewBindings.findChildViewById(view, id);
    if (ivQrCode != null) {
      id = R.id.tv_long_click_tips;
      tvLongClickTips = ViewBindings.findChildViewById(view, id);
      if (tvLongClickTips != null) {
        id = R.id.tv_quick_view;
        tvQuickView = ViewBindings.findChildViewById(view, id);
        if (tvQuickView != null) {
          // The root is cast only once all three children are found, so a missing child is
          // reported before a wrong root type would raise ClassCastException.
          return new LayoutScreenshotAppendBottomBinding((ConstraintLayout) view, ivQrCode,
              tvLongClickTips, tvQuickView);
        }
      }
    }
    // e.g. if iv_qr_code and tv_long_click_tips exist but tv_quick_view does not, id is
    // R.id.tv_quick_view and its full resource name ends the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
