/*
 * Binds the single-image loading layout: inflate builds the view tree, and bind looks up the one
 * required child and wraps it together with the LinearLayout root. A binding is returned only when
 * that child exists; otherwise bind throws a NullPointerException naming the absent id.
 */
package com.belnofen.design.infra.base.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.infra.base.ui.R;

public final class DialogMoreLoadingBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView pagLoading;

  private DialogMoreLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView pagLoading) {
    this.rootView = rootView;
    this.pagLoading = pagLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMoreLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMoreLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation, and the view is added
    // to it afterward only if attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_more_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMoreLoadingBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // With only one lookup, any break here leaves id as R.id.pag_loading, so that is the only name
    // this method can report.
    missingId: {
      id = R.id.pag_loading;
      AppCompatImageView pagLoading = ViewBindings.findChildViewById(rootView, id);
      if (pagLoading == null) {
        break missingId;
      }

      return new DialogMoreLoadingBinding((LinearLayout) rootView, pagLoading);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
