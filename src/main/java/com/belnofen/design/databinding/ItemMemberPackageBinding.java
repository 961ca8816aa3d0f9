/*
 * Holds direct references to the nine child views of the item_member_package layout used to show
 * one package entry. The inflate overloads inflate that layout, attach it to a parent only on
 * request, and then hand the root to bind. bind resolves every child by id in a fixed order. It
 * returns an immutable holder only when all nine views are found, and otherwise throws naming the
 * first missing id. getRoot gives back the root ConstraintLayout for display.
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
import com.belnofen.design.infra.base.ui.components.GradientTextView;

public final class ItemMemberPackageBinding implements ViewBinding {
  /**
   * The view bind was given, cast to ConstraintLayout; callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvOriginalPrice;

  @NonNull
  public final AppCompatTextView tvPackageName;

  @NonNull
  public final AppCompatTextView tvPoints;

  /**
   * Declared as GradientTextView, so whatever view carries tv_price must be of that class; bind
   * assigns the lookup result to this type and would throw ClassCastException otherwise.
   */
  @NonNull
  public final GradientTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvPriceUnit;

  @NonNull
  public final AppCompatTextView tvSaleTag;

  @NonNull
  public final View viewLine;

  /**
   * Found by id among the children like the other views, so it is a different object from
   * rootView, which getRoot returns.
   */
  @NonNull
  public final View viewRoot;

  private ItemMemberPackageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvOriginalPrice,
      @NonNull AppCompatTextView tvPackageName, @NonNull AppCompatTextView tvPoints,
      @NonNull GradientTextView tvPrice, @NonNull AppCompatTextView tvPriceUnit,
      @NonNull AppCompatTextView tvSaleTag, @NonNull View viewLine, @NonNull View viewRoot) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPackageName = tvPackageName;
    this.tvPoints = tvPoints;
    this.tvPrice = tvPrice;
    this.tvPriceUnit = tvPriceUnit;
    this.tvSaleTag = tvSaleTag;
    this.viewLine = viewLine;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's root, not the parent. The parent,
    // when given, only shapes the root's layout params, and the manual addView below does any
    // attaching.
    View root = inflater.inflate(R.layout.item_member_package, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberPackageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so a break out of this block leaves it holding the id
    // that came back null.
    missingId: {
      // Checks run in field order and stop at the first miss. If both view_line and view_root were
      // absent, id ends at R.id.view_line and only that one is reported.
      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      AppCompatTextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_package_name;
      AppCompatTextView tvPackageName = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageName == null) {
        break missingId;
      }

      id = R.id.tv_points;
      AppCompatTextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tv_price;
      GradientTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      AppCompatTextView tvPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_sale_tag;
      AppCompatTextView tvSaleTag = ViewBindings.findChildViewById(rootView, id);
      if (tvSaleTag == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_root;
      View viewRoot = ViewBindings.findChildViewById(rootView, id);
      if (viewRoot == null) {
        break missingId;
      }

      // Reached only after all nine lookups; the root must itself be a ConstraintLayout for this
      // cast to succeed.
      return new ItemMemberPackageBinding((ConstraintLayout) rootView, tvDesc, tvOriginalPrice,
          tvPackageName, tvPoints, tvPrice, tvPriceUnit, tvSaleTag, viewLine, viewRoot);
    }
    // Converts the numeric id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
