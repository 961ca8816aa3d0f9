/*
 * Binds the item_main_tab layout: an IconTextLayout for the tab's content plus a separate view
 * with the id view_dot. inflate builds the layout, and bind looks up both children, throwing a
 * NullPointerException naming whichever is missing first. getRoot returns the root, cast to
 * ConstraintLayout.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.R;
import com.belnofen.design.infra.base.ui.components.IconTextLayout;

public final class ItemMainTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IconTextLayout itvTabMain;

  /**
   * Typed as a bare View, so any view with this id in the layout satisfies the lookup.
   */
  @NonNull
  public final View viewDot;

  private ItemMainTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconTextLayout itvTabMain, @NonNull View viewDot) {
    this.rootView = rootView;
    this.itvTabMain = itvTabMain;
    this.viewDot = viewDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root returned is the tab item; it is added to parent only
    // on request, and a non-null parent is needed then.
    View root = inflater.inflate(R.layout.item_main_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainTabBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.itv_tab_main;
      IconTextLayout itvTabMain = ViewBindings.findChildViewById(rootView, id);
      if (itvTabMain == null) {
        break missingId;
      }

      // Checked second, so an error names view_dot only when itv_tab_main was found.
      id = R.id.view_dot;
      View viewDot = ViewBindings.findChildViewById(rootView, id);
      if (viewDot == null) {
        break missingId;
      }

      return new ItemMainTabBinding((ConstraintLayout) rootView, itvTabMain, viewDot);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
