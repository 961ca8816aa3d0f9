/*
 * Binds the leaflet poster layout, a RelativeLayout root holding a progress bar and a rounded
 * image, to typed fields. inflate builds the tree and passes its root to bind, which looks up both
 * children by ID and throws if either is absent.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.R;
import com.belnofen.design.infra.base.ui.components.roundedimageview.RoundedImageView;

public final class LayoutShareLeafletPosterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressGenerating;

  @NonNull
  public final RoundedImageView rivShareImg;

  private LayoutShareLeafletPosterBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressGenerating, @NonNull RoundedImageView rivShareImg) {
    this.rootView = rootView;
    this.progressGenerating = progressGenerating;
    this.rivShareImg = rivShareImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareLeafletPosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareLeafletPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_share_leaflet_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareLeafletPosterBinding bind(@NonNull View view) {
    int id;
    ProgressBar progressGenerating;
    RoundedImageView rivShareImg;
    // progress_generating is checked first, so if both children are missing the error names it.
    id = R.id.progress_generating;
    progressGenerating = ViewBindings.findChildViewById(view, id);
    if (progressGenerating != null) {
      id = R.id.riv_share_img;
      rivShareImg = ViewBindings.findChildViewById(view, id);
      if (rivShareImg != null) {
        // Reached only with both children present; the RelativeLayout cast is the last step.
        return new LayoutShareLeafletPosterBinding((RelativeLayout) view, progressGenerating,
            rivShareImg);
      }
    }
    // id holds the ID whose lookup returned null, and its package:id/entry name is appended to the
    // message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
