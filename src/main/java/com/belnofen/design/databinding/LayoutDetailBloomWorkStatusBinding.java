/*
 * Binds the views of the bloom work status layout to typed fields. The two inflate methods build
 * the view tree from that layout resource and pass its root to bind. bind finds seven required
 * children by id, in order, and throws at the first one missing, naming its id. The root itself
 * doubles as cl2dContent. Since only bind calls the private constructor, each field of a returned
 * binding holds a view.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.R;
import com.belnofen.design.infra.base.ui.components.AspectRatioImageView;
import com.belnofen.design.infra.base.ui.components.shimmer.ShimmerFrameLayout;

import eightbitlab.com.blurview.BlurTarget;
import eightbitlab.com.blurview.BlurView;

public final class LayoutDetailBloomWorkStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BlurTarget blurTargetBloom;

  @NonNull
  public final BlurView blurView;

  /**
   * Not found by id: bind sets it to the root view, so it is the same object getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout cl2dContent;

  @NonNull
  public final AspectRatioImageView ivBloom;

  @NonNull
  public final LinearLayout llDownloadBloom;

  @NonNull
  public final LinearLayout llStatusTips;

  @NonNull
  public final ShimmerFrameLayout sflCover;

  @NonNull
  public final AppCompatTextView tvStatusTips;

  /**
   * Private so instances come only from bind, once every view has been found.
   */
  private LayoutDetailBloomWorkStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlurTarget blurTargetBloom, @NonNull BlurView blurView,
      @NonNull ConstraintLayout cl2dContent, @NonNull AspectRatioImageView ivBloom,
      @NonNull LinearLayout llDownloadBloom, @NonNull LinearLayout llStatusTips,
      @NonNull ShimmerFrameLayout sflCover, @NonNull AppCompatTextView tvStatusTips) {
    this.rootView = rootView;
    this.blurTargetBloom = blurTargetBloom;
    this.blurView = blurView;
    this.cl2dContent = cl2dContent;
    this.ivBloom = ivBloom;
    this.llDownloadBloom = llDownloadBloom;
    this.llStatusTips = llStatusTips;
    this.sflCover = sflCover;
    this.tvStatusTips = tvStatusTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailBloomWorkStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout params are dropped and the caller adds
    // the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailBloomWorkStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; attaching is always false here, so attachToParent set
    // to true needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.layout_detail_bloom_work_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailBloomWorkStatusBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    // id is updated before each lookup, so a break leaves the missing id in it. For example, if
    // ll_download_bloom is absent, the block exits with id equal to R.id.ll_download_bloom, and
    // ll_status_tips onward are not checked.
    missingId: {
      id = R.id.blurTargetBloom;
      BlurTarget blurTargetBloom = ViewBindings.findChildViewById(rootView, id);
      if (blurTargetBloom == null) {
        break missingId;
      }

      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      // The root is cast, not searched; a root of another type fails here with ClassCastException.
      ConstraintLayout cl2dContent = (ConstraintLayout) rootView;

      id = R.id.iv_bloom;
      AspectRatioImageView ivBloom = ViewBindings.findChildViewById(rootView, id);
      if (ivBloom == null) {
        break missingId;
      }

      id = R.id.ll_download_bloom;
      LinearLayout llDownloadBloom = ViewBindings.findChildViewById(rootView, id);
      if (llDownloadBloom == null) {
        break missingId;
      }

      id = R.id.ll_status_tips;
      LinearLayout llStatusTips = ViewBindings.findChildViewById(rootView, id);
      if (llStatusTips == null) {
        break missingId;
      }

      id = R.id.sfl_cover;
      ShimmerFrameLayout sflCover = ViewBindings.findChildViewById(rootView, id);
      if (sflCover == null) {
        break missingId;
      }

      id = R.id.tv_status_tips;
      AppCompatTextView tvStatusTips = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTips == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null.
      return new LayoutDetailBloomWorkStatusBinding((ConstraintLayout) rootView, blurTargetBloom,
          blurView, cl2dContent, ivBloom, llDownloadBloom, llStatusTips, sflCover, tvStatusTips);
    }
    // Converts the numeric id to its full resource name, of the form package:id/entry, for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
