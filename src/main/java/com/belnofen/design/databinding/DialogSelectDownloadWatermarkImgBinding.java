/*
 * Wraps the dialog_select_download_watermark_img layout, whose root is a LinearLayout, exposing a
 * close image, a RoundedImageView and two AppCompatTextViews as typed fields. Callers get an
 * instance through inflate or bind; inflate only creates the view tree and hands it to bind, which
 * resolves the four child IDs and throws on the first one absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.R;
import com.belnofen.design.infra.base.ui.components.roundedimageview.RoundedImageView;

public final class DialogSelectDownloadWatermarkImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RoundedImageView rivWatermarkImg;

  @NonNull
  public final AppCompatTextView tvBuyMember;

  @NonNull
  public final AppCompatTextView tvDownloadWatermarkImg;

  private DialogSelectDownloadWatermarkImgBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull RoundedImageView rivWatermarkImg,
      @NonNull AppCompatTextView tvBuyMember, @NonNull AppCompatTextView tvDownloadWatermarkImg) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rivWatermarkImg = rivWatermarkImg;
    this.tvBuyMember = tvBuyMember;
    this.tvDownloadWatermarkImg = tvDownloadWatermarkImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectDownloadWatermarkImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectDownloadWatermarkImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching builds the root's layout params from the parent
    // while still returning the layout root itself for bind.
    View root = inflater.inflate(R.layout.dialog_select_download_watermark_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectDownloadWatermarkImgBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so a missing view can be reported by name.
    int id;
    // A null lookup breaks here with id left at the missing view's ID; for example, if
    // riv_watermark_img is absent, iv_close has already been found, the break leaves id at
    // riv_watermark_img, and the exception names it.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.riv_watermark_img;
      // The generic lookup casts unchecked, so a view with this ID of another class throws
      // ClassCastException at this assignment instead of being reported as missing.
      RoundedImageView rivWatermarkImg = ViewBindings.findChildViewById(rootView, id);
      if (rivWatermarkImg == null) {
        break missingId;
      }

      id = R.id.tv_buy_member;
      AppCompatTextView tvBuyMember = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyMember == null) {
        break missingId;
      }

      id = R.id.tv_download_watermark_img;
      AppCompatTextView tvDownloadWatermarkImg = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadWatermarkImg == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; getRoot returns this same object typed that way.
      return new DialogSelectDownloadWatermarkImgBinding((LinearLayout) rootView, ivClose,
          rivWatermarkImg, tvBuyMember, tvDownloadWatermarkImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
