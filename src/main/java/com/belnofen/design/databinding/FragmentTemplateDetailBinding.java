/*
 * Connects the fragment_template_detail layout to typed fields: a title bar, a back icon, an
 * AspectRatioImageView, a scroll container, several text views and an included empty-state layout.
 * inflate builds the tree and calls bind. bind checks eleven ids in declaration order and wraps
 * the included layout in its own ItemEmptyStateBinding. It calls the private constructor only
 * after every lookup succeeds. Otherwise it throws a NullPointerException naming the first id that
 * is missing.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.R;
import com.belnofen.design.infra.base.ui.components.AspectRatioImageView;

/**
 * 模板详情页面ViewBinding类
 */
public final class FragmentTemplateDetailBinding implements ViewBinding {
  /**
   * Root LinearLayout of the tree; bind casts the view it receives to this type when it builds the
   * binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AspectRatioImageView ivTemplate;

  /**
   * Wraps the included empty-state layout found under layout_error; its own children are reached
   * through this nested binding rather than through fields on this class.
   */
  @NonNull
  public final ItemEmptyStateBinding layoutError;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvFeatures;

  @NonNull
  public final AppCompatTextView tvGenerate;

  @NonNull
  public final AppCompatTextView tvParameters;

  @NonNull
  public final AppCompatTextView tvStyleName;

  @NonNull
  public final TextView tvTemplateName;

  /**
   * The constructor is private, so bind is the only way to build an instance, and bind reaches it
   * only after every lookup has returned a non-null view.
   */
  private FragmentTemplateDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull AppCompatImageView ivBack,
      @NonNull AspectRatioImageView ivTemplate, @NonNull ItemEmptyStateBinding layoutError,
      @NonNull NestedScrollView scrollContent, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvFeatures, @NonNull AppCompatTextView tvGenerate,
      @NonNull AppCompatTextView tvParameters, @NonNull AppCompatTextView tvStyleName,
      @NonNull TextView tvTemplateName) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.ivBack = ivBack;
    this.ivTemplate = ivTemplate;
    this.layoutError = layoutError;
    this.scrollContent = scrollContent;
    this.tvDesc = tvDesc;
    this.tvFeatures = tvFeatures;
    this.tvGenerate = tvGenerate;
    this.tvParameters = tvParameters;
    this.tvStyleName = tvStyleName;
    this.tvTemplateName = tvTemplateName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTemplateDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTemplateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false means parent only sizes the root's layout params; addView below
    // attaches it, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_template_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTemplateDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in field order, so with both iv_template and tv_desc absent the exception names
    // iv_template.
    missingId: {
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

      id = R.id.iv_template;
      AspectRatioImageView ivTemplate = ViewBindings.findChildViewById(rootView, id);
      if (ivTemplate == null) {
        break missingId;
      }

      id = R.id.layout_error;
      // Looked up as a plain View because it is the root of an included layout; its type is
      // settled by the nested binding, not here.
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      // The nested bind runs before scroll_content and the text views are checked, so any failure
      // raised while binding the included layout surfaces before later ids are looked up.
      ItemEmptyStateBinding binding_layoutError = ItemEmptyStateBinding.bind(layoutError);

      id = R.id.scroll_content;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_features;
      AppCompatTextView tvFeatures = ViewBindings.findChildViewById(rootView, id);
      if (tvFeatures == null) {
        break missingId;
      }

      id = R.id.tv_generate;
      AppCompatTextView tvGenerate = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerate == null) {
        break missingId;
      }

      id = R.id.tv_parameters;
      AppCompatTextView tvParameters = ViewBindings.findChildViewById(rootView, id);
      if (tvParameters == null) {
        break missingId;
      }

      id = R.id.tv_style_name;
      AppCompatTextView tvStyleName = ViewBindings.findChildViewById(rootView, id);
      if (tvStyleName == null) {
        break missingId;
      }

      id = R.id.tv_template_name;
      TextView tvTemplateName = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateName == null) {
        break missingId;
      }

      return new FragmentTemplateDetailBinding((LinearLayout) rootView, clTitle, ivBack, ivTemplate,
          binding_layoutError, scrollContent, tvDesc, tvFeatures, tvGenerate, tvParameters,
          tvStyleName, tvTemplateName);
    }
    // getResourceName turns the int id left by the break into a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
