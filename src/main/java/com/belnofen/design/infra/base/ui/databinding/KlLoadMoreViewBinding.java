/*
 * Wraps a load-more footer layout: a message text and a progress bar inside a FrameLayout root.
 * inflate creates the views and calls bind. bind checks the message first and the progress bar
 * second, builds the binding only when both exist, and otherwise throws a NullPointerException
 * with the absent id's name. The binding itself only stores the three references.
 */
package com.belnofen.design.infra.base.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.infra.base.ui.R;

public final class KlLoadMoreViewBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  @NonNull
  public final TextView msgTv;

  /**
   * Declared as ContentLoadingProgressBar, so bind needs the layout's progress_loading element to
   * be that class or a subclass.
   */
  @NonNull
  public final ContentLoadingProgressBar progressLoading;

  private KlLoadMoreViewBinding(@NonNull FrameLayout rootView, @NonNull TextView msgTv,
      @NonNull ContentLoadingProgressBar progressLoading) {
    this.rootView = rootView;
    this.msgTv = msgTv;
    this.progressLoading = progressLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KlLoadMoreViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KlLoadMoreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is attached afterward through addView
    // if requested, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.kl_load_more_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KlLoadMoreViewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.msg_tv;
      TextView msgTv = ViewBindings.findChildViewById(rootView, id);
      if (msgTv == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ContentLoadingProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new KlLoadMoreViewBinding((FrameLayout) rootView, msgTv, progressLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
