/*
 * Gives typed access to the root and eleven child views of the fragment_debug layout: a RadioGroup
 * and four RadioButtons, a TISwitch, two text views, an image view and two ConstraintLayouts.
 * inflate builds the tree and hands it to bind, which resolves each child by id in a fixed order.
 * It constructs the binding only when every child is present; otherwise it throws a
 * NullPointerException naming the first missing id. The instance cannot change once built.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.R;
import com.belnofen.design.infra.base.ui.components.TISwitch;

// 由 Viewbinding 生成的类
public final class FragmentDebugBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts the passed view to ConstraintLayout, so a root of a different
   * type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirmSwitch;

  @NonNull
  public final ConstraintLayout clNetworkRequestChuck;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * The RadioButtons and the RadioGroup are separate fields, each found by its own id; nothing
   * here ties a button to the group or reads which one is checked.
   */
  @NonNull
  public final RadioButton radioDev;

  @NonNull
  public final RadioGroup radioGroupEnv;

  @NonNull
  public final RadioButton radioOnline;

  @NonNull
  public final RadioButton radioSeverLocal;

  @NonNull
  public final RadioButton radioTest;

  @NonNull
  public final TISwitch switchNetworkRequestChuck;

  @NonNull
  public final AppCompatTextView tvNetworkRequestChuck;

  /**
   * The parameter order matches the order of the lookups in bind, and its single call site passes
   * the views by position, so adding a view means changing both places together.
   */
  private FragmentDebugBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnConfirmSwitch, @NonNull ConstraintLayout clNetworkRequestChuck,
      @NonNull ConstraintLayout clTitle, @NonNull AppCompatImageView ivBack,
      @NonNull RadioButton radioDev, @NonNull RadioGroup radioGroupEnv,
      @NonNull RadioButton radioOnline, @NonNull RadioButton radioSeverLocal,
      @NonNull RadioButton radioTest, @NonNull TISwitch switchNetworkRequestChuck,
      @NonNull AppCompatTextView tvNetworkRequestChuck) {
    this.rootView = rootView;
    this.btnConfirmSwitch = btnConfirmSwitch;
    this.clNetworkRequestChuck = clNetworkRequestChuck;
    this.clTitle = clTitle;
    this.ivBack = ivBack;
    this.radioDev = radioDev;
    this.radioGroupEnv = radioGroupEnv;
    this.radioOnline = radioOnline;
    this.radioSeverLocal = radioSeverLocal;
    this.radioTest = radioTest;
    this.switchNetworkRequestChuck = switchNetworkRequestChuck;
    this.tvNetworkRequestChuck = tvNetworkRequestChuck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a null parent with no attaching; the root is returned detached.
   */
  @NonNull
  public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only uses parent for layout params;
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDebugBinding bind(@NonNull View rootView) {
    int id;
    // Eleven lookups run in alphabetical order of id, from btn_confirm_switch to
    // tv_network_request_chuck. Each writes id before its search, so a break leaves the failing id
    // behind; for example, a tree lacking radioGroupEnv stops there and never checks radioOnline.
    missingId: {
      id = R.id.btn_confirm_switch;
      TextView btnConfirmSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmSwitch == null) {
        break missingId;
      }

      id = R.id.cl_network_request_chuck;
      ConstraintLayout clNetworkRequestChuck = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkRequestChuck == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.radioDev;
      RadioButton radioDev = ViewBindings.findChildViewById(rootView, id);
      if (radioDev == null) {
        break missingId;
      }

      id = R.id.radioGroupEnv;
      RadioGroup radioGroupEnv = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupEnv == null) {
        break missingId;
      }

      id = R.id.radioOnline;
      RadioButton radioOnline = ViewBindings.findChildViewById(rootView, id);
      if (radioOnline == null) {
        break missingId;
      }

      id = R.id.radioSeverLocal;
      RadioButton radioSeverLocal = ViewBindings.findChildViewById(rootView, id);
      if (radioSeverLocal == null) {
        break missingId;
      }

      id = R.id.radioTest;
      RadioButton radioTest = ViewBindings.findChildViewById(rootView, id);
      if (radioTest == null) {
        break missingId;
      }

      id = R.id.switch_network_request_chuck;
      TISwitch switchNetworkRequestChuck = ViewBindings.findChildViewById(rootView, id);
      if (switchNetworkRequestChuck == null) {
        break missingId;
      }

      id = R.id.tv_network_request_chuck;
      AppCompatTextView tvNetworkRequestChuck = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkRequestChuck == null) {
        break missingId;
      }

      return new FragmentDebugBinding((ConstraintLayout) rootView, btnConfirmSwitch,
          clNetworkRequestChuck, clTitle, ivBack, radioDev, radioGroupEnv, radioOnline,
          radioSeverLocal, radioTest, switchNetworkRequestChuck, tvNetworkRequestChuck);
    }
    // Reached only after a break; getResourceName turns the remembered id into a name for the
    // message, such as one ending in id/radioGroupEnv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
