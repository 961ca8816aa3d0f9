/*
 * Connects the fragment_title_refresh_list layout, a title bar over a SwipeRefreshLayout with a
 * RecyclerView, a bottom FrameLayout and an included empty-state view, to typed fields. inflate
 * builds the tree and passes its root to bind. bind resolves each child by id in a fixed order and
 * wraps the included empty view in an ItemEmptyStateBinding. It returns a binding only when every
 * lookup succeeds. Otherwise it throws a NullPointerException that names the missing id.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.R;

public final class FragmentTitleRefreshListBinding implements ViewBinding {
  /**
   * Unlike the LinearLayout-rooted bindings, this layout's root is a ConstraintLayout, and getRoot
   * returns that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  /**
   * Nested binding for the included empty-state layout, so its inner views are reached through
   * emptyView rather than through fields here.
   */
  @NonNull
  public final ItemEmptyStateBinding emptyView;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvTitle;

  private FragmentTitleRefreshListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull ItemEmptyStateBinding emptyView,
      @NonNull FrameLayout flBottom, @NonNull AppCompatImageView ivBack,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.emptyView = emptyView;
    this.flBottom = flBottom;
    this.ivBack = ivBack;
    this.refreshLayout = refreshLayout;
    this.rvContent = rvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTitleRefreshListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTitleRefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent used only for layout params, and is added below
    // when requested; attachToParent true with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.fragment_title_refresh_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTitleRefreshListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ids are tried in this order, so if fl_bottom and rv_content are both absent the message
      // names fl_bottom.
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.empty_view;
      // Fetched as a plain View because it is the root of an included layout;
      // ItemEmptyStateBinding.bind then binds the views inside it.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      ItemEmptyStateBinding binding_emptyView = ItemEmptyStateBinding.bind(emptyView);

      id = R.id.fl_bottom;
      FrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // Checked separately from rv_content even though the list may sit inside it, so each one
      // must carry its own id in the layout.
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is the last step, so a root of another type passes every id
      // check and then fails here with a ClassCastException.
      return new FragmentTitleRefreshListBinding((ConstraintLayout) rootView, clTitle,
          binding_emptyView, flBottom, ivBack, refreshLayout, rvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
