/*
 * Binds the item_deepen_design_cert_preivew layout: a rounded preview image and a status text
 * under a ConstraintLayout root. inflate builds the tree and bind resolves both children by id,
 * throwing for the first one it cannot find.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.R;
import com.belnofen.design.infra.base.ui.components.roundedimageview.RoundedImageView;

public final class ItemDeepenDesignCertPreivewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView rivCertPreview;

  @NonNull
  public final AppCompatTextView tvCertStatus;

  private ItemDeepenDesignCertPreivewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView rivCertPreview, @NonNull AppCompatTextView tvCertStatus) {
    this.rootView = rootView;
    this.rivCertPreview = rivCertPreview;
    this.tvCertStatus = tvCertStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeepenDesignCertPreivewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeepenDesignCertPreivewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand afterwards, so root is always the layout's own root. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_deepen_design_cert_preivew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeepenDesignCertPreivewBinding bind(@NonNull View rootView) {
    int id;
    // riv_cert_preview is checked first, so if both views are missing, the message names
    // riv_cert_preview. The id assigned just before each search is what gets reported.
    missingId: {
      id = R.id.riv_cert_preview;
      RoundedImageView rivCertPreview = ViewBindings.findChildViewById(rootView, id);
      if (rivCertPreview == null) {
        break missingId;
      }

      id = R.id.tv_cert_status;
      AppCompatTextView tvCertStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCertStatus == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed root is not a ConstraintLayout.
      return new ItemDeepenDesignCertPreivewBinding((ConstraintLayout) rootView, rivCertPreview,
          tvCertStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
