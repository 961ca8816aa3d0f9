/*
 * Holds direct references to the three child views of the item_official_template layout, which
 * shows one template with an image, a name and a type label. The inflate overloads inflate that
 * layout and pass the root to bind. bind resolves the children by id in a fixed order. It returns
 * the holder only when all three are found, and otherwise throws naming the first missing id.
 */
package com.belnofen.design.databinding;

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

import com.belnofen.design.R;
import com.belnofen.design.infra.base.ui.components.AspectRatioImageView;

public final class ItemOfficialTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as AspectRatioImageView, so the view under aiv_template must be of that class; bind
   * assigns the lookup result to this type and would throw ClassCastException otherwise.
   */
  @NonNull
  public final AspectRatioImageView aivTemplate;

  /**
   * Declared as a plain TextView, unlike tvTemplateType, so any TextView subclass under
   * tv_template_name satisfies bind.
   */
  @NonNull
  public final TextView tvTemplateName;

  @NonNull
  public final AppCompatTextView tvTemplateType;

  private ItemOfficialTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AspectRatioImageView aivTemplate, @NonNull TextView tvTemplateName,
      @NonNull AppCompatTextView tvTemplateType) {
    this.rootView = rootView;
    this.aivTemplate = aivTemplate;
    this.tvTemplateName = tvTemplateName;
    this.tvTemplateType = tvTemplateType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOfficialTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root without container layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOfficialTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so bind receives the layout's root. A true attachToParent then
    // needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_official_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOfficialTemplateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so breaking out of this block on a null result leaves id
    // naming the missing view.
    missingId: {
      // Lookups run in field order. If tv_template_name were missing, the image check passes, id
      // stops there, and tv_template_type is never looked up.
      id = R.id.aiv_template;
      AspectRatioImageView aivTemplate = ViewBindings.findChildViewById(rootView, id);
      if (aivTemplate == null) {
        break missingId;
      }

      id = R.id.tv_template_name;
      TextView tvTemplateName = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateName == null) {
        break missingId;
      }

      id = R.id.tv_template_type;
      AppCompatTextView tvTemplateType = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateType == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root must be a ConstraintLayout for the
      // cast.
      return new ItemOfficialTemplateBinding((ConstraintLayout) rootView, aivTemplate,
          tvTemplateName, tvTemplateType);
    }
    // Converts the integer id to its package:type/entry name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
