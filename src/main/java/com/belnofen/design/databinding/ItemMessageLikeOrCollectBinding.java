/*
 * Holds direct references to the six child views of the item_message_like_or_collect layout, which
 * shows one like or collect notice. The notice pairs the user's avatar and name with a work image,
 * a tag, a time and a tip text. The inflate overloads inflate that layout and hand the root to
 * bind. bind looks up each child by id in field order and builds the holder only when all six are
 * present. Otherwise it throws naming the first id it could not find.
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
import com.belnofen.design.infra.base.ui.components.roundedimageview.RoundedImageView;

public final class ItemMessageLikeOrCollectBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout, and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView rivAvatar;

  /**
   * A second RoundedImageView alongside rivAvatar. The two differ only in the id bind looks them
   * up by, riv_work versus riv_avatar.
   */
  @NonNull
  public final RoundedImageView rivWork;

  @NonNull
  public final AppCompatTextView tvFansTag;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTips;

  @NonNull
  public final AppCompatTextView tvUserName;

  private ItemMessageLikeOrCollectBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView rivAvatar, @NonNull RoundedImageView rivWork,
      @NonNull AppCompatTextView tvFansTag, @NonNull AppCompatTextView tvTime,
      @NonNull AppCompatTextView tvTips, @NonNull AppCompatTextView tvUserName) {
    this.rootView = rootView;
    this.rivAvatar = rivAvatar;
    this.rivWork = rivWork;
    this.tvFansTag = tvFansTag;
    this.tvTime = tvTime;
    this.tvTips = tvTips;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageLikeOrCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root receives no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageLikeOrCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so bind gets the layout's root rather than the parent. A
    // given parent only shapes the root's layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.item_message_like_or_collect, parent, false);
    // When this is true the parent must be non-null, since addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageLikeOrCollectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten just before each lookup, so after a break out of this block it holds the
    // id of the view that was not found.
    missingId: {
      // Checks stop at the first miss. For instance, if only tv_tips were absent, the first four
      // lookups succeed, id ends at R.id.tv_tips, and tv_user_name is never searched.
      id = R.id.riv_avatar;
      RoundedImageView rivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivAvatar == null) {
        break missingId;
      }

      id = R.id.riv_work;
      RoundedImageView rivWork = ViewBindings.findChildViewById(rootView, id);
      if (rivWork == null) {
        break missingId;
      }

      id = R.id.tv_fans_tag;
      AppCompatTextView tvFansTag = ViewBindings.findChildViewById(rootView, id);
      if (tvFansTag == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only after all six lookups return views; the cast fails with ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new ItemMessageLikeOrCollectBinding((ConstraintLayout) rootView, rivAvatar, rivWork,
          tvFansTag, tvTime, tvTips, tvUserName);
    }
    // getResourceName maps the integer id to its package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
