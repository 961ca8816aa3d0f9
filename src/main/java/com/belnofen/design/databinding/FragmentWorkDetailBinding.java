/*
 * Ties the views of the fragment_work_detail layout to typed final fields so callers can reach
 * them without looking each one up by id. Either inflate overload inflates the layout without
 * letting the inflater attach it, adds the root to the parent only when asked, and hands the root
 * to bind. bind looks up each required view by resource id in a fixed order and wraps every
 * included sub-layout in its own binding class. It then builds an instance through the private
 * constructor, or throws NullPointerException naming the first id it could not find. Every field
 * is set once in the constructor and never reassigned, so one instance always describes the one
 * view tree it was bound to.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.belnofen.design.R;
import com.belnofen.design.infra.base.ui.components.AspectRatioImageView;
import com.belnofen.design.infra.base.ui.components.roundedimageview.RoundedImageView;
import com.belnofen.design.infra.base.ui.components.shimmer.ShimmerFrameLayout;

import eightbitlab.com.blurview.BlurTarget;
import eightbitlab.com.blurview.BlurView;

/**
 * Holds one final reference per required view plus the root; the only way to obtain an instance is
 * bind, directly or through inflate, so every field of a returned object has passed bind's null
 * check.
 */
public final class FragmentWorkDetailBinding implements ViewBinding {
  /**
   * The root handed to bind, narrowed to LinearLayout by a cast in bind; getRoot returns exactly
   * this object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BlurTarget blurTargetPatentProductImage;

  @NonNull
  public final BlurView blurViewPatentProductImage;

  @NonNull
  public final ConstraintLayout clCertificate;

  @NonNull
  public final ConstraintLayout clPreviewPatentProductImage;

  @NonNull
  public final ConstraintLayout clTitle;

  /**
   * Binding over the included view with id include_2d; the same LayoutWorkLegendBinding type is
   * also used by include3d, includeBloom and includeReference, but each field holds a separate
   * instance bound to a different include root, so changing one never touches the others.
   */
  @NonNull
  public final LayoutWorkLegendBinding include2d;

  /**
   * Unlike the legend fields, each "show" include has its own binding type (2d, 3d and bloom
   * variants), so their inner views are reached through different classes.
   */
  @NonNull
  public final LayoutDetail2dWorkStatusBinding include2dShow;

  @NonNull
  public final LayoutWorkLegendBinding include3d;

  @NonNull
  public final LayoutDetail3dWorkStatusBinding include3dShow;

  @NonNull
  public final LayoutWorkLegendBinding includeBloom;

  @NonNull
  public final LayoutDetailBloomWorkStatusBinding includeBloomShow;

  /**
   * Binding over the include_input_parameters view; its inner views are only reachable through
   * this object, not as fields of this class.
   */
  @NonNull
  public final LayoutDetailInputParametersBinding includeInputParameters;

  @NonNull
  public final LayoutWorkLegendBinding includeReference;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivCertificateExample;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final RoundedImageView ivPreviewPatentProductImage;

  @NonNull
  public final AppCompatImageView ivProductPatentExample;

  @NonNull
  public final AspectRatioImageView ivReference;

  @NonNull
  public final AppCompatImageView ivShare;

  /**
   * An ItemEmptyStateBinding wrapping the layout_error view, built in bind the same way as the
   * other include fields.
   */
  @NonNull
  public final ItemEmptyStateBinding layoutError;

  @NonNull
  public final LinearLayout llCertificate;

  @NonNull
  public final LinearLayout llDetailOptimization;

  @NonNull
  public final LinearLayout llPatentApply;

  /**
   * Declared as ConstraintLayout rather than LinearLayout because bind looks up ll_source_file
   * with that type; the declared type here and the local type in bind must stay in step.
   */
  @NonNull
  public final ConstraintLayout llSourceFile;

  @NonNull
  public final MaterialCardView mcvCertificate2dResult;

  @NonNull
  public final MaterialCardView mcvCertificate3dResult;

  @NonNull
  public final RoundedImageView rivCertificate2dResult;

  @NonNull
  public final RoundedImageView rivCertificate3dResult;

  /**
   * Only the RecyclerView reference is kept; nothing in this class sets an adapter or layout
   * manager on it.
   */
  @NonNull
  public final RecyclerView rvSourceFile;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final ShimmerFrameLayout sflProductImageGenerating;

  @NonNull
  public final AppCompatTextView tvApplyPatent;

  @NonNull
  public final AppCompatTextView tvCertificate2dPreview;

