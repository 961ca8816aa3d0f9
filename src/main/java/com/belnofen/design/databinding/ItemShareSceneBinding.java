/*
 * Wraps the item_share_scene layout in an object whose final fields hold its root and its two
 * child views, so callers reach them without repeated lookups. Either inflate overload builds the
 * view tree and hands it to bind, which finds each child by ID, casts the root and calls the
 * private constructor; bind also serves trees inflated elsewhere.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.R;

public final class ItemShareSceneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivShareScene;

  @NonNull
  public final TextView tvShareScene;

  private ItemShareSceneBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivShareScene, @NonNull TextView tvShareScene) {
    this.rootView = rootView;
    this.ivShareScene = ivShareScene;
    this.tvShareScene = tvShareScene;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching
    // happens below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_share_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareSceneBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // A break leaves this block with id still holding the ID that failed and skips the return; a
    // missing tv_share_scene reaches the throw with id equal to R.id.tv_share_scene.
    missingId: {
      id = R.id.iv_share_scene;
      AppCompatImageView ivShareScene = ViewBindings.findChildViewById(rootView, id);
      if (ivShareScene == null) {
        break missingId;
      }

      id = R.id.tv_share_scene;
      TextView tvShareScene = ViewBindings.findChildViewById(rootView, id);
      if (tvShareScene == null) {
        break missingId;
      }

      return new ItemShareSceneBinding((ConstraintLayout) rootView, ivShareScene, tvShareScene);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
