/*
 * Binds the item_interaction_work layout, which has the same eight child ids as the follow-user
 * open-work item but types all four labels as plain TextView. inflate builds the view tree, and
 * bind checks each child in turn, throwing a NullPointerException with the resource name of the
 * first one missing. Only a tree where all eight are present yields a binding, and its root is
 * cast to ConstraintLayout and returned by getRoot.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.R;
import com.belnofen.design.infra.base.ui.components.AspectRatioImageView;
import com.belnofen.design.infra.base.ui.components.roundedimageview.RoundedImageView;

public final class ItemInteractionWorkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AspectRatioImageView aivWork;

  @NonNull
  public final AppCompatImageView ivWorkType;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final RoundedImageView rivUserAvatar;

  @NonNull
  public final TextView tvBrowseNum;

  /**
   * Together with the other three labels, this is declared as a plain TextView, so layout elements
   * of any TextView subclass bind here.
   */
  @NonNull
  public final TextView tvCerNo;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvWorkName;

  /**
   * Private; bind is the only caller, and it supplies only non-null views.
   */
  private ItemInteractionWorkBinding(@NonNull ConstraintLayout rootView,
      @NonNull AspectRatioImageView aivWork, @NonNull AppCompatImageView ivWorkType,
      @NonNull LinearLayout llUser, @NonNull RoundedImageView rivUserAvatar,
      @NonNull TextView tvBrowseNum, @NonNull TextView tvCerNo, @NonNull TextView tvUserName,
      @NonNull TextView tvWorkName) {
    this.rootView = rootView;
    this.aivWork = aivWork;
    this.ivWorkType = ivWorkType;
    this.llUser = llUser;
    this.rivUserAvatar = rivUserAvatar;
    this.tvBrowseNum = tvBrowseNum;
    this.tvCerNo = tvCerNo;
    this.tvUserName = tvUserName;
    this.tvWorkName = tvWorkName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInteractionWorkBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInteractionWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate returning this item's root rather than the parent; if
    // attachToParent is true, the root is added by hand afterwards, and a null parent would then
    // fail.
    View root = inflater.inflate(R.layout.item_interaction_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInteractionWorkBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.aiv_work;
      // The first null lookup leaves the block at once, so at most one missing view is reported
      // per call.
      AspectRatioImageView aivWork = ViewBindings.findChildViewById(rootView, id);
      if (aivWork == null) {
        break missingId;
      }

      id = R.id.iv_work_type;
      AppCompatImageView ivWorkType = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkType == null) {
        break missingId;
      }

      id = R.id.ll_user;
      LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.riv_user_avatar;
      RoundedImageView rivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivUserAvatar == null) {
        break missingId;
      }

      id = R.id.tv_browse_num;
      TextView tvBrowseNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBrowseNum == null) {
        break missingId;
      }

      id = R.id.tv_cer_no;
      // A view found under this id must be a TextView, or the generic return type causes a
      // ClassCastException instead of the missing-view error.
      TextView tvCerNo = ViewBindings.findChildViewById(rootView, id);
      if (tvCerNo == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_work_name;
      TextView tvWorkName = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkName == null) {
        break missingId;
      }

      // This point is reached only when all eight lookups succeeded; the cast requires the
      // layout's top element to be a ConstraintLayout.
      return new ItemInteractionWorkBinding((ConstraintLayout) rootView, aivWork, ivWorkType,
          llUser, rivUserAvatar, tvBrowseNum, tvCerNo, tvUserName, tvWorkName);
    }
    // id was last assigned by the lookup that failed, so the message names that view, for example
    // tv_user_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
