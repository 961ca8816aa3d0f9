/*
 * Binds the item_recommend_product layout: a ConstraintLayout root with an aspect-ratio work
 * image, a type icon, a user row with a rounded avatar and name, a certificate-number text and a
 * work name. The inflate overloads inflate the layout and pass its root to bind. bind looks up all
 * seven children in declaration order and only then calls the private constructor. Because
 * construction follows the last successful lookup, every public field of a returned binding refers
 * to a found view; the first absent ID instead becomes a NullPointerException carrying its
 * resource name.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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

public final class ItemRecommendProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field shares the aiv_work and tv_work_name IDs with the public-work item. Each lookup
   * searches only beneath the root passed to bind, so the two layouts do not interfere.
   */
  @NonNull
  public final AspectRatioImageView aivWork;

  @NonNull
  public final AppCompatImageView ivType;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final RoundedImageView rivUserAvatar;

  @NonNull
  public final AppCompatTextView tvCerNo;

  @NonNull
  public final AppCompatTextView tvUserName;

  @NonNull
  public final AppCompatTextView tvWorkName;

  private ItemRecommendProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull AspectRatioImageView aivWork, @NonNull AppCompatImageView ivType,
      @NonNull LinearLayout llUser, @NonNull RoundedImageView rivUserAvatar,
      @NonNull AppCompatTextView tvCerNo, @NonNull AppCompatTextView tvUserName,
      @NonNull AppCompatTextView tvWorkName) {
    this.rootView = rootView;
    this.aivWork = aivWork;
    this.ivType = ivType;
    this.llUser = llUser;
    this.rivUserAvatar = rivUserAvatar;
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
  public static ItemRecommendProductBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent and never attaches, so the caller must add
    // getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recommend_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendProductBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.aiv_work;
      AspectRatioImageView aivWork = ViewBindings.findChildViewById(rootView, id);
      if (aivWork == null) {
        break missingId;
      }

      id = R.id.iv_type;
      AppCompatImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      // llUser and rivUserAvatar are looked up separately. The avatar is found by ID wherever it
      // sits under the root, not only inside the user row.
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

      return new ItemRecommendProductBinding((ConstraintLayout) rootView, aivWork, ivType, llUser,
          rivUserAvatar, tvCerNo, tvUserName, tvWorkName);
    }
    // Example: with the first six views present and tv_work_name absent, the break leaves id at
    // R.id.tv_work_name and the message ends in id/tv_work_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
