/*
 * Wraps the item_points_usage_record layout, whose root is a ConstraintLayout, in typed references
 * to four text views. inflate creates the tree and passes it to bind. bind searches for the four
 * views in a fixed order and builds the binding once all of them are found. When one is missing,
 * it throws with that view's resource name.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.R;

public final class ItemPointsUsageRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvRemainingPoints;

  @NonNull
  public final TextView tvUsePoints;

  @NonNull
  public final TextView tvUseScene;

  @NonNull
  public final TextView tvUseTime;

  private ItemPointsUsageRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvRemainingPoints, @NonNull TextView tvUsePoints,
      @NonNull TextView tvUseScene, @NonNull TextView tvUseTime) {
    this.rootView = rootView;
    this.tvRemainingPoints = tvRemainingPoints;
    this.tvUsePoints = tvUsePoints;
    this.tvUseScene = tvUseScene;
    this.tvUseTime = tvUseTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPointsUsageRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view's layout_ attributes from the XML are not turned into layout
    // params. A container that adds the view later applies its own defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPointsUsageRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; when attachToParent is true, the addView below
    // does, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_points_usage_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPointsUsageRecordBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // The search stops at the first missing id in this order. For example, if tv_use_points and
      // tv_use_time are both absent, the message names tv_use_points.
      id = R.id.tv_remaining_points;
      TextView tvRemainingPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingPoints == null) {
        break missingId;
      }

      id = R.id.tv_use_points;
      TextView tvUsePoints = ViewBindings.findChildViewById(rootView, id);
      if (tvUsePoints == null) {
        break missingId;
      }

      id = R.id.tv_use_scene;
      TextView tvUseScene = ViewBindings.findChildViewById(rootView, id);
      if (tvUseScene == null) {
        break missingId;
      }

      id = R.id.tv_use_time;
      TextView tvUseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUseTime == null) {
        break missingId;
      }

      // The four text views go in by position, matching the constructor's parameter order, and the
      // root cast expects a ConstraintLayout.
      return new ItemPointsUsageRecordBinding((ConstraintLayout) rootView, tvRemainingPoints,
          tvUsePoints, tvUseScene, tvUseTime);
    }
    // Reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
