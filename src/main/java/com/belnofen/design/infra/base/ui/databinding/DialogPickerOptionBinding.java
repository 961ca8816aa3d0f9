/*
 * Gives typed access to the option-picker dialog layout: a confirm text, a label, a title and a
 * custom wheel view inside a ConstraintLayout root. inflate creates the view tree from the layout
 * resource and hands it to bind. bind looks up the four children in a fixed order and builds the
 * binding only when every one is found. Callers read the public fields after inflate or bind
 * returns, and none of them can be reassigned.
 */
package com.belnofen.design.infra.base.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.infra.base.ui.R;
import com.belnofen.design.infra.base.ui.components.wheelpicker.WheelView;

public final class DialogPickerOptionBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final WheelView wheelView;

  private DialogPickerOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvConfirm, @NonNull TextView tvLabel,
      @NonNull AppCompatTextView tvTitle, @NonNull WheelView wheelView) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
    this.tvLabel = tvLabel;
    this.tvTitle = tvTitle;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPickerOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPickerOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params and never attaches; attaching is the
    // explicit addView step, done only when requested.
    View root = inflater.inflate(R.layout.dialog_picker_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPickerOptionBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // Lookups run in the order confirm, label, title, wheel, so when several views are missing,
    // only the first of them in that order is reported.
    missingId: {
      id = R.id.tv_confirm;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wheel_view;
      // The generic lookup casts to WheelView on assignment, so an element of another class under
      // this id throws ClassCastException rather than the missing-view error.
      WheelView wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      return new DialogPickerOptionBinding((ConstraintLayout) rootView, tvConfirm, tvLabel, tvTitle,
          wheelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