  /**
   * Typed as plain TextView while most text fields are AppCompatTextView; findChildViewById is
   * generic, so the assignment in bind casts to the declared type and a view of another class in
   * the layout would throw ClassCastException there.
   */
  @NonNull
  public final TextView tvCertificate3dPreview;

  @NonNull
  public final TextView tvCertificateRemark;

  @NonNull
  public final TextView tvCertificateTips;

  @NonNull
  public final AppCompatTextView tvCertificateTitle;

  @NonNull
  public final AppCompatTextView tvDetailOptimization;

  @NonNull
  public final AppCompatTextView tvDownloadDirectoryGuide;

  @NonNull
  public final AppCompatTextView tvFileDownloadAll;

  @NonNull
  public final AppCompatTextView tvGenerate3d;

  @NonNull
  public final AppCompatTextView tvGenerateCertificate;

  @NonNull
  public final AppCompatTextView tvGenerateCertificate3d;

  @NonNull
  public final AppCompatTextView tvGenerateProductImage;

  @NonNull
  public final TextView tvGenerateTips;

  @NonNull
  public final AppCompatTextView tvOptimize2d;

  @NonNull
  public final AppCompatTextView tvPatentApplyRemark;

  @NonNull
  public final AppCompatTextView tvPatentApplyTips;

  @NonNull
  public final AppCompatTextView tvPatentApplyTitle;

  @NonNull
  public final TextView tvSaveTips;

  @NonNull
  public final AppCompatTextView tvSourceFile;

  @NonNull
  public final AppCompatTextView tvSourceFileTips;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final TextView tvWorkStatus;

