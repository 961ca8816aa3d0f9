/*
 * Holds the two children of the item_inspiration_example layout: an aspect-ratio image and a text
 * label. inflate creates the layout, and bind resolves both children by id, throwing a
 * NullPointerException naming the first one it cannot find. The root, cast to ConstraintLayout, is
 * kept for getRoot.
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

import com.belnofen.design.R;
import com.belnofen.design.infra.base.ui.components.AspectRatioImageView;

public final class ItemInspirationExampleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AspectRatioImageView rivExample;

  @NonNull
  public final AppCompatTextView tvExample;

  /**
   * Reached only from bind, after both lookups have returned non-null views.
   */
  private ItemInspirationExampleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AspectRatioImageView rivExample, @NonNull AppCompatTextView tvExample) {
    this.rootView = rootView;
    this.rivExample = rivExample;
    this.tvExample = tvExample;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInspirationExampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInspirationExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the return value is the item root itself; it is attached to parent
    // manually only when requested, in which case parent must not be null.
    View root = inflater.inflate(R.layout.item_inspiration_example, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInspirationExampleBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // rivExample is checked first, so if both views are absent the error names riv_example.
      id = R.id.riv_example;
      AspectRatioImageView rivExample = ViewBindings.findChildViewById(rootView, id);
      if (rivExample == null) {
        break missingId;
      }

      id = R.id.tv_example;
      AppCompatTextView tvExample = ViewBindings.findChildViewById(rootView, id);
      if (tvExample == null) {
        break missingId;
      }

      return new ItemInspirationExampleBinding((ConstraintLayout) rootView, rivExample, tvExample);
    }
    // Reports the id of the lookup that failed, as getResourceName formats it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
