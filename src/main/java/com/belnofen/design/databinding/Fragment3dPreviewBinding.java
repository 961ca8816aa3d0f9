/*
 * Binds the fragment_3d_preview layout and exposes a ConstraintLayout, a ControlPanel, an image
 * view and a SurfaceView as final fields. inflate creates the views and bind resolves them. bind
 * checks the four ids in declaration order and throws on the first one that is absent, so a holder
 * never exists with a missing view. bind can also wrap a view tree inflated elsewhere, as long as
 * its root is a ConstraintLayout.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.R;
import com.belnofen.design.util.glb.ControlPanel;

public final class Fragment3dPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ControlPanel controlPanel;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * Exposed as the plain SurfaceView found under the surfaceView id; nothing in this holder
   * touches its surface.
   */
  @NonNull
  public final SurfaceView surfaceView;

  private Fragment3dPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull ControlPanel controlPanel,
      @NonNull AppCompatImageView ivBack, @NonNull SurfaceView surfaceView) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.controlPanel = controlPanel;
    this.ivBack = ivBack;
    this.surfaceView = surfaceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Fragment3dPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach returns a detached tree that the caller must place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Fragment3dPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only informs layout parameters and the returned view is
    // the inflated root, which bind casts.
    View root = inflater.inflate(R.layout.fragment_3d_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Fragment3dPreviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      // Unlike the other ids here, this one and surfaceView are written in camel case, and each
      // field name matches its id as written.
      id = R.id.controlPanel;
      ControlPanel controlPanel = ViewBindings.findChildViewById(rootView, id);
      if (controlPanel == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      return new Fragment3dPreviewBinding((ConstraintLayout) rootView, clTitle, controlPanel,
          ivBack, surfaceView);
    }
    // getResourceName converts the numeric id into its full name for the message. For example, a
    // layout missing only the SurfaceView reports the surfaceView id, because it is checked last
    // and id keeps that value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