  /**
   * Takes every view in the same order as the field list and is private, so bind is its only
   * caller; adding or removing a view means changing the field, this parameter list and the
   * argument list of the return in bind together.
   */
  private FragmentWorkDetailBinding(@NonNull LinearLayout rootView,
      @NonNull BlurTarget blurTargetPatentProductImage,
      @NonNull BlurView blurViewPatentProductImage, @NonNull ConstraintLayout clCertificate,
      @NonNull ConstraintLayout clPreviewPatentProductImage, @NonNull ConstraintLayout clTitle,
      @NonNull LayoutWorkLegendBinding include2d,
      @NonNull LayoutDetail2dWorkStatusBinding include2dShow,
      @NonNull LayoutWorkLegendBinding include3d,
      @NonNull LayoutDetail3dWorkStatusBinding include3dShow,
      @NonNull LayoutWorkLegendBinding includeBloom,
      @NonNull LayoutDetailBloomWorkStatusBinding includeBloomShow,
      @NonNull LayoutDetailInputParametersBinding includeInputParameters,
      @NonNull LayoutWorkLegendBinding includeReference, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivCertificateExample, @NonNull AppCompatImageView ivMore,
      @NonNull RoundedImageView ivPreviewPatentProductImage,
      @NonNull AppCompatImageView ivProductPatentExample,
      @NonNull AspectRatioImageView ivReference, @NonNull AppCompatImageView ivShare,
      @NonNull ItemEmptyStateBinding layoutError, @NonNull LinearLayout llCertificate,
      @NonNull LinearLayout llDetailOptimization, @NonNull LinearLayout llPatentApply,
      @NonNull ConstraintLayout llSourceFile, @NonNull MaterialCardView mcvCertificate2dResult,
      @NonNull MaterialCardView mcvCertificate3dResult,
      @NonNull RoundedImageView rivCertificate2dResult,
      @NonNull RoundedImageView rivCertificate3dResult, @NonNull RecyclerView rvSourceFile,
      @NonNull NestedScrollView scrollContent,
      @NonNull ShimmerFrameLayout sflProductImageGenerating,
      @NonNull AppCompatTextView tvApplyPatent,
      @NonNull AppCompatTextView tvCertificate2dPreview,
      @NonNull TextView tvCertificate3dPreview, @NonNull TextView tvCertificateRemark,
      @NonNull TextView tvCertificateTips, @NonNull AppCompatTextView tvCertificateTitle,
      @NonNull AppCompatTextView tvDetailOptimization,
      @NonNull AppCompatTextView tvDownloadDirectoryGuide,
      @NonNull AppCompatTextView tvFileDownloadAll, @NonNull AppCompatTextView tvGenerate3d,
      @NonNull AppCompatTextView tvGenerateCertificate,
      @NonNull AppCompatTextView tvGenerateCertificate3d,
      @NonNull AppCompatTextView tvGenerateProductImage, @NonNull TextView tvGenerateTips,
      @NonNull AppCompatTextView tvOptimize2d, @NonNull AppCompatTextView tvPatentApplyRemark,
      @NonNull AppCompatTextView tvPatentApplyTips, @NonNull AppCompatTextView tvPatentApplyTitle,
      @NonNull TextView tvSaveTips, @NonNull AppCompatTextView tvSourceFile,
      @NonNull AppCompatTextView tvSourceFileTips, @NonNull AppCompatTextView tvTitle,
      @NonNull TextView tvWorkStatus) {
    // Stores the references as given; none are copied, so a field and the view in the live
    // hierarchy are the same object.
    this.rootView = rootView;
    this.blurTargetPatentProductImage = blurTargetPatentProductImage;
    this.blurViewPatentProductImage = blurViewPatentProductImage;
    this.clCertificate = clCertificate;
    this.clPreviewPatentProductImage = clPreviewPatentProductImage;
    this.clTitle = clTitle;
    this.include2d = include2d;
    this.include2dShow = include2dShow;
    this.include3d = include3d;
    this.include3dShow = include3dShow;
    this.includeBloom = includeBloom;
    this.includeBloomShow = includeBloomShow;
    this.includeInputParameters = includeInputParameters;
    this.includeReference = includeReference;
    this.ivBack = ivBack;
    this.ivCertificateExample = ivCertificateExample;
    this.ivMore = ivMore;
    this.ivPreviewPatentProductImage = ivPreviewPatentProductImage;
    this.ivProductPatentExample = ivProductPatentExample;
    this.ivReference = ivReference;
    this.ivShare = ivShare;
    this.layoutError = layoutError;
    this.llCertificate = llCertificate;
    this.llDetailOptimization = llDetailOptimization;
    this.llPatentApply = llPatentApply;
    this.llSourceFile = llSourceFile;
    this.mcvCertificate2dResult = mcvCertificate2dResult;
    this.mcvCertificate3dResult = mcvCertificate3dResult;
    this.rivCertificate2dResult = rivCertificate2dResult;
    this.rivCertificate3dResult = rivCertificate3dResult;
    this.rvSourceFile = rvSourceFile;
    this.scrollContent = scrollContent;
    this.sflProductImageGenerating = sflProductImageGenerating;
    this.tvApplyPatent = tvApplyPatent;
    this.tvCertificate2dPreview = tvCertificate2dPreview;
    this.tvCertificate3dPreview = tvCertificate3dPreview;
    this.tvCertificateRemark = tvCertificateRemark;
    this.tvCertificateTips = tvCertificateTips;
    this.tvCertificateTitle = tvCertificateTitle;
    this.tvDetailOptimization = tvDetailOptimization;
    this.tvDownloadDirectoryGuide = tvDownloadDirectoryGuide;
    this.tvFileDownloadAll = tvFileDownloadAll;
    this.tvGenerate3d = tvGenerate3d;
    this.tvGenerateCertificate = tvGenerateCertificate;
    this.tvGenerateCertificate3d = tvGenerateCertificate3d;
    this.tvGenerateProductImage = tvGenerateProductImage;
    this.tvGenerateTips = tvGenerateTips;
    this.tvOptimize2d = tvOptimize2d;
    this.tvPatentApplyRemark = tvPatentApplyRemark;
    this.tvPatentApplyTips = tvPatentApplyTips;
    this.tvPatentApplyTitle = tvPatentApplyTitle;
    this.tvSaveTips = tvSaveTips;
    this.tvSourceFile = tvSourceFile;
    this.tvSourceFileTips = tvSourceFileTips;
    this.tvTitle = tvTitle;
    this.tvWorkStatus = tvWorkStatus;
  }

