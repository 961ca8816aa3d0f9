/*
 * Gives typed access to the common web-view screen: a title bar with back and close images, a
 * title text and a right-side container, plus a content area holding the web view and a progress
 * view, all under a RelativeLayout root. inflate turns the layout resource into views and hands
 * the root to bind. bind looks up all eight children in order and constructs the binding only once
 * each is found. If any lookup fails, it throws a NullPointerException naming the first missing
 * id, so a partly filled binding cannot exist.
 */
package com.belnofen.design.infra.base.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.infra.base.ui.R;
import com.belnofen.design.infra.base.ui.components.WebProgress;
import com.belnofen.design.infra.base.ui.webview.compponents.OriginalWebView;

public final class FragmentCommonWebviewBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clyTitle;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llyTitleRight;

  @NonNull
  public final RelativeLayout rlyContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as the project's OriginalWebView, so the layout must declare this class or a subclass
   * under web_content for bind to succeed.
   */
  @NonNull
  public final OriginalWebView webContent;

  /**
   * The progress indicator is a separate view found by its own id, not part of the web view.
   */
  @NonNull
  public final WebProgress webProgress;

  private FragmentCommonWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clyTitle, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivClose, @NonNull LinearLayout llyTitleRight,
      @NonNull RelativeLayout rlyContent, @NonNull TextView tvTitle,
      @NonNull OriginalWebView webContent, @NonNull WebProgress webProgress) {
    this.rootView = rootView;
    this.clyTitle = clyTitle;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.llyTitleRight = llyTitleRight;
    this.rlyContent = rlyContent;
    this.tvTitle = tvTitle;
    this.webContent = webContent;
    this.webProgress = webProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommonWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root itself, which is what bind expects,
    // while the parent only shapes its layout params; attaching is left to addView below.
    View root = inflater.inflate(R.layout.fragment_common_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonWebviewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // The eight lookups run in declaration order from cly_title to web_progress; for example, if
    // both iv_close and web_content are absent, the block exits at iv_close and only that name is
    // reported.
    missingId: {
      id = R.id.cly_title;
      ConstraintLayout clyTitle = ViewBindings.findChildViewById(rootView, id);
      if (clyTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lly_title_right;
      LinearLayout llyTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (llyTitleRight == null) {
        break missingId;
      }

      id = R.id.rly_content;
      RelativeLayout rlyContent = ViewBindings.findChildViewById(rootView, id);
      if (rlyContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.web_content;
      OriginalWebView webContent = ViewBindings.findChildViewById(rootView, id);
      if (webContent == null) {
        break missingId;
      }

      id = R.id.web_progress;
      WebProgress webProgress = ViewBindings.findChildViewById(rootView, id);
      if (webProgress == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws ClassCastException here even
      // though every child was found.
      return new FragmentCommonWebviewBinding((RelativeLayout) rootView, clyTitle, ivBack, ivClose,
          llyTitleRight, rlyContent, tvTitle, webContent, webProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
