/*
 * Binds the guide layout, a ConstraintLayout root with an arrow image, two text views and a dot
 * view, exposing them as typed final fields. Both inflate overloads create the view tree and pass
 * its root to bind, which looks up every child by ID in a fixed order and fails on the first one
 * missing; the private constructor is reached only through bind.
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

/**
 * 引导深度设计
 */
public final class LayoutGuideDeepenDesignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGuideDeepenDesign;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatTextView tvIKnow;

  @NonNull
  public final AppCompatTextView tvTips;

  @NonNull
  public final View viewDot;

  private LayoutGuideDeepenDesignBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGuideDeepenDesign, @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatTextView tvIKnow, @NonNull AppCompatTextView tvTips,
      @NonNull View viewDot) {
    this.rootView = rootView;
    this.clGuideDeepenDesign = clGuideDeepenDesign;
    this.ivArrow = ivArrow;
    this.tvIKnow = tvIKnow;
    this.tvTips = tvTips;
    this.viewDot = viewDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideDeepenDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideDeepenDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs, while a
    // non-null parent still supplies layout params; attaching is done here instead, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_guide_deepen_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideDeepenDesignBinding bind(@NonNull View view) {
    // This cast runs before any lookup, so a root of another type throws ClassCastException ahead
    // of any missing-view error.
    ConstraintLayout rootView = (ConstraintLayout) view;
    int id;
    AppCompatImageView ivArrow;
    AppCompatTextView tvIKnow;
    AppCompatTextView tvTips;
    View viewDot;
    id = R.id.iv_arrow;
    ivArrow = ViewBindings.findChildViewById(view, id);
    if (ivArrow != null) {
      id = R.id.tv_i_know;
      tvIKnow = ViewBindings.findChildViewById(view, id);
      if (tvIKnow != null) {
        id = R.id.tv_tips;
        tvTips = ViewBindings.findChildViewById(view, id);
        if (tvTips != null) {
          id = R.id.view_dot;
          viewDot = ViewBindings.findChildViewById(view, id);
          if (viewDot != null) {
            // The root is passed twice, so clGuideDeepenDesign and getRoot() are the same view.
            return new LayoutGuideDeepenDesignBinding((ConstraintLayout) view, rootView, ivArrow,
                tvIKnow, tvTips, viewDot);
          }
        }
      }
    }
    // id still holds the ID that failed; e.g. with iv_arrow found but tv_i_know absent, the
    // message ends with the resource name of tv_i_know.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
