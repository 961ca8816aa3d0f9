/*
 * Wraps the dialog_share_sentence_poster layout, exposing a close image, a content
 * ConstraintLayout, a RecyclerView, a ViewStub and a title. inflate creates the tree and passes it
 * to bind, which checks five child IDs in order and throws on the first absent one; otherwise the
 * private constructor stores them.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.R;

public final class DialogShareSentencePosterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final RecyclerView rvShareScene;

  /**
   * Once this stub is inflated it replaces itself in its parent, so the field then points at a
   * detached view; the inflated content must be reached through the View that ViewStub.inflate
   * returns.
   */
  @NonNull
  public final ViewStub stubPoster;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogShareSentencePosterBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull ConstraintLayout llContent,
      @NonNull RecyclerView rvShareScene, @NonNull ViewStub stubPoster,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llContent = llContent;
    this.rvShareScene = rvShareScene;
    this.stubPoster = stubPoster;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareSentencePosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareSentencePosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, which bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.dialog_share_sentence_poster, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareSentencePosterBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_content;
      // The lookup's unchecked cast means the view with ll_content must be a ConstraintLayout, or
      // this assignment throws ClassCastException.
      ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rv_share_scene;
      RecyclerView rvShareScene = ViewBindings.findChildViewById(rootView, id);
      if (rvShareScene == null) {
        break missingId;
      }

      // Calling bind after the stub has inflated finds stub_poster only if the inflated view
      // carries that ID; otherwise it breaks here and throws.
      id = R.id.stub_poster;
      ViewStub stubPoster = ViewBindings.findChildViewById(rootView, id);
      if (stubPoster == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogShareSentencePosterBinding((LinearLayout) rootView, ivClose, llContent,
          rvShareScene, stubPoster, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
