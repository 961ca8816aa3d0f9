/*
 * Binds the poster sharing layout, a RelativeLayout root holding a DiscreteScrollView, a progress
 * bar, a rounded image and a text view, to typed fields. Both inflate overloads build the tree and
 * return bind's result; bind checks the four children in turn and throws on the first missing ID,
 * so a returned binding has every field set.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.R;
import com.belnofen.design.infra.base.ui.components.discretescrollview.DiscreteScrollView;
import com.belnofen.design.infra.base.ui.components.roundedimageview.RoundedImageView;

public final class LayoutShareDsvPosterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DiscreteScrollView dsvPoster;

  @NonNull
  public final ProgressBar progressGenerating;

  @NonNull
  public final RoundedImageView rivShareImg;

  @NonNull
  public final TextView tvScrollTips;

  private LayoutShareDsvPosterBinding(@NonNull RelativeLayout rootView,
      @NonNull DiscreteScrollView dsvPoster, @NonNull ProgressBar progressGenerating,
      @NonNull RoundedImageView rivShareImg, @NonNull TextView tvScrollTips) {
    this.rootView = rootView;
    this.dsvPoster = dsvPoster;
    this.progressGenerating = progressGenerating;
    this.rivShareImg = rivShareImg;
    this.tvScrollTips = tvScrollTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareDsvPosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareDsvPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the inflated root that bind casts to
    // RelativeLayout; a given parent still sets layout params, and must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_share_dsv_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareDsvPosterBinding bind(@NonNull View view) {
    int id;
    DiscreteScrollView dsvPoster;
    ProgressBar progressGenerating;
    RoundedImageView rivShareImg;
    TextView tvScrollTips;
    // Order is dsv_poster, progress_generating, riv_share_img, tv_scroll_tips; each lookup runs
    // only if the one before succeeded.
    id = R.id.dsv_poster;
    dsvPoster = ViewBindings.findChildViewById(view, id);
    if (dsvPoster != null) {
      id = R.id.progress_generating;
      progressGenerating = ViewBindings.findChildViewById(view, id);
      if (progressGenerating != null) {
        id = R.id.riv_share_img;
        rivShareImg = ViewBindings.findChildViewById(view, id);
        if (rivShareImg != null) {
          id = R.id.tv_scroll_tips;
          tvScrollTips = ViewBindings.findChildViewById(view, id);
          if (tvScrollTips != null) {
            // The RelativeLayout cast comes after all lookups, so a root of another type gets past
            // the missing-view checks and then throws ClassCastException.
            return new LayoutShareDsvPosterBinding((RelativeLayout) view, dsvPoster,
                progressGenerating, rivShareImg, tvScrollTips);
          }
        }
      }
    }
    // e.g. with the first three found and tv_scroll_tips absent, id is R.id.tv_scroll_tips and the
    // NullPointerException message names that resource.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
