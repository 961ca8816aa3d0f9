/*
 * Gives typed access to the views of the item_follow_user_open_work layout so callers need not
 * look each one up by id. Both inflate overloads build the layout and pass its root to bind. bind
 * finds eight required children, stops at the first one that is absent with a NullPointerException
 * naming it, and otherwise stores all of them in final fields. getRoot returns the root, which
 * bind casts to ConstraintLayout, so the layout's top element must be a ConstraintLayout.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.R;
import com.belnofen.design.infra.base.ui.components.AspectRatioImageView;
import com.belnofen.design.infra.base.ui.components.roundedimageview.RoundedImageView;

public final class ItemFollowUserOpenWorkBinding implements ViewBinding {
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

  @NonNull
  public final AppCompatTextView tvCerNo;

  @NonNull
  public final AppCompatTextView tvUserName;

  @NonNull
  public final AppCompatTextView tvWorkName;

  /**
   * Private, so instances come only from bind, and every argument has already been checked for
   * null there.
   */
  private ItemFollowUserOpenWorkBinding(@NonNull ConstraintLayout rootView,
      @NonNull AspectRatioImageView aivWork, @NonNull AppCompatImageView ivWorkType,
      @NonNull LinearLayout llUser, @NonNull RoundedImageView rivUserAvatar,
      @NonNull TextView tvBrowseNum, @NonNull AppCompatTextView tvCerNo,
      @NonNull AppCompatTextView tvUserName, @NonNull AppCompatTextView tvWorkName) {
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
  public static ItemFollowUserOpenWorkBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowUserOpenWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the inflated view itself rather than
    // the parent, which is the view bind must search; attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_follow_user_open_work, parent, false);
    if (attachToParent) {
      // parent is marked Nullable, but this line dereferences it, so a caller passing
      // attachToParent true must also pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowUserOpenWorkBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.aiv_work;
      // Lookups run in field order and each one searches the root's descendants, so when a view is
      // missing, the views after it are never looked up.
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
      // Declared as a plain TextView while the other three labels are AppCompatTextView, so the
      // layout element here only has to be some TextView.
      TextView tvBrowseNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBrowseNum == null) {
        break missingId;
      }

      id = R.id.tv_cer_no;
      AppCompatTextView tvCerNo = ViewBindings.findChildViewById(rootView, id);
      if (tvCerNo == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_work_name;
      AppCompatTextView tvWorkName = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkName == null) {
        break missingId;
      }

      return new ItemFollowUserOpenWorkBinding((ConstraintLayout) rootView, aivWork, ivWorkType,
          llUser, rivUserAvatar, tvBrowseNum, tvCerNo, tvUserName, tvWorkName);
    }
    // id still holds the value of the failed lookup, because each step assigns it just before
    // searching; for example, a missing tv_cer_no produces a message ending in that view's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
