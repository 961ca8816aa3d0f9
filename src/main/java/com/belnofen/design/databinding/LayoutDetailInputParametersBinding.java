/*
 * Binds the four text views of the input parameters layout, whose root is a LinearLayout, to typed
 * fields. The inflate methods build the view tree and pass its root to bind. bind looks each view
 * up by id in order, and the first one missing ends the search with an exception naming it. The
 * root is kept only for getRoot.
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
import com.belnofen.design.infra.base.ui.components.ExpandableTextView;

public final class LayoutDetailInputParametersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvFeatures;

  @NonNull
  public final ExpandableTextView tvParameters;

  @NonNull
  public final AppCompatTextView tvStyleName;

  /**
   * Private so the only instances are those made by bind after all four views were found.
   */
  private LayoutDetailInputParametersBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableTextView tvDesc, @NonNull AppCompatTextView tvFeatures,
      @NonNull ExpandableTextView tvParameters, @NonNull AppCompatTextView tvStyleName) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.tvFeatures = tvFeatures;
    this.tvParameters = tvParameters;
    this.tvStyleName = tvStyleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailInputParametersBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller places the root and its XML layout params are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailInputParametersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is always false, so attachToParent set to
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_detail_input_parameters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailInputParametersBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    // id is set before each lookup, so if tv_features is missing the block exits with id equal to
    // R.id.tv_features, and the later views are not searched.
    missingId: {
      id = R.id.tv_desc;
      ExpandableTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_features;
      AppCompatTextView tvFeatures = ViewBindings.findChildViewById(rootView, id);
      if (tvFeatures == null) {
        break missingId;
      }

      id = R.id.tv_parameters;
      ExpandableTextView tvParameters = ViewBindings.findChildViewById(rootView, id);
      if (tvParameters == null) {
        break missingId;
      }

      id = R.id.tv_style_name;
      AppCompatTextView tvStyleName = ViewBindings.findChildViewById(rootView, id);
      if (tvStyleName == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new LayoutDetailInputParametersBinding((LinearLayout) rootView, tvDesc, tvFeatures,
          tvParameters, tvStyleName);
    }
    // The numeric id is turned into its full resource name, of the form package:id/entry, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
