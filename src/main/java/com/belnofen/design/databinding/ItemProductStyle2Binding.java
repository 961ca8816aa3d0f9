/*
 * Binds the item_product_style2 layout: a ConstraintLayout root holding a rounded background
 * image, a BlurTarget and BlurView, a content container, an unlock row and two text views. inflate
 * builds the tree and calls bind, which resolves all seven children by ID in declaration order
 * before constructing the binding. Construction therefore succeeds only when every child is
 * present. The first absent ID stops the chain and is turned into a NullPointerException carrying
 * its resource name.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.R;
import com.belnofen.design.infra.base.ui.components.roundedimageview.RoundedImageView;

import eightbitlab.com.blurview.BlurTarget;
import eightbitlab.com.blurview.BlurView;

public final class ItemProductStyle2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as BlurTarget, so the view with ID blurTarget must be that class or a subclass, or the
   * lookup fails with ClassCastException.
   */
  @NonNull
  public final BlurTarget blurTarget;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final LinearLayout llUnlockVip;

  @NonNull
  public final RoundedImageView rivBg;

  @NonNull
  public final AppCompatTextView tvOpenMember;

  /**
   * This is a plain TextView rather than the AppCompat variant, so the view in the layout may be
   * any TextView subclass.
   */
  @NonNull
  public final TextView tvVipTips;

  private ItemProductStyle2Binding(@NonNull ConstraintLayout rootView,
      @NonNull BlurTarget blurTarget, @NonNull BlurView blurView,
      @NonNull ConstraintLayout clContent, @NonNull LinearLayout llUnlockVip,
      @NonNull RoundedImageView rivBg, @NonNull AppCompatTextView tvOpenMember,
      @NonNull TextView tvVipTips) {
    this.rootView = rootView;
    this.blurTarget = blurTarget;
    this.blurView = blurView;
    this.clContent = clContent;
    this.llUnlockVip = llUnlockVip;
    this.rivBg = rivBg;
    this.tvOpenMember = tvOpenMember;
    this.tvVipTips = tvVipTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductStyle2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductStyle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view. When attachToParent is true, the branch below adds the
    // root, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_product_style2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductStyle2Binding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // Seven lookups share one id variable. Each assignment happens before its lookup, so a break
      // leaves id pointing at the view that was not found.
      id = R.id.blurTarget;
      BlurTarget blurTarget = ViewBindings.findChildViewById(rootView, id);
      if (blurTarget == null) {
        break missingId;
      }

      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.ll_unlock_vip;
      LinearLayout llUnlockVip = ViewBindings.findChildViewById(rootView, id);
      if (llUnlockVip == null) {
        break missingId;
      }

      id = R.id.riv_bg;
      RoundedImageView rivBg = ViewBindings.findChildViewById(rootView, id);
      if (rivBg == null) {
        break missingId;
      }

      id = R.id.tv_open_member;
      AppCompatTextView tvOpenMember = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenMember == null) {
        break missingId;
      }

      id = R.id.tv_vip_tips;
      TextView tvVipTips = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTips == null) {
        break missingId;
      }

      return new ItemProductStyle2Binding((ConstraintLayout) rootView, blurTarget, blurView,
          clContent, llUnlockVip, rivBg, tvOpenMember, tvVipTips);
    }
    // Example: if blurTarget, blurView and cl_content resolve but ll_unlock_vip does not, id is
    // R.id.ll_unlock_vip and the message ends in id/ll_unlock_vip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
