/*
 * Holds typed references to the twelve child views of the share-product poster layout, so callers
 * look each one up only once. Either inflate method builds the view tree from the layout resource
 * and hands its root to bind. bind finds each child by id in a fixed order and either returns a
 * binding with every field set or throws, naming the first id it could not find. The fields are
 * final and set only by the private constructor, which bind calls only after every lookup has
 * succeeded.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.R;
import com.belnofen.design.infra.base.ui.components.roundedimageview.RoundedImageView;

public final class LayoutShareProductWorkPosterBinding implements ViewBinding {
  /**
   * Root of the bound tree: the same object that was passed to bind, cast to ConstraintLayout, and
   * the value getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivTextIcon;

  /**
   * A nested ConstraintLayout found by id beneath the root; it is never the root itself, because
   * the lookup in bind searches only the views under rootView.
   */
  @NonNull
  public final ConstraintLayout layoutShareCustomPoster;

  @NonNull
  public final LinearLayout llProduct;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final RoundedImageView rivProductCer;

  @NonNull
  public final RoundedImageView rivProductImage;

  @NonNull
  public final RoundedImageView rivQrCode;

  @NonNull
  public final AppCompatTextView tvCertificateStatus;

  @NonNull
  public final AppCompatTextView tvGuideTips;

  @NonNull
  public final AppCompatTextView tvProductStatus;

  @NonNull
  public final AppCompatTextView tvSourceTips;

  /**
   * Private so that a binding can only come from bind, after all twelve lookups have returned
   * non-null views.
   */
  private LayoutShareProductWorkPosterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBg, @NonNull AppCompatImageView ivTextIcon,
      @NonNull ConstraintLayout layoutShareCustomPoster, @NonNull LinearLayout llProduct,
      @NonNull LinearLayout llStatus, @NonNull RoundedImageView rivProductCer,
      @NonNull RoundedImageView rivProductImage, @NonNull RoundedImageView rivQrCode,
      @NonNull AppCompatTextView tvCertificateStatus, @NonNull AppCompatTextView tvGuideTips,
      @NonNull AppCompatTextView tvProductStatus, @NonNull AppCompatTextView tvSourceTips) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivTextIcon = ivTextIcon;
    this.layoutShareCustomPoster = layoutShareCustomPoster;
    this.llProduct = llProduct;
    this.llStatus = llStatus;
    this.rivProductCer = rivProductCer;
    this.rivProductImage = rivProductImage;
    this.rivQrCode = rivQrCode;
    this.tvCertificateStatus = tvCertificateStatus;
    this.tvGuideTips = tvGuideTips;
    this.tvProductStatus = tvProductStatus;
    this.tvSourceTips = tvSourceTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareProductWorkPosterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until some
    // caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareProductWorkPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; parent is passed only so that layout params suited to
    // that container are generated for the root, and the add is done by hand below.
    View root = inflater.inflate(R.layout.layout_share_product_work_poster, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the add, so if a child is missing the exception is thrown with root already
    // inside parent.
    return bind(root);
  }

  /**
   * Checks one view at a time in field order and stops at the first null, so only one missing id
   * is reported even when several are absent.
   */
  @NonNull
  public static LayoutShareProductWorkPosterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still names the failing view; for
      // example, if iv_bg is found but iv_text_icon is not, id holds R.id.iv_text_icon.
      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_text_icon;
      AppCompatImageView ivTextIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTextIcon == null) {
        break missingId;
      }

      id = R.id.layout_share_custom_poster;
      ConstraintLayout layoutShareCustomPoster = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareCustomPoster == null) {
        break missingId;
      }

      id = R.id.ll_product;
      LinearLayout llProduct = ViewBindings.findChildViewById(rootView, id);
      if (llProduct == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.riv_product_cer;
      RoundedImageView rivProductCer = ViewBindings.findChildViewById(rootView, id);
      if (rivProductCer == null) {
        break missingId;
      }

      id = R.id.riv_product_image;
      RoundedImageView rivProductImage = ViewBindings.findChildViewById(rootView, id);
      if (rivProductImage == null) {
        break missingId;
      }

      id = R.id.riv_qr_code;
      RoundedImageView rivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (rivQrCode == null) {
        break missingId;
      }

      id = R.id.tv_certificate_status;
      AppCompatTextView tvCertificateStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificateStatus == null) {
        break missingId;
      }

      id = R.id.tv_guide_tips;
      AppCompatTextView tvGuideTips = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTips == null) {
        break missingId;
      }

      id = R.id.tv_product_status;
      AppCompatTextView tvProductStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvProductStatus == null) {
        break missingId;
      }

      id = R.id.tv_source_tips;
      AppCompatTextView tvSourceTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceTips == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; a root that is not a ConstraintLayout fails this
      // cast with ClassCastException.
      return new LayoutShareProductWorkPosterBinding((ConstraintLayout) rootView, ivBg, ivTextIcon,
          layoutShareCustomPoster, llProduct, llStatus, rivProductCer, rivProductImage, rivQrCode,
          tvCertificateStatus, tvGuideTips, tvProductStatus, tvSourceTips);
    }
    // getResourceName gives the full "package:id/name" form, so in the example above the message
    // ends in ":id/iv_text_icon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
