/*
 * Binds the item_public_work layout: a ConstraintLayout root with an aspect-ratio work image, a
 * work-type icon, certificate and patent tag rows, and time and name texts. inflate builds the
 * tree from the layout and delegates to bind. bind fetches the six children in declaration order
 * and builds the binding only when all are found. A missing child ends the chain at once, and its
 * ID is converted to a resource name for the thrown NullPointerException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.R;
import com.belnofen.design.infra.base.ui.components.AspectRatioImageView;

public final class ItemPublicWorkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The binding only requires that the view with ID aiv_work be an AspectRatioImageView or a
   * subclass.
   */
  @NonNull
  public final AspectRatioImageView aivWork;

  @NonNull
  public final AppCompatImageView ivWorkType;

  /**
   * Both tag rows are LinearLayouts, so their IDs must sit on LinearLayout views, or the typed
   * lookup fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout llTagCert;

  @NonNull
  public final LinearLayout llTagPatent;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvWorkName;

  private ItemPublicWorkBinding(@NonNull ConstraintLayout rootView,
      @NonNull AspectRatioImageView aivWork, @NonNull AppCompatImageView ivWorkType,
      @NonNull LinearLayout llTagCert, @NonNull LinearLayout llTagPatent,
      @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvWorkName) {
    this.rootView = rootView;
    this.aivWork = aivWork;
    this.ivWorkType = ivWorkType;
    this.llTagCert = llTagCert;
    this.llTagPatent = llTagPatent;
    this.tvTime = tvTime;
    this.tvWorkName = tvWorkName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPublicWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPublicWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach the view; when attachment is requested, it happens
    // once in the branch below.
    View root = inflater.inflate(R.layout.item_public_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPublicWorkBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.aiv_work;
      AspectRatioImageView aivWork = ViewBindings.findChildViewById(rootView, id);
      if (aivWork == null) {
        break missingId;
      }

      id = R.id.iv_work_type;
      AppCompatImageView ivWorkType = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkType == null) {
        break missingId;
      }

      // The order of lookups decides which ID is reported. If both tag rows are missing, only
      // ll_tag_cert appears in the message.
      id = R.id.ll_tag_cert;
      LinearLayout llTagCert = ViewBindings.findChildViewById(rootView, id);
      if (llTagCert == null) {
        break missingId;
      }

      id = R.id.ll_tag_patent;
      LinearLayout llTagPatent = ViewBindings.findChildViewById(rootView, id);
      if (llTagPatent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_work_name;
      AppCompatTextView tvWorkName = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkName == null) {
        break missingId;
      }

      return new ItemPublicWorkBinding((ConstraintLayout) rootView, aivWork, ivWorkType, llTagCert,
          llTagPatent, tvTime, tvWorkName);
    }
    // id still holds the ID assigned just before the failing lookup. For example, it is
    // R.id.tv_time when aiv_work through ll_tag_patent have all resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
