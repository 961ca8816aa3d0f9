/*
 * Gives typed, final access to the widgets of one inflated layout, so callers do not repeat id
 * lookups. Control runs from either inflate overload into bind. inflate builds the view tree from
 * R.layout.fragment_open_work_detail and can attach it to a parent. bind then finds every required
 * child by id in a fixed order and, only when all are present, passes them to the private
 * constructor. The root view must be a LinearLayout because bind casts it. The nested layout_error
 * subtree gets its own ItemEmptyStateBinding. Each instance holds only its fields, which are set
 * once and never change.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.belnofen.design.R;
import com.belnofen.design.infra.base.ui.components.AspectRatioImageView;
import com.belnofen.design.infra.base.ui.components.roundedimageview.RoundedImageView;

import eightbitlab.com.blurview.BlurTarget;
import eightbitlab.com.blurview.BlurView;

import io.github.sceneview.SceneView;

public final class FragmentOpenWorkDetailBinding implements ViewBinding {
  /**
   * The same view object that bind received and getRoot returns. It is kept private so that
   * callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BlurTarget blurTarget3d;

  @NonNull
  public final BlurView blurView3d;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final AspectRatioImageView iv2dResult;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AspectRatioImageView ivBloomResult;

  @NonNull
  public final AppCompatImageView ivCollectStatus;

  @NonNull
  public final AppCompatImageView ivLikeStatus;

  @NonNull
  public final AppCompatImageView ivMore;

  /**
   * This is a nested binding, not a view. Its widgets are reached through its own fields, and its
   * root is the view found under R.id.layout_error.
   */
  @NonNull
  public final ItemEmptyStateBinding layoutError;

  @NonNull
  public final LinearLayout ll2d;

  @NonNull
  public final LinearLayout ll3d;

  @NonNull
  public final LinearLayout llBloom;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llLoading3d;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final LinearLayout llWorkPreview;

  @NonNull
  public final MaterialCardView mcvModel;

  @NonNull
  public final ProgressBar progressLoading3d;

  @NonNull
  public final RoundedImageView riv2dPreview;

  @NonNull
  public final RoundedImageView riv3dPreview;

  @NonNull
  public final RoundedImageView rivBloomPreview;

  @NonNull
  public final RoundedImageView rivUserAvatar;

  @NonNull
  public final RecyclerView rvFeatures;

  @NonNull
  public final SceneView sceneView;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final AppCompatTextView tv2d;

  @NonNull
  public final AppCompatTextView tv2dCerNo;

  @NonNull
  public final AppCompatTextView tv3d;

  @NonNull
  public final AppCompatTextView tv3dCerNo;

  @NonNull
  public final AppCompatTextView tv3dGestureTips;

  @NonNull
  public final AppCompatTextView tvBloom;

  @NonNull
  public final AppCompatTextView tvCategory;

  @NonNull
  public final AppCompatTextView tvCollectCount;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvExperience;

  @NonNull
  public final AppCompatTextView tvExperienceTag;

  @NonNull
  public final AppCompatTextView tvFollowStatus;

  @NonNull
  public final AppCompatTextView tvLikeCount;

  @NonNull
  public final AppCompatTextView tvLoading3dTips;

  @NonNull
  public final AppCompatTextView tvParameters;

  @NonNull
  public final AppCompatTextView tvShareCount;

  @NonNull
  public final AppCompatTextView tvStyleName;

  @NonNull
  public final AppCompatTextView tvUsageCount;

  /**
   * Unlike the other text fields, this one is a plain TextView, because bind looks it up with that
   * type.
   */
  @NonNull
  public final TextView tvUseLimitTips;

  @NonNull
  public final AppCompatTextView tvUserName;

  @NonNull
  public final AppCompatTextView tvWorkName;

  /**
   * The four line fields are plain View references. bind only checks that they exist, and does not
   * check any widget type.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine3d;

  @NonNull
  public final View viewLineBloom;

  @NonNull
  public final View viewLinePreview;

  /**
   * Only bind calls this constructor, and only after every lookup returned non-null. So every
   * field of a built instance refers to a real view in the tree under rootView.
   */
  private FragmentOpenWorkDetailBinding(@NonNull LinearLayout rootView,
      @NonNull BlurTarget blurTarget3d, @NonNull BlurView blurView3d,
      @NonNull ConstraintLayout clTitle, @NonNull AspectRatioImageView iv2dResult,
      @NonNull AppCompatImageView ivBack, @NonNull AspectRatioImageView ivBloomResult,
      @NonNull AppCompatImageView ivCollectStatus, @NonNull AppCompatImageView ivLikeStatus,
      @NonNull AppCompatImageView ivMore, @NonNull ItemEmptyStateBinding layoutError,
      @NonNull LinearLayout ll2d, @NonNull LinearLayout ll3d, @NonNull LinearLayout llBloom,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llCollect, @NonNull LinearLayout llLike,
      @NonNull LinearLayout llLoading3d, @NonNull LinearLayout llShare, @NonNull LinearLayout llUser,
      @NonNull LinearLayout llWorkPreview, @NonNull MaterialCardView mcvModel,
      @NonNull ProgressBar progressLoading3d, @NonNull RoundedImageView riv2dPreview,
      @NonNull RoundedImageView riv3dPreview, @NonNull RoundedImageView rivBloomPreview,
      @NonNull RoundedImageView rivUserAvatar, @NonNull RecyclerView rvFeatures,
      @NonNull SceneView sceneView, @NonNull NestedScrollView scrollContent,
      @NonNull AppCompatTextView tv2d, @NonNull AppCompatTextView tv2dCerNo,
      @NonNull AppCompatTextView tv3d, @NonNull AppCompatTextView tv3dCerNo,
      @NonNull AppCompatTextView tv3dGestureTips, @NonNull AppCompatTextView tvBloom,
      @NonNull AppCompatTextView tvCategory, @NonNull AppCompatTextView tvCollectCount,
      @NonNull AppCompatTextView tvConfirm, @NonNull AppCompatTextView tvExperience,
      @NonNull AppCompatTextView tvExperienceTag, @NonNull AppCompatTextView tvFollowStatus,
      @NonNull AppCompatTextView tvLikeCount, @NonNull AppCompatTextView tvLoading3dTips,
      @NonNull AppCompatTextView tvParameters, @NonNull AppCompatTextView tvShareCount,
      @NonNull AppCompatTextView tvStyleName, @NonNull AppCompatTextView tvUsageCount,
      @NonNull TextView tvUseLimitTips, @NonNull AppCompatTextView tvUserName,
      @NonNull AppCompatTextView tvWorkName, @NonNull View viewLine, @NonNull View viewLine3d,
      @NonNull View viewLineBloom, @NonNull View viewLinePreview) {
    // Each argument is stored under its own field name. Because many parameters share a type, this
    // pairing relies on bind passing them in the same order as the parameter list.
    this.rootView = rootView;
    this.blurTarget3d = blurTarget3d;
    this.blurView3d = blurView3d;
    this.clTitle = clTitle;
    this.iv2dResult = iv2dResult;
    this.ivBack = ivBack;
    this.ivBloomResult = ivBloomResult;
    this.ivCollectStatus = ivCollectStatus;
    this.ivLikeStatus = ivLikeStatus;
    this.ivMore = ivMore;
    this.layoutError = layoutError;
    this.ll2d = ll2d;
    this.ll3d = ll3d;
    this.llBloom = llBloom;
    this.llBottom = llBottom;
    this.llCollect = llCollect;
    this.llLike = llLike;
    this.llLoading3d = llLoading3d;
    this.llShare = llShare;
    this.llUser = llUser;
    this.llWorkPreview = llWorkPreview;
    this.mcvModel = mcvModel;
    this.progressLoading3d = progressLoading3d;
    this.riv2dPreview = riv2dPreview;
    this.riv3dPreview = riv3dPreview;
    this.rivBloomPreview = rivBloomPreview;
    this.rivUserAvatar = rivUserAvatar;
    this.rvFeatures = rvFeatures;
    this.sceneView = sceneView;
    this.scrollContent = scrollContent;
    this.tv2d = tv2d;
    this.tv2dCerNo = tv2dCerNo;
    this.tv3d = tv3d;
    this.tv3dCerNo = tv3dCerNo;
    this.tv3dGestureTips = tv3dGestureTips;
    this.tvBloom = tvBloom;
    this.tvCategory = tvCategory;
    this.tvCollectCount = tvCollectCount;
    this.tvConfirm = tvConfirm;
    this.tvExperience = tvExperience;
    this.tvExperienceTag = tvExperienceTag;
    this.tvFollowStatus = tvFollowStatus;
    this.tvLikeCount = tvLikeCount;
    this.tvLoading3dTips = tvLoading3dTips;
    this.tvParameters = tvParameters;
    this.tvShareCount = tvShareCount;
    this.tvStyleName = tvStyleName;
    this.tvUsageCount = tvUsageCount;
    this.tvUseLimitTips = tvUseLimitTips;
    this.tvUserName = tvUserName;
    this.tvWorkName = tvWorkName;
    this.viewLine = viewLine;
    this.viewLine3d = viewLine3d;
    this.viewLineBloom = viewLineBloom;
    this.viewLinePreview = viewLinePreview;
  }

  /**
   * Returns the LinearLayout that bind was given. Callers that inflated without attaching must add
   * this view to a hierarchy themselves.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. Because there is no parent, LayoutInflater ignores
   * the root element's layout_* attributes, and the caller must add getRoot() somewhere before it
   * is shown.
   */
  @NonNull
  public static FragmentOpenWorkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, lets LayoutInflater build layout params for the root from its layout_*
   * attributes, even when attachToParent is false.
   */
  @NonNull
  public static FragmentOpenWorkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root itself. With true, LayoutInflater
    // would return the parent, and bind would then search the wrong tree and fail the LinearLayout
    // cast.
    View root = inflater.inflate(R.layout.fragment_open_work_detail, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null. Otherwise the call to
    // addView throws before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching. If a required id is missing, the exception is thrown even
    // though the root has already been added to parent.
    return bind(root);
  }

  /**
   * Fails fast on the first missing view rather than returning a partial binding. Lookups run in
   * declaration order, so the first gap in that order is the one reported. For example, if both
   * iv_back and tv_work_name are absent, the message names iv_back, which is the fifth lookup, and
   * tv_work_name is never searched for.
   */
  @NonNull
  public static FragmentOpenWorkDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting the id that was not found.
    int id;
    // Labelled block: every successful path returns from inside it, so execution only reaches the
    // code after it through one of the break statements.
    missingId: {
      // Each lookup first stores its id in this shared variable. After a break, id still names the
      // view that was not found.
      id = R.id.blurTarget3d;
      // findChildViewById returns a value whose type is inferred from this assignment. A view with
      // the right id but an incompatible class fails with ClassCastException here, not with the
      // missing-view error.
      BlurTarget blurTarget3d = ViewBindings.findChildViewById(rootView, id);
      if (blurTarget3d == null) {
        break missingId;
      }

      id = R.id.blurView3d;
      BlurView blurView3d = ViewBindings.findChildViewById(rootView, id);
      if (blurView3d == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.iv_2d_result;
      AspectRatioImageView iv2dResult = ViewBindings.findChildViewById(rootView, id);
      if (iv2dResult == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bloom_result;
      AspectRatioImageView ivBloomResult = ViewBindings.findChildViewById(rootView, id);
      if (ivBloomResult == null) {
        break missingId;
      }

      id = R.id.iv_collect_status;
      AppCompatImageView ivCollectStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectStatus == null) {
        break missingId;
      }

      id = R.id.iv_like_status;
      AppCompatImageView ivLikeStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivLikeStatus == null) {
        break missingId;
      }

      id = R.id.iv_more;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.layout_error;
      // Looked up as a plain View because the child binding, not this class, decides which widgets
      // that subtree must contain.
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      // ItemEmptyStateBinding.bind runs its own lookups on the subtree. Any exception it throws
      // passes straight out of this method and does not go through the missingId path.
      ItemEmptyStateBinding binding_layoutError = ItemEmptyStateBinding.bind(layoutError);

      id = R.id.ll_2d;
      LinearLayout ll2d = ViewBindings.findChildViewById(rootView, id);
      if (ll2d == null) {
        break missingId;
      }

      id = R.id.ll_3d;
      LinearLayout ll3d = ViewBindings.findChildViewById(rootView, id);
      if (ll3d == null) {
        break missingId;
      }

      id = R.id.ll_bloom;
      LinearLayout llBloom = ViewBindings.findChildViewById(rootView, id);
      if (llBloom == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_collect;
      LinearLayout llCollect = ViewBindings.findChildViewById(rootView, id);
      if (llCollect == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.ll_loading_3d;
      LinearLayout llLoading3d = ViewBindings.findChildViewById(rootView, id);
      if (llLoading3d == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.ll_user;
      LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.ll_work_preview;
      LinearLayout llWorkPreview = ViewBindings.findChildViewById(rootView, id);
      if (llWorkPreview == null) {
        break missingId;
      }

      id = R.id.mcv_model;
      MaterialCardView mcvModel = ViewBindings.findChildViewById(rootView, id);
      if (mcvModel == null) {
        break missingId;
      }

      // Only its presence is checked here. The ProgressBar's state is left as the layout defines
      // it.
      id = R.id.progress_loading_3d;
      ProgressBar progressLoading3d = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading3d == null) {
        break missingId;
      }

      id = R.id.riv_2d_preview;
      RoundedImageView riv2dPreview = ViewBindings.findChildViewById(rootView, id);
      if (riv2dPreview == null) {
        break missingId;
      }

      id = R.id.riv_3d_preview;
      RoundedImageView riv3dPreview = ViewBindings.findChildViewById(rootView, id);
      if (riv3dPreview == null) {
        break missingId;
      }

      id = R.id.riv_bloom_preview;
      RoundedImageView rivBloomPreview = ViewBindings.findChildViewById(rootView, id);
      if (rivBloomPreview == null) {
        break missingId;
      }

      id = R.id.riv_user_avatar;
      RoundedImageView rivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivUserAvatar == null) {
        break missingId;
      }

      id = R.id.rv_features;
      RecyclerView rvFeatures = ViewBindings.findChildViewById(rootView, id);
      if (rvFeatures == null) {
        break missingId;
      }

      // The id here is camel-case, unlike the snake_case ids around it, so renaming it in the
      // layout requires matching R.id.sceneView.
      id = R.id.sceneView;
      SceneView sceneView = ViewBindings.findChildViewById(rootView, id);
      if (sceneView == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.tv_2d;
      AppCompatTextView tv2d = ViewBindings.findChildViewById(rootView, id);
      if (tv2d == null) {
        break missingId;
      }

      id = R.id.tv_2d_cer_no;
      AppCompatTextView tv2dCerNo = ViewBindings.findChildViewById(rootView, id);
      if (tv2dCerNo == null) {
        break missingId;
      }

      id = R.id.tv_3d;
      AppCompatTextView tv3d = ViewBindings.findChildViewById(rootView, id);
      if (tv3d == null) {
        break missingId;
      }

      id = R.id.tv_3d_cer_no;
      AppCompatTextView tv3dCerNo = ViewBindings.findChildViewById(rootView, id);
      if (tv3dCerNo == null) {
        break missingId;
      }

      id = R.id.tv_3d_gesture_tips;
      AppCompatTextView tv3dGestureTips = ViewBindings.findChildViewById(rootView, id);
      if (tv3dGestureTips == null) {
        break missingId;
      }

      id = R.id.tv_bloom;
      AppCompatTextView tvBloom = ViewBindings.findChildViewById(rootView, id);
      if (tvBloom == null) {
        break missingId;
      }

      id = R.id.tv_category;
      AppCompatTextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_collect_count;
      AppCompatTextView tvCollectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectCount == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_experience;
      AppCompatTextView tvExperience = ViewBindings.findChildViewById(rootView, id);
      if (tvExperience == null) {
        break missingId;
      }

      id = R.id.tv_experience_tag;
      AppCompatTextView tvExperienceTag = ViewBindings.findChildViewById(rootView, id);
      if (tvExperienceTag == null) {
        break missingId;
      }

      id = R.id.tv_follow_status;
      AppCompatTextView tvFollowStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowStatus == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      AppCompatTextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_loading_3d_tips;
      AppCompatTextView tvLoading3dTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading3dTips == null) {
        break missingId;
      }

      id = R.id.tv_parameters;
      AppCompatTextView tvParameters = ViewBindings.findChildViewById(rootView, id);
      if (tvParameters == null) {
        break missingId;
      }

      id = R.id.tv_share_count;
      AppCompatTextView tvShareCount = ViewBindings.findChildViewById(rootView, id);
      if (tvShareCount == null) {
        break missingId;
      }

      id = R.id.tv_style_name;
      AppCompatTextView tvStyleName = ViewBindings.findChildViewById(rootView, id);
      if (tvStyleName == null) {
        break missingId;
      }

      id = R.id.tv_usage_count;
      AppCompatTextView tvUsageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUsageCount == null) {
        break missingId;
      }

      // Typed as TextView to match the field, so a plain TextView in the layout binds here, while
      // the other text views must be AppCompatTextView or a subclass.
      id = R.id.tv_use_limit_tips;
      TextView tvUseLimitTips = ViewBindings.findChildViewById(rootView, id);
      if (tvUseLimitTips == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_work_name;
      AppCompatTextView tvWorkName = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkName == null) {
        break missingId;
      }

      // The four separator lookups only require a view with the id. Any View subclass passes.
      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_line_3d;
      View viewLine3d = ViewBindings.findChildViewById(rootView, id);
      if (viewLine3d == null) {
        break missingId;
      }

      id = R.id.view_line_bloom;
      View viewLineBloom = ViewBindings.findChildViewById(rootView, id);
      if (viewLineBloom == null) {
        break missingId;
      }

      id = R.id.view_line_preview;
      View viewLinePreview = ViewBindings.findChildViewById(rootView, id);
      if (viewLinePreview == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all lookups succeed. A root of another type
      // therefore throws ClassCastException after the full search. The argument order must match
      // the constructor exactly, since swapping two views of the same type would compile and
      // silently bind the wrong widgets.
      return new FragmentOpenWorkDetailBinding((LinearLayout) rootView, blurTarget3d, blurView3d,
          clTitle, iv2dResult, ivBack, ivBloomResult, ivCollectStatus, ivLikeStatus, ivMore,
          binding_layoutError, ll2d, ll3d, llBloom, llBottom, llCollect, llLike, llLoading3d,
          llShare, llUser, llWorkPreview, mcvModel, progressLoading3d, riv2dPreview, riv3dPreview,
          rivBloomPreview, rivUserAvatar, rvFeatures, sceneView, scrollContent, tv2d, tv2dCerNo,
          tv3d, tv3dCerNo, tv3dGestureTips, tvBloom, tvCategory, tvCollectCount, tvConfirm,
          tvExperience, tvExperienceTag, tvFollowStatus, tvLikeCount, tvLoading3dTips,
          tvParameters, tvShareCount, tvStyleName, tvUsageCount, tvUseLimitTips, tvUserName,
          tvWorkName, viewLine, viewLine3d, viewLineBloom, viewLinePreview);
    }
    // Reached only through a break, with id set to the failing lookup. getResourceName turns it
    // into a readable name in the package:type/entry form, so the message shows which layout id is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets this exception instead of a binding. Code that inflates this layout must
    // keep every id listed above, or screen creation fails here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
