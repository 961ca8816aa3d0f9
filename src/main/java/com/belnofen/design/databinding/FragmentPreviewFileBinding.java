/*
 * Holds typed references to the views of the fragment_preview_file layout, whose root is a
 * LinearLayout. These include a PdfRendererView, a PhotoView, a ProgressBar and several text
 * views. Both inflate overloads inflate the layout and pass the root to bind. bind finds nine
 * child views by id in a fixed order before it calls the private constructor. A missing id stops
 * it with a NullPointerException that names the id.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.R;
import com.belnofen.design.infra.base.ui.components.photoview.PhotoView;
import com.rajat.pdfviewer.PdfRendererView;

public final class FragmentPreviewFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ProgressBar loading;

  /**
   * Its id is pdfView in camel case, unlike the snake_case ids of the other views, so any code
   * that reaches it through R.id must use that spelling.
   */
  @NonNull
  public final PdfRendererView pdfView;

  @NonNull
  public final PhotoView pvPreview;

  @NonNull
  public final AppCompatTextView tvDownloadPdf;

  @NonNull
  public final AppCompatTextView tvLoadProgress;

  @NonNull
  public final AppCompatTextView tvSaveImg;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private; only bind calls it, after checking each view against null.
   */
  private FragmentPreviewFileBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull AppCompatImageView ivBack,
      @NonNull ProgressBar loading, @NonNull PdfRendererView pdfView, @NonNull PhotoView pvPreview,
      @NonNull AppCompatTextView tvDownloadPdf, @NonNull AppCompatTextView tvLoadProgress,
      @NonNull AppCompatTextView tvSaveImg, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.ivBack = ivBack;
    this.loading = loading;
    this.pdfView = pdfView;
    this.pvPreview = pvPreview;
    this.tvDownloadPdf = tvDownloadPdf;
    this.tvLoadProgress = tvLoadProgress;
    this.tvSaveImg = tvSaveImg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreviewFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreviewFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached, so its layout params come from parent
    // while the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_preview_file, parent, false);
    // A true value requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreviewFileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is updated before each lookup, so after a break it holds the first absent id. For
      // example, if loading is missing, pdfView and every view after it are never searched.
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PdfRendererView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.pv_preview;
      PhotoView pvPreview = ViewBindings.findChildViewById(rootView, id);
      if (pvPreview == null) {
        break missingId;
      }

      id = R.id.tv_download_pdf;
      AppCompatTextView tvDownloadPdf = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadPdf == null) {
        break missingId;
      }

      id = R.id.tv_load_progress;
      AppCompatTextView tvLoadProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadProgress == null) {
        break missingId;
      }

      id = R.id.tv_save_img;
      AppCompatTextView tvSaveImg = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveImg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all nine lookups succeed, so a wrong root type
      // shows up as a ClassCastException here.
      return new FragmentPreviewFileBinding((LinearLayout) rootView, clTitle, ivBack, loading,
          pdfView, pvPreview, tvDownloadPdf, tvLoadProgress, tvSaveImg, tvTitle);
    }
    // Converts the numeric id to its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
