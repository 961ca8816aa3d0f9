/*
 * Binds the dialog_generate_work_cer layout, whose root is a LinearLayout, to eight typed child
 * references: a close image, a rounded cover image and six text views. inflate builds the view
 * tree and delegates to bind. bind looks up each child under the root in a fixed order and hands
 * the results to the private constructor. The class keeps no other state, and each instance is
 * fixed to the view tree it was bound from.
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

public final class DialogGenerateWorkCerBinding implements ViewBinding {
  /**
   * The root returned by getRoot; bind casts it to LinearLayout, so a root of any other class
   * fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Typed as the project's RoundedImageView; findChildViewById is generic, so the declared type in
   * bind decides the cast, and a view with this id of another class throws ClassCastException
   * rather than returning null.
   */
  @NonNull
  public final RoundedImageView rivWorkCover;

  @NonNull
  public final TextView tvCertificate;

  @NonNull
  public final TextView tvCertificateRemark;

  @NonNull
  public final TextView tvCertificateTips;

  @NonNull
  public final TextView tvGenerate;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvWorkName;

  /**
   * Only bind calls this, after confirming every view was found, so no argument can be null.
   */
  private DialogGenerateWorkCerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull RoundedImageView rivWorkCover,
      @NonNull TextView tvCertificate, @NonNull TextView tvCertificateRemark,
      @NonNull TextView tvCertificateTips, @NonNull TextView tvGenerate,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvWorkName) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rivWorkCover = rivWorkCover;
    this.tvCertificate = tvCertificate;
    this.tvCertificateRemark = tvCertificateRemark;
    this.tvCertificateTips = tvCertificateTips;
    this.tvGenerate = tvGenerate;
    this.tvTitle = tvTitle;
    this.tvWorkName = tvWorkName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGenerateWorkCerBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that neither supplies a parent nor attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenerateWorkCerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params matching that
    // container; the explicit addView that follows then attaches it only when requested, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_generate_work_cer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenerateWorkCerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is reassigned before each lookup so that, on a break, it names the view that was just
    // missing; views checked later are not examined at all.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.riv_work_cover;
      RoundedImageView rivWorkCover = ViewBindings.findChildViewById(rootView, id);
      if (rivWorkCover == null) {
        break missingId;
      }

      id = R.id.tv_certificate;
      TextView tvCertificate = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificate == null) {
        break missingId;
      }

      id = R.id.tv_certificate_remark;
      TextView tvCertificateRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificateRemark == null) {
        break missingId;
      }

      id = R.id.tv_certificate_tips;
      TextView tvCertificateTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificateTips == null) {
        break missingId;
      }

      id = R.id.tv_generate;
      TextView tvGenerate = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_work_name;
      AppCompatTextView tvWorkName = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkName == null) {
        break missingId;
      }

      // Every lookup has returned a view by this point, so the constructor receives eight non-null
      // children plus the root cast to LinearLayout.
      return new DialogGenerateWorkCerBinding((LinearLayout) rootView, ivClose, rivWorkCover,
          tvCertificate, tvCertificateRemark, tvCertificateTips, tvGenerate, tvTitle, tvWorkName);
    }
    // Only a break reaches here; the resource name makes the exception message readable instead of
    // a bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
