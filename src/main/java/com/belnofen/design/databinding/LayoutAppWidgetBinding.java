/*
 * Binds the views of R.layout.layout_app_widget to typed fields so callers reach them without
 * repeated lookups. Callers either inflate the layout through one of the two inflate overloads or
 * hand an already-inflated view to bind. Both paths end in bind, which looks up each child by ID,
 * stops at the first one missing and otherwise passes all of them to the private constructor. The
 * resulting object holds only final references, so a binding keeps pointing at the view tree it
 * was built from and is never re-pointed afterward.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.R;

public final class LayoutAppWidgetBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the view it receives to RelativeLayout and stores that
   * same object here, and getRoot hands it back.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Items 1 to 5 and the ivWork, tvWork and tvStatus fields with the same digit are looked up from
   * IDs ending in that digit, giving five parallel numbered sets; the digit is the only thing
   * linking a row container to its image and texts.
   */
  @NonNull
  public final RelativeLayout item1;

  @NonNull
  public final RelativeLayout item2;

  @NonNull
  public final RelativeLayout item3;

  @NonNull
  public final RelativeLayout item4;

  @NonNull
  public final RelativeLayout item5;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final ImageView ivWork1;

  @NonNull
  public final ImageView ivWork2;

  @NonNull
  public final ImageView ivWork3;

  @NonNull
  public final ImageView ivWork4;

  @NonNull
  public final ImageView ivWork5;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvEmptyText;

  @NonNull
  public final TextView tvStatus1;

  @NonNull
  public final TextView tvStatus2;

  @NonNull
  public final TextView tvStatus3;

  @NonNull
  public final TextView tvStatus4;

  @NonNull
  public final TextView tvStatus5;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvWork1;

  @NonNull
  public final TextView tvWork2;

  @NonNull
  public final TextView tvWork3;

  @NonNull
  public final TextView tvWork4;

  @NonNull
  public final TextView tvWork5;

  /**
   * Private so that bind is the only way to build an instance; bind calls it only after every
   * lookup returned non-null, which is what backs the NonNull annotations on the fields.
   */
  private LayoutAppWidgetBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout item1,
      @NonNull RelativeLayout item2, @NonNull RelativeLayout item3, @NonNull RelativeLayout item4,
      @NonNull RelativeLayout item5, @NonNull ImageView ivUserAvatar, @NonNull ImageView ivWork1,
      @NonNull ImageView ivWork2, @NonNull ImageView ivWork3, @NonNull ImageView ivWork4,
      @NonNull ImageView ivWork5, @NonNull LinearLayout llContent, @NonNull LinearLayout llTitle,
      @NonNull TextView tvEmptyText, @NonNull TextView tvStatus1, @NonNull TextView tvStatus2,
      @NonNull TextView tvStatus3, @NonNull TextView tvStatus4, @NonNull TextView tvStatus5,
      @NonNull TextView tvTitle, @NonNull TextView tvUserName, @NonNull TextView tvWork1,
      @NonNull TextView tvWork2, @NonNull TextView tvWork3, @NonNull TextView tvWork4,
      @NonNull TextView tvWork5) {
    this.rootView = rootView;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
    this.ivUserAvatar = ivUserAvatar;
    this.ivWork1 = ivWork1;
    this.ivWork2 = ivWork2;
    this.ivWork3 = ivWork3;
    this.ivWork4 = ivWork4;
    this.ivWork5 = ivWork5;
    this.llContent = llContent;
    this.llTitle = llTitle;
    this.tvEmptyText = tvEmptyText;
    this.tvStatus1 = tvStatus1;
    this.tvStatus2 = tvStatus2;
    this.tvStatus3 = tvStatus3;
    this.tvStatus4 = tvStatus4;
    this.tvStatus5 = tvStatus5;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
    this.tvWork1 = tvWork1;
    this.tvWork2 = tvWork2;
    this.tvWork3 = tvWork3;
    this.tvWork4 = tvWork4;
    this.tvWork5 = tvWork5;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add getRoot() to a view tree
   * itself.
   */
  @NonNull
  public static LayoutAppWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true LayoutInflater returns the parent
    // instead of the inflated view, and bind needs the layout's own root; passing parent still
    // lets its layout params be generated for root.
    View root = inflater.inflate(R.layout.layout_app_widget, parent, false);
    // Attaching is done by hand after inflation; parent must be non-null when attachToParent is
    // true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree contains these IDs, such as a root inflated elsewhere; the root
   * itself must be a RelativeLayout or the cast before the constructor call throws
   * ClassCastException.
   */
  @NonNull
  public static LayoutAppWidgetBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing ID is reported in the exception.
    int id;
    // Every failed check breaks out of this labeled block with id still set to the ID just tried,
    // so control skips the return and reaches the exception code below. For example, if item_1
    // exists but item_2 does not, id holds R.id.item_2 at the break and the message names item_2,
    // whatever else is missing later in the order.
    missingId: {
      id = R.id.item_1;
      RelativeLayout item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item_2;
      RelativeLayout item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item_3;
      RelativeLayout item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.item_4;
      RelativeLayout item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }

      id = R.id.item_5;
      RelativeLayout item5 = ViewBindings.findChildViewById(rootView, id);
      if (item5 == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.iv_work_1;
      ImageView ivWork1 = ViewBindings.findChildViewById(rootView, id);
      if (ivWork1 == null) {
        break missingId;
      }

      id = R.id.iv_work_2;
      ImageView ivWork2 = ViewBindings.findChildViewById(rootView, id);
      if (ivWork2 == null) {
        break missingId;
      }

      id = R.id.iv_work_3;
      ImageView ivWork3 = ViewBindings.findChildViewById(rootView, id);
      if (ivWork3 == null) {
        break missingId;
      }

      id = R.id.iv_work_4;
      ImageView ivWork4 = ViewBindings.findChildViewById(rootView, id);
      if (ivWork4 == null) {
        break missingId;
      }

      id = R.id.iv_work_5;
      ImageView ivWork5 = ViewBindings.findChildViewById(rootView, id);
      if (ivWork5 == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_empty_text;
      TextView tvEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyText == null) {
        break missingId;
      }

      id = R.id.tv_status_1;
      TextView tvStatus1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus1 == null) {
        break missingId;
      }

      id = R.id.tv_status_2;
      TextView tvStatus2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus2 == null) {
        break missingId;
      }

      id = R.id.tv_status_3;
      TextView tvStatus3 = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus3 == null) {
        break missingId;
      }

      id = R.id.tv_status_4;
      TextView tvStatus4 = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus4 == null) {
        break missingId;
      }

      id = R.id.tv_status_5;
      TextView tvStatus5 = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus5 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_work_1;
      TextView tvWork1 = ViewBindings.findChildViewById(rootView, id);
      if (tvWork1 == null) {
        break missingId;
      }

      id = R.id.tv_work_2;
      TextView tvWork2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWork2 == null) {
        break missingId;
      }

      id = R.id.tv_work_3;
      TextView tvWork3 = ViewBindings.findChildViewById(rootView, id);
      if (tvWork3 == null) {
        break missingId;
      }

      id = R.id.tv_work_4;
      TextView tvWork4 = ViewBindings.findChildViewById(rootView, id);
      if (tvWork4 == null) {
        break missingId;
      }

      id = R.id.tv_work_5;
      TextView tvWork5 = ViewBindings.findChildViewById(rootView, id);
      if (tvWork5 == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeeded; the root plus those 26 views fill the 27
      // constructor parameters in declaration order.
      return new LayoutAppWidgetBinding((RelativeLayout) rootView, item1, item2, item3, item4,
          item5, ivUserAvatar, ivWork1, ivWork2, ivWork3, ivWork4, ivWork5, llContent, llTitle,
          tvEmptyText, tvStatus1, tvStatus2, tvStatus3, tvStatus4, tvStatus5, tvTitle, tvUserName,
          tvWork1, tvWork2, tvWork3, tvWork4, tvWork5);
    }
    // getResourceName turns the numeric ID into its full resource name so the message is readable;
    // the local String may share the label's name because Java keeps labels and variables in
    // separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
