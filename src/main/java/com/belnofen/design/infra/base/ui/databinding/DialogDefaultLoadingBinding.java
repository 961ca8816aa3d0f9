/*
 * Inflates or wraps the loading-dialog layout and hands back typed references to its image, its
 * progress bar and its tip text. Both inflate overloads lead into bind, which finds each child by
 * id. A binding is only built once all three views are found, and otherwise bind throws before any
 * object exists. The root and child references are fixed at construction, and the binding holds no
 * other state.
 */
package com.belnofen.design.infra.base.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.infra.base.ui.R;

public final class DialogDefaultLoadingBinding implements ViewBinding {
  /**
   * The root of the layout as a LinearLayout, returned by getRoot, which is how a caller reaches
   * the whole view tree to place it in a dialog or window.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView pagLoading;

  @NonNull
  public final ProgressBar seekProgress;

  @NonNull
  public final AppCompatTextView tvLoadingTips;

  private DialogDefaultLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView pagLoading, @NonNull ProgressBar seekProgress,
      @NonNull AppCompatTextView tvLoadingTips) {
    this.rootView = rootView;
    this.pagLoading = pagLoading;
    this.seekProgress = seekProgress;
    this.tvLoadingTips = tvLoadingTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDefaultLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false builds the view without a parent's layout params and leaves
    // it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDefaultLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root gets layout params that suit it, and
    // attaching is a separate step below, so attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_default_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDefaultLoadingBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // Each null check breaks out of this block with id still set to the view that was missing; for
    // example, if the progress bar is absent, id equals R.id.seek_progress and the message names
    // that view.
    missingId: {
      id = R.id.pag_loading;
      AppCompatImageView pagLoading = ViewBindings.findChildViewById(rootView, id);
      if (pagLoading == null) {
        break missingId;
      }

      id = R.id.seek_progress;
      ProgressBar seekProgress = ViewBindings.findChildViewById(rootView, id);
      if (seekProgress == null) {
        break missingId;
      }

      id = R.id.tv_loading_tips;
      AppCompatTextView tvLoadingTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingTips == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a LinearLayout.
      return new DialogDefaultLoadingBinding((LinearLayout) rootView, pagLoading, seekProgress,
          tvLoadingTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
