/*
 * Wraps the item_team_manage_bottom layout, a single AppCompatTextView with no children. inflate
 * passes the new view to bind, which casts it and stores the one object as both rootView and
 * tvAddSubAccount, so getRoot and the public field return the same view.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.belnofen.design.R;

public final class ItemTeamManageBottomBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvAddSubAccount;

  private ItemTeamManageBottomBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvAddSubAccount) {
    this.rootView = rootView;
    this.tvAddSubAccount = tvAddSubAccount;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamManageBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamManageBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the text view without attaching it;
    // attachToParent then decides whether addView runs.
    View root = inflater.inflate(R.layout.item_team_manage_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamManageBottomBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No ID is looked up, so the layout's root must itself be an AppCompatTextView or this cast
    // throws.
    AppCompatTextView tvAddSubAccount = (AppCompatTextView) rootView;

    return new ItemTeamManageBottomBinding((AppCompatTextView) rootView, tvAddSubAccount);
  }
}
