/*
 * Gives typed access to the views of the help-feedback layout, including two AppCompatEditText
 * inputs, a RecyclerView and a SettingItemLayout under a ConstraintLayout root. inflate builds the
 * layout and passes its root to bind. bind looks each child up by ID in a fixed order and throws
 * on the first one missing; otherwise it builds the binding through the private constructor.
 * llSettings is not searched for but taken from the root view, so it and getRoot return the same
 * object.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.R;
import com.belnofen.design.infra.base.ui.components.SettingItemLayout;

public final class FragmentHelpFeedbackBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming view to ConstraintLayout, so the layout needs
   * that root type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCsFeedback;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final AppCompatEditText etContactPhone;

  @NonNull
  public final AppCompatEditText etFeedback;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * Same object as rootView, since bind assigns the root to both; for example, hiding llSettings
   * hides the entire layout.
   */
  @NonNull
  public final ConstraintLayout llSettings;

  @NonNull
  public final LinearLayout llUploadPhoto;

  @NonNull
  public final RecyclerView rvUploadedImages;

  @NonNull
  public final SettingItemLayout slAppVersion;

  @NonNull
  public final TextView tvCharCount;

  @NonNull
  public final AppCompatTextView tvCommitFeedback;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind, after every lookup has produced a non-null view.
   */
  private FragmentHelpFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCsFeedback, @NonNull ConstraintLayout clTitle,
      @NonNull AppCompatEditText etContactPhone, @NonNull AppCompatEditText etFeedback,
      @NonNull AppCompatImageView ivBack, @NonNull ConstraintLayout llSettings,
      @NonNull LinearLayout llUploadPhoto, @NonNull RecyclerView rvUploadedImages,
      @NonNull SettingItemLayout slAppVersion, @NonNull TextView tvCharCount,
      @NonNull AppCompatTextView tvCommitFeedback, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clCsFeedback = clCsFeedback;
    this.clTitle = clTitle;
    this.etContactPhone = etContactPhone;
    this.etFeedback = etFeedback;
    this.ivBack = ivBack;
    this.llSettings = llSettings;
    this.llUploadPhoto = llUploadPhoto;
    this.rvUploadedImages = rvUploadedImages;
    this.slAppVersion = slAppVersion;
    this.tvCharCount = tvCharCount;
    this.tvCommitFeedback = tvCommitFeedback;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root instead of parent; when parent is
    // non-null it still provides the layout params.
    View root = inflater.inflate(R.layout.fragment_help_feedback, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException, so
    // callers must pass a parent whenever they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpFeedbackBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    // Each failed lookup breaks out with id still holding the ID being searched, which the lines
    // after the block use for the error text.
    missingId: {
      id = R.id.cl_cs_feedback;
      ConstraintLayout clCsFeedback = ViewBindings.findChildViewById(rootView, id);
      if (clCsFeedback == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.et_contact_phone;
      AppCompatEditText etContactPhone = ViewBindings.findChildViewById(rootView, id);
      if (etContactPhone == null) {
        break missingId;
      }

      id = R.id.et_feedback;
      AppCompatEditText etFeedback = ViewBindings.findChildViewById(rootView, id);
      if (etFeedback == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The root layout itself carries the ll_settings ID.
      ConstraintLayout llSettings = (ConstraintLayout) rootView;

      // No id assignment or null check stands for llSettings, so if a later lookup fails, id names
      // that later view and never ll_settings.
      id = R.id.ll_upload_photo;
      LinearLayout llUploadPhoto = ViewBindings.findChildViewById(rootView, id);
      if (llUploadPhoto == null) {
        break missingId;
      }

      id = R.id.rv_uploaded_images;
      RecyclerView rvUploadedImages = ViewBindings.findChildViewById(rootView, id);
      if (rvUploadedImages == null) {
        break missingId;
      }

      id = R.id.sl_app_version;
      SettingItemLayout slAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (slAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_char_count;
      TextView tvCharCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCharCount == null) {
        break missingId;
      }

      id = R.id.tv_commit_feedback;
      AppCompatTextView tvCommitFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvCommitFeedback == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This second cast cannot fail on its own, because the earlier cast for llSettings would
      // already have thrown if the root were not a ConstraintLayout.
      return new FragmentHelpFeedbackBinding((ConstraintLayout) rootView, clCsFeedback, clTitle,
          etContactPhone, etFeedback, ivBack, llSettings, llUploadPhoto, rvUploadedImages,
          slAppVersion, tvCharCount, tvCommitFeedback, tvTitle);
    }
    // For example, if every view through rv_uploaded_images exists but sl_app_version does not, id
    // is R.id.sl_app_version and the message ends in its name in package:id/sl_app_version form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
