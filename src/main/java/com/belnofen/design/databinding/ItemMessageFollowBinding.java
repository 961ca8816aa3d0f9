/*
 * Holds direct references to the four child views of the item_message_follow layout, which shows
 * one follow notice with an avatar, a user name, a tag and a time. Both inflate overloads inflate
 * that layout and pass the root to bind. bind resolves the children by id in a fixed order. It
 * returns an immutable holder only if all four are found, and otherwise throws naming the first
 * missing id. getRoot returns the root ConstraintLayout.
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

public final class ItemMessageFollowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as RoundedImageView, so the view with id riv_avatar must be of that class; bind assigns
   * the lookup result to this type and would throw ClassCastException otherwise.
   */
  @NonNull
  public final RoundedImageView rivAvatar;

  @NonNull
  public final AppCompatTextView tvFansTag;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvUserName;

  private ItemMessageFollowBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView rivAvatar, @NonNull AppCompatTextView tvFansTag,
      @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvUserName) {
    this.rootView = rootView;
    this.rivAvatar = rivAvatar;
    this.tvFansTag = tvFansTag;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's root. The parent, if any, only
    // provides layout params, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.item_message_follow, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageFollowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup, so breaking out of this block on a null result leaves
    // id naming the absent view.
    missingId: {
      // Order matters for the report. If tv_fans_tag and tv_time were both missing, the avatar
      // check passes, id stops at R.id.tv_fans_tag, and only that id appears in the message.
      id = R.id.riv_avatar;
      RoundedImageView rivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivAvatar == null) {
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

      id = R.id.tv_user_name;
      AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast assumes the layout's root is a
      // ConstraintLayout.
      return new ItemMessageFollowBinding((ConstraintLayout) rootView, rivAvatar, tvFansTag, tvTime,
          tvUserName);
    }
    // Turns the numeric id into its package:type/entry resource name so the exception shows which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
