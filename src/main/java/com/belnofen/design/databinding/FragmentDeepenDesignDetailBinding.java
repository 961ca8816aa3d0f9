/*
 * Gives typed access to every view with an id in the fragment_deepen_design_detail layout, whose
 * root is a LinearLayout. Callers either inflate, which loads the layout and then calls bind, or
 * call bind on a view they already inflated; both paths end in the private constructor, which only
 * stores references. Seven included sub-layouts are wrapped in their own binding objects rather
 * than exposed as plain views. bind looks views up one at a time in a fixed order and throws at
 * the first missing id, so a caller never receives a partly filled binding.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.belnofen.design.R;
import com.belnofen.design.infra.base.ui.components.roundedimageview.RoundedImageView;

public final class FragmentDeepenDesignDetailBinding implements ViewBinding {
  /**
   * The layout's top-level view, handed out through getRoot; it is the same object that was passed
   * to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clPatent;

  @NonNull
  public final ConstraintLayout clTitle;

  /**
   * Include fields hold child bindings rather than views; each child binding's root is the include
   * view that bind found under this layout.
   */
  @NonNull
  public final LayoutDeepenDesign2dStatusBinding include2dShow;

  /**
   * include3d, includeBloom and includeSix all use LayoutDeepenDesignLegendBinding, so one
   * sub-layout appears three times and each field is a separate instance scoped to its own include
   * subtree.
   */
  @NonNull
  public final LayoutDeepenDesignLegendBinding include3d;

  @NonNull
  public final LayoutDeepenDesign3dStatusBinding include3dShow;

  @NonNull
  public final LayoutDeepenDesignLegendBinding includeBloom;

  /**
   * includeBloomShow and includeSixViewShow share LayoutDeepenDesignImgStatusBinding in the same
   * way, each bound to a different include view.
   */
  @NonNull
  public final LayoutDeepenDesignImgStatusBinding includeBloomShow;

  @NonNull
  public final LayoutDeepenDesignLegendBinding includeSix;

  @NonNull
  public final LayoutDeepenDesignImgStatusBinding includeSixViewShow;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivCertificateExample;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final AppCompatImageView ivPatentStatus;

  @NonNull
  public final AppCompatImageView ivProductPatentExample;

  @NonNull
  public final LinearLayout ll3dFile;

  @NonNull
  public final RoundedImageView rivCertPreview;

  @NonNull
  public final RoundedImageView rivPatentPreview;

  @NonNull
  public final RecyclerView rv3dFile;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final AppCompatTextView tvCert;

  @NonNull
  public final AppCompatTextView tvCertGenerating;

  @NonNull
  public final AppCompatTextView tvCertTips;

  @NonNull
  public final AppCompatTextView tvCertType;

  @NonNull
  public final AppCompatTextView tvGenerateAll;

  @NonNull
  public final AppCompatTextView tvGenerateCert;

  @NonNull
  public final AppCompatTextView tvGeneratePatent;

  @NonNull
  public final AppCompatTextView tvPatent;

  @NonNull
  public final AppCompatTextView tvPatentStatus;

  @NonNull
  public final AppCompatTextView tvPatentTips;

  @NonNull
  public final AppCompatTextView tvProductName;

  @NonNull
  public final AppCompatTextView tvResetName;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewCertPreview;

  @NonNull
  public final ViewPager2 vpCertPreview;

  /**
   * Private, so bind is the only caller, and bind calls it only after every lookup has returned
   * non-null; that is what makes every field safe to treat as non-null.
   */
  private FragmentDeepenDesignDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clPatent, @NonNull ConstraintLayout clTitle,
      @NonNull LayoutDeepenDesign2dStatusBinding include2dShow,
      @NonNull LayoutDeepenDesignLegendBinding include3d,
      @NonNull LayoutDeepenDesign3dStatusBinding include3dShow,
      @NonNull LayoutDeepenDesignLegendBinding includeBloom,
      @NonNull LayoutDeepenDesignImgStatusBinding includeBloomShow,
      @NonNull LayoutDeepenDesignLegendBinding includeSix,
      @NonNull LayoutDeepenDesignImgStatusBinding includeSixViewShow,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivCertificateExample,
      @NonNull AppCompatImageView ivMore, @NonNull AppCompatImageView ivPatentStatus,
      @NonNull AppCompatImageView ivProductPatentExample, @NonNull LinearLayout ll3dFile,
      @NonNull RoundedImageView rivCertPreview, @NonNull RoundedImageView rivPatentPreview,
      @NonNull RecyclerView rv3dFile, @NonNull NestedScrollView scrollContent,
      @NonNull AppCompatTextView tvCert, @NonNull AppCompatTextView tvCertGenerating,
      @NonNull AppCompatTextView tvCertTips, @NonNull AppCompatTextView tvCertType,
      @NonNull AppCompatTextView tvGenerateAll, @NonNull AppCompatTextView tvGenerateCert,
      @NonNull AppCompatTextView tvGeneratePatent, @NonNull AppCompatTextView tvPatent,
      @NonNull AppCompatTextView tvPatentStatus, @NonNull AppCompatTextView tvPatentTips,
      @NonNull AppCompatTextView tvProductName, @NonNull AppCompatTextView tvResetName,
      @NonNull AppCompatTextView tvTitle, @NonNull View viewCertPreview,
      @NonNull ViewPager2 vpCertPreview) {
    this.rootView = rootView;
    this.clPatent = clPatent;
    this.clTitle = clTitle;
    this.include2dShow = include2dShow;
    this.include3d = include3d;
    this.include3dShow = include3dShow;
    this.includeBloom = includeBloom;
    this.includeBloomShow = includeBloomShow;
    this.includeSix = includeSix;
    this.includeSixViewShow = includeSixViewShow;
    this.ivBack = ivBack;
    this.ivCertificateExample = ivCertificateExample;
    this.ivMore = ivMore;
    this.ivPatentStatus = ivPatentStatus;
    this.ivProductPatentExample = ivProductPatentExample;
    this.ll3dFile = ll3dFile;
    this.rivCertPreview = rivCertPreview;
    this.rivPatentPreview = rivPatentPreview;
    this.rv3dFile = rv3dFile;
    this.scrollContent = scrollContent;
    this.tvCert = tvCert;
    this.tvCertGenerating = tvCertGenerating;
    this.tvCertTips = tvCertTips;
    this.tvCertType = tvCertType;
    this.tvGenerateAll = tvGenerateAll;
    this.tvGenerateCert = tvGenerateCert;
    this.tvGeneratePatent = tvGeneratePatent;
    this.tvPatent = tvPatent;
    this.tvPatentStatus = tvPatentStatus;
    this.tvPatentTips = tvPatentTips;
    this.tvProductName = tvProductName;
    this.tvResetName = tvResetName;
    this.tvTitle = tvTitle;
    this.viewCertPreview = viewCertPreview;
    this.vpCertPreview = vpCertPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into LayoutParams, and the view
   * is left detached for the caller to place, for example by returning it from a fragment.
   */
  @NonNull
  public static FragmentDeepenDesignDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentDeepenDesignDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while still giving false lets the inflater build the root's LayoutParams from
    // parent; attaching is left to the next step, because inflating with true would return parent
    // instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.fragment_deepen_design_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before binding, so if bind then throws, the view stays in parent.
    return bind(root);
  }

  /**
   * rootView must be this layout's LinearLayout root; views are searched below it, and a root of
   * another type fails the cast in the final constructor call. findChildViewById's result is cast
   * to each variable's type, so a view with the right id but the wrong class throws
   * ClassCastException rather than being skipped.
   */
  @NonNull
  public static FragmentDeepenDesignDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the missing view.
    int id;
    // Each step sets id before its lookup, so when a lookup returns null and breaks out, id still
    // holds the resource id of exactly that view, and the code after the block can name it.
    missingId: {
      id = R.id.cl_patent;
      ConstraintLayout clPatent = ViewBindings.findChildViewById(rootView, id);
      if (clPatent == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      // For an include, the lookup finds the included layout's root view, and the child binding is
      // then built from it; that child bind runs its own checks and can throw for a view missing
      // inside the included layout.
      id = R.id.include_2d_show;
      View include2dShow = ViewBindings.findChildViewById(rootView, id);
      if (include2dShow == null) {
        break missingId;
      }
      // binding__2dShow searches only inside the include2dShow subtree, so identical ids in
      // different includes do not clash.
      LayoutDeepenDesign2dStatusBinding binding__2dShow = LayoutDeepenDesign2dStatusBinding.bind(include2dShow);

      id = R.id.include_3d;
      View include3d = ViewBindings.findChildViewById(rootView, id);
      if (include3d == null) {
        break missingId;
      }
      // The same legend binding class is bound here and again for include_bloom and include_six,
      // each time against a different include root.
      LayoutDeepenDesignLegendBinding binding__3d = LayoutDeepenDesignLegendBinding.bind(include3d);

      id = R.id.include_3d_show;
      View include3dShow = ViewBindings.findChildViewById(rootView, id);
      if (include3dShow == null) {
        break missingId;
      }
      LayoutDeepenDesign3dStatusBinding binding__3dShow = LayoutDeepenDesign3dStatusBinding.bind(include3dShow);

      id = R.id.include_bloom;
      View includeBloom = ViewBindings.findChildViewById(rootView, id);
      if (includeBloom == null) {
        break missingId;
      }
      LayoutDeepenDesignLegendBinding binding_bloom = LayoutDeepenDesignLegendBinding.bind(includeBloom);

      id = R.id.include_bloom_show;
      View includeBloomShow = ViewBindings.findChildViewById(rootView, id);
      if (includeBloomShow == null) {
        break missingId;
      }
      LayoutDeepenDesignImgStatusBinding binding_bloomShow = LayoutDeepenDesignImgStatusBinding.bind(includeBloomShow);

      id = R.id.include_six;
      View includeSix = ViewBindings.findChildViewById(rootView, id);
      if (includeSix == null) {
        break missingId;
      }
      LayoutDeepenDesignLegendBinding binding_six = LayoutDeepenDesignLegendBinding.bind(includeSix);

      id = R.id.include_six_view_show;
      View includeSixViewShow = ViewBindings.findChildViewById(rootView, id);
      if (includeSixViewShow == null) {
        break missingId;
      }
      LayoutDeepenDesignImgStatusBinding binding_sixViewShow = LayoutDeepenDesignImgStatusBinding.bind(includeSixViewShow);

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

      id = R.id.iv_patent_status;
      AppCompatImageView ivPatentStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivPatentStatus == null) {
        break missingId;
      }

      id = R.id.iv_product_patent_example;
      AppCompatImageView ivProductPatentExample = ViewBindings.findChildViewById(rootView, id);
      if (ivProductPatentExample == null) {
        break missingId;
      }

      id = R.id.ll_3d_file;
      LinearLayout ll3dFile = ViewBindings.findChildViewById(rootView, id);
      if (ll3dFile == null) {
        break missingId;
      }

      id = R.id.riv_cert_preview;
      RoundedImageView rivCertPreview = ViewBindings.findChildViewById(rootView, id);
      if (rivCertPreview == null) {
        break missingId;
      }

      id = R.id.riv_patent_preview;
      RoundedImageView rivPatentPreview = ViewBindings.findChildViewById(rootView, id);
      if (rivPatentPreview == null) {
        break missingId;
      }

      id = R.id.rv_3d_file;
      RecyclerView rv3dFile = ViewBindings.findChildViewById(rootView, id);
      if (rv3dFile == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.tv_cert;
      AppCompatTextView tvCert = ViewBindings.findChildViewById(rootView, id);
      if (tvCert == null) {
        break missingId;
      }

      id = R.id.tv_cert_generating;
      AppCompatTextView tvCertGenerating = ViewBindings.findChildViewById(rootView, id);
      if (tvCertGenerating == null) {
        break missingId;
      }

      id = R.id.tv_cert_tips;
      AppCompatTextView tvCertTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCertTips == null) {
        break missingId;
      }

      id = R.id.tv_cert_type;
      AppCompatTextView tvCertType = ViewBindings.findChildViewById(rootView, id);
      if (tvCertType == null) {
        break missingId;
      }

      id = R.id.tv_generate_all;
      AppCompatTextView tvGenerateAll = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerateAll == null) {
        break missingId;
      }

      id = R.id.tv_generate_cert;
      AppCompatTextView tvGenerateCert = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerateCert == null) {
        break missingId;
      }

      id = R.id.tv_generate_patent;
      AppCompatTextView tvGeneratePatent = ViewBindings.findChildViewById(rootView, id);
      if (tvGeneratePatent == null) {
        break missingId;
      }

      id = R.id.tv_patent;
      AppCompatTextView tvPatent = ViewBindings.findChildViewById(rootView, id);
      if (tvPatent == null) {
        break missingId;
      }

      id = R.id.tv_patent_status;
      AppCompatTextView tvPatentStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPatentStatus == null) {
        break missingId;
      }

      id = R.id.tv_patent_tips;
      AppCompatTextView tvPatentTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPatentTips == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      AppCompatTextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_reset_name;
      AppCompatTextView tvResetName = ViewBindings.findChildViewById(rootView, id);
      if (tvResetName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_cert_preview;
      View viewCertPreview = ViewBindings.findChildViewById(rootView, id);
      if (viewCertPreview == null) {
        break missingId;
      }

      id = R.id.vp_cert_preview;
      ViewPager2 vpCertPreview = ViewBindings.findChildViewById(rootView, id);
      if (vpCertPreview == null) {
        break missingId;
      }

      // Reached only when all 34 lookups succeeded; the cast of rootView is where a root that is
      // not a LinearLayout fails.
      return new FragmentDeepenDesignDetailBinding((LinearLayout) rootView, clPatent, clTitle,
          binding__2dShow, binding__3d, binding__3dShow, binding_bloom, binding_bloomShow,
          binding_six, binding_sixViewShow, ivBack, ivCertificateExample, ivMore, ivPatentStatus,
          ivProductPatentExample, ll3dFile, rivCertPreview, rivPatentPreview, rv3dFile,
          scrollContent, tvCert, tvCertGenerating, tvCertTips, tvCertType, tvGenerateAll,
          tvGenerateCert, tvGeneratePatent, tvPatent, tvPatentStatus, tvPatentTips, tvProductName,
          tvResetName, tvTitle, viewCertPreview, vpCertPreview);
    }
    // Turns the numeric id into its full resource name, so a missing tv_title yields a name ending
    // in id/tv_title rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Signalled as a NullPointerException with that name appended, as the message built on the
    // next line shows.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
