/*
 * Wraps the item_patent_apply_guidance layout, whose root is a ConstraintLayout, in typed
 * references to five child views. Both inflate overloads end in bind. bind looks the children up
 * one at a time and builds the binding only if all five are found. Otherwise it throws, naming the
 * first id it could not find.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.belnofen.design.R;

public final class ItemPatentApplyGuidanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShadowLayout slStep;

  @NonNull
  public final AppCompatTextView tvStep;

  @NonNull
  public final AppCompatTextView tvStepDesc;

  @NonNull
  public final AppCompatTextView tvStepName;

  @NonNull
  public final View viewLine;

  private ItemPatentApplyGuidanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShadowLayout slStep, @NonNull AppCompatTextView tvStep,
      @NonNull AppCompatTextView tvStepDesc, @NonNull AppCompatTextView tvStepName,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.slStep = slStep;
    this.tvStep = tvStep;
    this.tvStepDesc = tvStepDesc;
    this.tvStepName = tvStepName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPatentApplyGuidanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPatentApplyGuidanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params here. The view joins parent only through the addView
    // call that follows, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_patent_apply_guidance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPatentApplyGuidanceBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // The order of these lookups decides which id gets reported. For example, if both tv_step
      // and view_line are missing, the search stops at tv_step and the message names only tv_step.
      id = R.id.sl_step;
      ShadowLayout slStep = ViewBindings.findChildViewById(rootView, id);
      if (slStep == null) {
        break missingId;
      }

      id = R.id.tv_step;
      AppCompatTextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.tv_step_desc;
      AppCompatTextView tvStepDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvStepDesc == null) {
        break missingId;
      }

      id = R.id.tv_step_name;
      AppCompatTextView tvStepName = ViewBindings.findChildViewById(rootView, id);
      if (tvStepName == null) {
        break missingId;
      }

      id = R.id.view_line;
      // Declared as plain View, so any view type under this id is accepted, unlike the text views
      // above.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Arguments are positional and must follow the constructor's parameter order. The root cast
      // expects a ConstraintLayout.
      return new ItemPatentApplyGuidanceBinding((ConstraintLayout) rootView, slStep, tvStep,
          tvStepDesc, tvStepName, viewLine);
    }
    // Reached only through a break; id still holds the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
