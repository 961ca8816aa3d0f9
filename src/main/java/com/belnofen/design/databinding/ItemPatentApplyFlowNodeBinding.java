/*
 * Wraps the item_patent_apply_flow_node layout in typed view references. Inflating hands the new
 * tree to bind, which looks up the single text view and stores it with the LinearLayout root. A
 * missing view makes bind throw, so no instance is created with a null field.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.R;

public final class ItemPatentApplyFlowNodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvNode;

  private ItemPatentApplyFlowNodeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvNode) {
    this.rootView = rootView;
    this.tvNode = tvNode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPatentApplyFlowNodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPatentApplyFlowNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, even when a parent is given; attaching happens only through
    // addView when attachToParent is true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_patent_apply_flow_node, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPatentApplyFlowNodeBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_node;
      // If this lookup returns null, the break skips the constructor and falls through to the
      // exception.
      AppCompatTextView tvNode = ViewBindings.findChildViewById(rootView, id);
      if (tvNode == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the inflated root is not a LinearLayout.
      return new ItemPatentApplyFlowNodeBinding((LinearLayout) rootView, tvNode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
