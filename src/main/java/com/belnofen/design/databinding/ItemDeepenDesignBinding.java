/*
 * Gives typed access to the views of the item_deepen_design layout, whose root is a SwipeLayout
 * holding a content area, delete icon, status row, cover image, type list and two texts. The
 * inflate overloads create the tree and hand it to bind. bind resolves each child by id and either
 * builds the binding or throws for the first id it cannot find. The root is exposed twice, as the
 * private rootView returned by getRoot and as the public swipeLayout, and both refer to the same
 * object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.R;
import com.belnofen.design.infra.base.ui.components.roundedimageview.RoundedImageView;
import com.belnofen.design.infra.base.ui.components.swipe.SwipeLayout;

public final class ItemDeepenDesignBinding implements ViewBinding {
  /**
   * bind casts the passed view to SwipeLayout, so a root of another type fails there with
   * ClassCastException.
   */
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final RoundedImageView rivCover;

  @NonNull
  public final RecyclerView rvExpandType;

  /**
   * The same object as rootView: bind takes it from the root itself rather than searching for it,
   * so no id check guards it.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final AppCompatTextView tvProductName;

  @NonNull
  public final AppCompatTextView tvUploadTime;

  private ItemDeepenDesignBinding(@NonNull SwipeLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull AppCompatImageView ivDelete,
      @NonNull LinearLayout llStatus, @NonNull RoundedImageView rivCover,
      @NonNull RecyclerView rvExpandType, @NonNull SwipeLayout swipeLayout,
      @NonNull AppCompatTextView tvProductName, @NonNull AppCompatTextView tvUploadTime) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivDelete = ivDelete;
    this.llStatus = llStatus;
    this.rivCover = rivCover;
    this.rvExpandType = rvExpandType;
    this.swipeLayout = swipeLayout;
    this.tvProductName = tvProductName;
    this.tvUploadTime = tvUploadTime;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeepenDesignBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeepenDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only for layout params and never attaches here. That way root stays the
    // SwipeLayout, which bind casts, rather than the parent the inflater would otherwise return.
    View root = inflater.inflate(R.layout.item_deepen_design, parent, false);
    // Needs a non-null parent when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeepenDesignBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order listed and stop at the first miss, with id holding the id just
    // tried. If rv_expand_type is absent, the four earlier lookups succeed and the message names
    // rv_expand_type.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.riv_cover;
      RoundedImageView rivCover = ViewBindings.findChildViewById(rootView, id);
      if (rivCover == null) {
        break missingId;
      }

      id = R.id.rv_expand_type;
      RecyclerView rvExpandType = ViewBindings.findChildViewById(rootView, id);
      if (rvExpandType == null) {
        break missingId;
      }

      // No search and no check at this step, because the root is reused. Checking resumes with
      // tv_product_name.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      id = R.id.tv_product_name;
      AppCompatTextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_upload_time;
      AppCompatTextView tvUploadTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadTime == null) {
        break missingId;
      }

      return new ItemDeepenDesignBinding((SwipeLayout) rootView, clContent, ivDelete, llStatus,
          rivCover, rvExpandType, swipeLayout, tvProductName, tvUploadTime);
    }
    // Converts the failed id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
