/*
 * Wraps the item_patent_apply_inventor layout, whose root is a ConstraintLayout, in typed
 * references to two edit fields, an image view and two text views. inflate creates the tree and
 * defers to bind. bind runs five lookups in a fixed order and builds the binding once all of them
 * succeed. The first lookup that fails makes bind throw with that view's resource name, so callers
 * never see a partly filled binding.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.R;

public final class ItemPatentApplyInventorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etIdNumber;

  @NonNull
  public final AppCompatEditText etInventorName;

  @NonNull
  public final AppCompatImageView ivRemoveInventor;

  @NonNull
  public final TextView tvIdNumber;

  @NonNull
  public final AppCompatTextView tvInventorTitle;

  private ItemPatentApplyInventorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etIdNumber, @NonNull AppCompatEditText etInventorName,
      @NonNull AppCompatImageView ivRemoveInventor, @NonNull TextView tvIdNumber,
      @NonNull AppCompatTextView tvInventorTitle) {
    this.rootView = rootView;
    this.etIdNumber = etIdNumber;
    this.etInventorName = etInventorName;
    this.ivRemoveInventor = ivRemoveInventor;
    this.tvIdNumber = tvIdNumber;
    this.tvInventorTitle = tvInventorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPatentApplyInventorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPatentApplyInventorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater only uses parent for layout params. The explicit
    // addView below attaches the view, which means parent must not be null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_patent_apply_inventor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPatentApplyInventorBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // Each found view is assigned to its declared type. If the layout puts a different class
      // under one of these ids, for example a plain EditText where AppCompatEditText is expected,
      // the assignment throws ClassCastException rather than returning null.
      id = R.id.et_id_number;
      AppCompatEditText etIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (etIdNumber == null) {
        break missingId;
      }

      id = R.id.et_inventor_name;
      AppCompatEditText etInventorName = ViewBindings.findChildViewById(rootView, id);
      if (etInventorName == null) {
        break missingId;
      }

      id = R.id.iv_remove_inventor;
      AppCompatImageView ivRemoveInventor = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveInventor == null) {
        break missingId;
      }

      id = R.id.tv_id_number;
      // This field accepts any TextView, while the other two text fields need AppCompat types.
      TextView tvIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvIdNumber == null) {
        break missingId;
      }

      id = R.id.tv_inventor_title;
      AppCompatTextView tvInventorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInventorTitle == null) {
        break missingId;
      }

      // The arguments go in by position, so they must follow the constructor's parameter order,
      // and the root cast expects a ConstraintLayout.
      return new ItemPatentApplyInventorBinding((ConstraintLayout) rootView, etIdNumber,
          etInventorName, ivRemoveInventor, tvIdNumber, tvInventorTitle);
    }
    // id holds whichever lookup broke out; getResourceName gives its readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