  /**
   * Implements ViewBinding's getRoot with a covariant LinearLayout return, so callers get the
   * concrete root type without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and false; with no parent, the
   * inflater has no container from which to create layout params for the root.
   */
  @NonNull
  public static FragmentWorkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentWorkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater so the returned view is the layout root rather than the
    // parent; a non-null parent is still passed so the root gets layout params suited to it.
    View root = inflater.inflate(R.layout.fragment_work_detail, parent, false);
    // Attaching is done here by hand instead of by the inflater, which keeps `root` pointing at
    // the layout root in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a required view is missing the root has already been
    // added to the parent when the NullPointerException propagates out of inflate.
    return bind(root);
  }

  /**
   * Accepts any View but returns a binding only when every required id resolves to a view of the
   * expected class and rootView itself is a LinearLayout; otherwise it throws NullPointerException
   * for a missing id or ClassCastException for a wrong type.
   */
  @NonNull
  public static FragmentWorkDetailBinding bind(@NonNull View rootView) {
    // On a missing view, `id` still holds its resource id for the error below.
    int id;
    // Each failed check breaks out of this labeled block to the error code after it; the return at
    // the end of the block is only reached when all lookups have found a view, so no partly filled
    // instance can be created.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss; for example, if both iv_back
      // and tv_title were absent, the exception would name iv_back because it is checked earlier.
      id = R.id.blurTarget_patent_product_image;
      BlurTarget blurTargetPatentProductImage = ViewBindings.findChildViewById(rootView, id);
      if (blurTargetPatentProductImage == null) {
        break missingId;
      }

      id = R.id.blurView_patent_product_image;
      BlurView blurViewPatentProductImage = ViewBindings.findChildViewById(rootView, id);
      if (blurViewPatentProductImage == null) {
        break missingId;
      }

      id = R.id.cl_certificate;
      ConstraintLayout clCertificate = ViewBindings.findChildViewById(rootView, id);
      if (clCertificate == null) {
        break missingId;
      }

      id = R.id.cl_preview_patent_product_image;
      ConstraintLayout clPreviewPatentProductImage = ViewBindings.findChildViewById(rootView, id);
      if (clPreviewPatentProductImage == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.include_2d;
      // Include roots are fetched as plain View because only their own binding class needs their
      // concrete type; the null check guards the include itself, not the views inside it.
      View include2d = ViewBindings.findChildViewById(rootView, id);
      if (include2d == null) {
        break missingId;
      }
      // The nested bind runs its own required-view checks; if one fails, its exception passes
      // straight out of this method without going through missingId, so the message names the
      // inner view's id.
      LayoutWorkLegendBinding binding_include2d = LayoutWorkLegendBinding.bind(include2d);

      id = R.id.include_2d_show;
      View include2dShow = ViewBindings.findChildViewById(rootView, id);
      if (include2dShow == null) {
        break missingId;
      }
      // A different binding class from the legend includes; a mismatch between this class and the
      // layout actually included at include_2d_show would surface from the nested bind, not from
      // this method.
      LayoutDetail2dWorkStatusBinding binding_include2dShow = LayoutDetail2dWorkStatusBinding.bind(include2dShow);

      id = R.id.include_3d;
      View include3d = ViewBindings.findChildViewById(rootView, id);
      if (include3d == null) {
        break missingId;
      }
      // A second, independent LayoutWorkLegendBinding, bound to the include_3d root rather than
      // include_2d.
      LayoutWorkLegendBinding binding_include3d = LayoutWorkLegendBinding.bind(include3d);

      id = R.id.include_3d_show;
      View include3dShow = ViewBindings.findChildViewById(rootView, id);
      if (include3dShow == null) {
        break missingId;
      }
      // Wraps include_3d_show with the 3d-specific status binding.
      LayoutDetail3dWorkStatusBinding binding_include3dShow = LayoutDetail3dWorkStatusBinding.bind(include3dShow);

      id = R.id.include_bloom;
      View includeBloom = ViewBindings.findChildViewById(rootView, id);
      if (includeBloom == null) {
        break missingId;
      }
      // Third LayoutWorkLegendBinding instance, bound to the include_bloom root.
      LayoutWorkLegendBinding binding_includeBloom = LayoutWorkLegendBinding.bind(includeBloom);

      id = R.id.include_bloom_show;
      View includeBloomShow = ViewBindings.findChildViewById(rootView, id);
      if (includeBloomShow == null) {
        break missingId;
      }
      // Wraps include_bloom_show with the bloom-specific status binding.
      LayoutDetailBloomWorkStatusBinding binding_includeBloomShow = LayoutDetailBloomWorkStatusBinding.bind(includeBloomShow);

      id = R.id.include_input_parameters;
      View includeInputParameters = ViewBindings.findChildViewById(rootView, id);
      if (includeInputParameters == null) {
        break missingId;
      }
      // Wraps include_input_parameters; any of its inner views that are required are checked
      // inside LayoutDetailInputParametersBinding.bind.
      LayoutDetailInputParametersBinding binding_includeInputParameters = LayoutDetailInputParametersBinding.bind(includeInputParameters);

      id = R.id.include_reference;
      View includeReference = ViewBindings.findChildViewById(rootView, id);
      if (includeReference == null) {
        break missingId;
      }
      // Fourth use of LayoutWorkLegendBinding, bound to the include_reference root.
      LayoutWorkLegendBinding binding_includeReference = LayoutWorkLegendBinding.bind(includeReference);

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_certificate_example;
      AppCompatImageView ivCertificateExample = ViewBindings.findChildViewById(rootView, id);
      if (ivCertificateExample == null) {
        break missingId;
      }

      id = R.id.iv_more;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_preview_patent_product_image;
      // Assigning to a RoundedImageView casts the found view; a different image view class under
      // this id would fail here with ClassCastException rather than with the missing-view error.
      RoundedImageView ivPreviewPatentProductImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewPatentProductImage == null) {
        break missingId;
      }

      id = R.id.iv_product_patent_example;
      AppCompatImageView ivProductPatentExample = ViewBindings.findChildViewById(rootView, id);
      if (ivProductPatentExample == null) {
        break missingId;
      }

      id = R.id.iv_reference;
      // Same cast rule with the project's AspectRatioImageView class.
      AspectRatioImageView ivReference = ViewBindings.findChildViewById(rootView, id);
      if (ivReference == null) {
        break missingId;
      }

      id = R.id.iv_share;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.layout_error;
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      // Bound like the other includes; the resulting ItemEmptyStateBinding, not the raw view, is
      // what the constructor receives.
      ItemEmptyStateBinding binding_layoutError = ItemEmptyStateBinding.bind(layoutError);

      id = R.id.ll_certificate;
      LinearLayout llCertificate = ViewBindings.findChildViewById(rootView, id);
      if (llCertificate == null) {
        break missingId;
      }

      id = R.id.ll_detail_optimization;
      LinearLayout llDetailOptimization = ViewBindings.findChildViewById(rootView, id);
      if (llDetailOptimization == null) {
        break missingId;
      }

      id = R.id.ll_patent_apply;
      LinearLayout llPatentApply = ViewBindings.findChildViewById(rootView, id);
      if (llPatentApply == null) {
        break missingId;
      }

      id = R.id.ll_source_file;
      // Looked up as ConstraintLayout to match the llSourceFile field type.
      ConstraintLayout llSourceFile = ViewBindings.findChildViewById(rootView, id);
      if (llSourceFile == null) {
        break missingId;
      }

      id = R.id.mcv_certificate_2d_result;
      MaterialCardView mcvCertificate2dResult = ViewBindings.findChildViewById(rootView, id);
      if (mcvCertificate2dResult == null) {
        break missingId;
      }

      id = R.id.mcv_certificate_3d_result;
      MaterialCardView mcvCertificate3dResult = ViewBindings.findChildViewById(rootView, id);
      if (mcvCertificate3dResult == null) {
        break missingId;
      }

      id = R.id.riv_certificate_2d_result;
      RoundedImageView rivCertificate2dResult = ViewBindings.findChildViewById(rootView, id);
      if (rivCertificate2dResult == null) {
        break missingId;
      }

      id = R.id.riv_certificate_3d_result;
      RoundedImageView rivCertificate3dResult = ViewBindings.findChildViewById(rootView, id);
      if (rivCertificate3dResult == null) {
        break missingId;
      }

      id = R.id.rv_source_file;
      RecyclerView rvSourceFile = ViewBindings.findChildViewById(rootView, id);
      if (rvSourceFile == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.sfl_product_image_generating;
      // Looked up as the project's own ShimmerFrameLayout class, so the view with this id must be
      // of that class or a subclass.
      ShimmerFrameLayout sflProductImageGenerating = ViewBindings.findChildViewById(rootView, id);
      if (sflProductImageGenerating == null) {
        break missingId;
      }

      id = R.id.tv_apply_patent;
      AppCompatTextView tvApplyPatent = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyPatent == null) {
        break missingId;
      }

      id = R.id.tv_certificate_2d_preview;
      AppCompatTextView tvCertificate2dPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificate2dPreview == null) {
        break missingId;
      }

      id = R.id.tv_certificate_3d_preview;
      // Declared as TextView here, so any TextView subclass under this id passes the cast.
      TextView tvCertificate3dPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificate3dPreview == null) {
        break missingId;
      }

      id = R.id.tv_certificate_remark;
      TextView tvCertificateRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificateRemark == null) {
        break missingId;
      }

      id = R.id.tv_certificate_tips;
      TextView tvCertificateTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificateTips == null) {
        break missingId;
      }

      id = R.id.tv_certificate_title;
      AppCompatTextView tvCertificateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificateTitle == null) {
        break missingId;
      }

      id = R.id.tv_detail_optimization;
      AppCompatTextView tvDetailOptimization = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailOptimization == null) {
        break missingId;
      }

      id = R.id.tv_download_directory_guide;
      AppCompatTextView tvDownloadDirectoryGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadDirectoryGuide == null) {
        break missingId;
      }

      id = R.id.tv_file_download_all;
      AppCompatTextView tvFileDownloadAll = ViewBindings.findChildViewById(rootView, id);
      if (tvFileDownloadAll == null) {
        break missingId;
      }

      id = R.id.tv_generate_3d;
      AppCompatTextView tvGenerate3d = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerate3d == null) {
        break missingId;
      }

      id = R.id.tv_generate_certificate;
      AppCompatTextView tvGenerateCertificate = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerateCertificate == null) {
        break missingId;
      }

      id = R.id.tv_generate_certificate_3d;
      AppCompatTextView tvGenerateCertificate3d = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerateCertificate3d == null) {
        break missingId;
      }

      id = R.id.tv_generate_product_image;
      AppCompatTextView tvGenerateProductImage = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerateProductImage == null) {
        break missingId;
      }

      id = R.id.tv_generate_tips;
      TextView tvGenerateTips = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerateTips == null) {
        break missingId;
      }

      id = R.id.tv_optimize_2d;
      AppCompatTextView tvOptimize2d = ViewBindings.findChildViewById(rootView, id);
      if (tvOptimize2d == null) {
        break missingId;
      }

      id = R.id.tv_patent_apply_remark;
      AppCompatTextView tvPatentApplyRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvPatentApplyRemark == null) {
        break missingId;
      }

      id = R.id.tv_patent_apply_tips;
      AppCompatTextView tvPatentApplyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPatentApplyTips == null) {
        break missingId;
      }

      id = R.id.tv_patent_apply_title;
      AppCompatTextView tvPatentApplyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPatentApplyTitle == null) {
        break missingId;
      }

      id = R.id.tv_save_tips;
      TextView tvSaveTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveTips == null) {
        break missingId;
      }

      id = R.id.tv_source_file;
      AppCompatTextView tvSourceFile = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceFile == null) {
        break missingId;
      }

      id = R.id.tv_source_file_tips;
      AppCompatTextView tvSourceFileTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceFileTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_work_status;
      // Last lookup; once this check passes, every required id has resolved and control falls
      // through to the constructor call.
      TextView tvWorkStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkStatus == null) {
        break missingId;
      }

      // The root is cast only after all child lookups succeed, so a layout that is both missing a
      // view and has a non-LinearLayout root reports the missing view first.
      return new FragmentWorkDetailBinding((LinearLayout) rootView, blurTargetPatentProductImage,
          blurViewPatentProductImage, clCertificate, clPreviewPatentProductImage, clTitle,
          binding_include2d, binding_include2dShow, binding_include3d, binding_include3dShow,
          binding_includeBloom, binding_includeBloomShow, binding_includeInputParameters,
          binding_includeReference, ivBack, ivCertificateExample, ivMore,
          ivPreviewPatentProductImage, ivProductPatentExample, ivReference, ivShare,
          binding_layoutError, llCertificate, llDetailOptimization, llPatentApply, llSourceFile,
          mcvCertificate2dResult, mcvCertificate3dResult, rivCertificate2dResult,
          rivCertificate3dResult, rvSourceFile, scrollContent, sflProductImageGenerating,
          tvApplyPatent, tvCertificate2dPreview, tvCertificate3dPreview, tvCertificateRemark,
          tvCertificateTips, tvCertificateTitle, tvDetailOptimization, tvDownloadDirectoryGuide,
          tvFileDownloadAll, tvGenerate3d, tvGenerateCertificate, tvGenerateCertificate3d,
          tvGenerateProductImage, tvGenerateTips, tvOptimize2d, tvPatentApplyRemark,
          tvPatentApplyTips, tvPatentApplyTitle, tvSaveTips, tvSourceFile, tvSourceFileTips,
          tvTitle, tvWorkStatus);
    }
    // Only reached through a break, with id holding the resource id of the view that was not
    // found; getResourceName turns it into "package:type/entry" form, so a missing tv_title yields
    // a message ending in "id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it passes through inflate and any caller that does not catch it; the message
    // contains only the first missing id, not every missing one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
