/*
 * Wraps the dialog_share_and_operation layout, giving typed access to a LinearLayout, two
 * RecyclerViews and a plain View. Both inflate overloads route through bind, which resolves the
 * four IDs in order and constructs the binding only when all are present, otherwise throwing with
 * the first missing name.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.R;

public final class DialogShareAndOperationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Only the view reference is held; no adapter or layout manager is set here, so callers
   * configure both RecyclerViews themselves.
   */
  @NonNull
  public final RecyclerView rvOtherOperation;

  @NonNull
  public final RecyclerView rvShareScene;

  /**
   * Typed as plain View, so any view class carrying view_line matches without a cast failure.
   */
  @NonNull
  public final View viewLine;

  private DialogShareAndOperationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llContent, @NonNull RecyclerView rvOtherOperation,
      @NonNull RecyclerView rvShareScene, @NonNull View viewLine) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.rvOtherOperation = rvOtherOperation;
    this.rvShareScene = rvShareScene;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareAndOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller adds getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareAndOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_share_and_operation, parent, false);
    // A true attachToParent with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareAndOperationBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rv_other_operation;
      RecyclerView rvOtherOperation = ViewBindings.findChildViewById(rootView, id);
      if (rvOtherOperation == null) {
        break missingId;
      }

      id = R.id.rv_share_scene;
      RecyclerView rvShareScene = ViewBindings.findChildViewById(rootView, id);
      if (rvShareScene == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; the cast demands a ConstraintLayout root.
      return new DialogShareAndOperationBinding((ConstraintLayout) rootView, llContent,
          rvOtherOperation, rvShareScene, viewLine);
    }
    // Only reached through a break, when id holds the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
