/*
 * Routes one-argument callbacks from many screens, popups and view models through a single
 * Function1 class: each instance stores a target object and a case number, and invoke casts the
 * target and the incoming argument to the types that case expects, calls that case's static
 * handler and returns its result. The same class thus serves clicks, permission results, system
 * bar insets, payment results, loaded resources, page changes and text changes. Nothing checks at
 * construction that target matches id; a mismatch shows up only when invoke runs.
 */
package com.belnofen.design.infra.base.ui.popup;

import android.text.Editable;
import android.view.View;

import com.hubert.guide.core.Controller;
import com.belnofen.design.databinding.FragmentDeepenDesignTabBinding;
import com.belnofen.design.databinding.FragmentDefaultLoginBinding;
import com.belnofen.design.databinding.FragmentHelpFeedbackBinding;
import com.belnofen.design.databinding.FragmentHomeBinding;
import com.belnofen.design.databinding.FragmentPatentApplyBinding;
import com.belnofen.design.databinding.FragmentPatentOrderDetailBinding;
import com.belnofen.design.databinding.FragmentTitleRefreshListBinding;
import com.belnofen.design.databinding.FragmentUserWorksTabBinding;
import com.belnofen.design.deps.service.model.Resource;
import com.belnofen.design.deps.service.model.response.Advertise;
import com.belnofen.design.infra.common.kts.SystemBarsInfo;
import com.belnofen.design.infra.markdown.MarkdownView;
import com.belnofen.design.infra.permissions.MediaKtWithPermissionKt;
import com.belnofen.design.module.asset.UserAssetsTabFragment;
import com.belnofen.design.module.asset.cert.eligible.EligibleApplyCertWorkListFragment;
import com.belnofen.design.module.asset.deepen.DeepenDesignTabFragment;
import com.belnofen.design.module.asset.deepen.detail.DeepenDesignDetailViewModel;
import com.belnofen.design.module.asset.patent.agreement.ParentSignAgreementFragment;
import com.belnofen.design.module.asset.patent.apply.ApplyPatentFragment;
import com.belnofen.design.module.asset.patent.order.detail.PatentOrderDetailFragment;
import com.belnofen.design.module.asset.works.WorksTabFragment;
import com.belnofen.design.module.asset.works.creation.ProductFeaturesRcvAdapter;
import com.belnofen.design.module.asset.works.creation.ProductStylesAdapter2;
import com.belnofen.design.module.asset.works.detail.WorkDetailViewModel;
import com.belnofen.design.module.asset.works.operation.OpenWorkOperationViewModel;
import com.belnofen.design.module.asset.works.user.UserWorksFragment;
import com.belnofen.design.module.home.HomeFragment;
import com.belnofen.design.module.home.HomeViewModel;
import com.belnofen.design.module.inspiration.InspirationTabFragment;
import com.belnofen.design.module.inspiration.follow.FollowWorksFragment;
import com.belnofen.design.module.inspiration.recommend.RecommendProductsFragment;
import com.belnofen.design.module.inspiration.recommend.RecommendWorksFragment;
import com.belnofen.design.module.inspiration.template.list.HomeTemplateFragment;
import com.belnofen.design.module.pay.cashier.PayCashierModel;
import com.belnofen.design.module.preview.img.PreviewImagesFragment;
import com.belnofen.design.module.settings.devInfo.DevInfoFragment;
import com.belnofen.design.module.settings.feedback.HelpFeedbackFragment;
import com.belnofen.design.module.user.account.login.DefaultLoginFragment;
import com.belnofen.design.util.alipay.AlipayResult;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Shared single-argument callback; the id selects which captured handler receives the argument.
public final class ForwardingFunction1 implements Function1 {
  /**
   * Fixed at construction; it alone decides which handler invoke calls.
   */
  public final int id;
  /**
   * Captured object passed to the handler as its first argument; its required type depends on id,
   * ranging from a popup, fragment or view model to a view binding, a Controller, a Function0 or
   * an Advertise.
   */
  public final Object target;

  /**
   * Takes target first and id second, the reverse of ParameterizedFunction1, whose constructor
   * takes id first.
   */
  public ForwardingFunction1(Object target, int id) {
    this.id = id;
    this.target = target;
  }

  @Override
  public final Object invoke(Object o) {
    // Casts are not checked until they run, so a target or argument of the wrong type for this id
    // throws ClassCastException here, not where the callback was built.
    switch (id) {
      case 0:
        return BottomOperationPopup.onOperationClick((BottomOperationPopup) target, (View) o);
      case 1:
        return CenterInputPopup.onCancelClick((CenterInputPopup) target, (View) o);
      case 2:
        return MarkdownView.onLinkClick((MarkdownView) target, (String) o);
      case 3:
        {
          // Unboxing means a null argument throws NullPointerException before the handler runs;
          // the handler receives the captured Function0 together with the unboxed flag.
          boolean booleanValue = (Boolean) o;
          return MediaKtWithPermissionKt.onPermissionResult((Function0) target, booleanValue);
        }
      case 4:
        return UserAssetsTabFragment.onGuideViewClick((Controller) target, (View) o);
      case 5:
        // Cases 5, 6 and 11 share one shape: a fragment's view binding as target and a
        // SystemBarsInfo as the argument.
        return EligibleApplyCertWorkListFragment.applySystemBarsInsets(
            (FragmentTitleRefreshListBinding) target, (SystemBarsInfo) o);
      case 6:
        return DeepenDesignTabFragment.applySystemBarsInsets((FragmentDeepenDesignTabBinding) target,
            (SystemBarsInfo) o);
      case 7:
        // Cases 7, 15, 16 and 25 all take an AlipayResult and pass it to the model that captured
        // this callback.
        return DeepenDesignDetailViewModel.onAlipayResult((DeepenDesignDetailViewModel) target,
            (AlipayResult) o);
      case 8:
        return ParentSignAgreementFragment.onViewClick((ParentSignAgreementFragment) target, (View) o);
      case 9:
        return ApplyPatentFragment.onViewClick((FragmentPatentApplyBinding) target, (View) o);
      case 10:
        return PatentOrderDetailFragment.onViewClick((FragmentPatentOrderDetailBinding) target, (View) o);
      case 11:
        return WorksTabFragment.applySystemBarsInsets((FragmentUserWorksTabBinding) target,
            (SystemBarsInfo) o);
      case 12:
        return WorksTabFragment.onViewClick((WorksTabFragment) target, (View) o);
      case 13:
        return ProductFeaturesRcvAdapter.onItemClick((ProductFeaturesRcvAdapter) target, (View) o);
      case 14:
        return ProductStylesAdapter2.onItemClick((ProductStylesAdapter2) target, (View) o);
      case 15:
        return WorkDetailViewModel.onAlipayResult((WorkDetailViewModel) target, (AlipayResult) o);
      case 16:
        return OpenWorkOperationViewModel.onAlipayResult((OpenWorkOperationViewModel) target,
            (AlipayResult) o);
      case 17:
        // Cases 17, 21, 22, 23 and 24 take a Resource and hand it to the list fragment that
        // captured this callback.
        return UserWorksFragment.onWorksResource((UserWorksFragment) target, (Resource) o);
      case 18:
        {
          int intValue = (Integer) o;
          // The Integer argument is unboxed to a page index, so a null argument would throw before
          // onPageSelected runs.
          return HomeFragment.onPageSelected((FragmentHomeBinding) target, intValue);
        }
      case 19:
        // Both the captured value and the argument are Advertise objects; whatever
        // matchesAdvertise returns goes back to the caller unchanged.
        return HomeViewModel.matchesAdvertise((Advertise) target, (Advertise) o);
      case 20:
        return InspirationTabFragment.onTabsLoaded((InspirationTabFragment) target, (List) o);
      case 21:
        return FollowWorksFragment.onWorksResource((FollowWorksFragment) target, (Resource) o);
      case 22:
        return RecommendProductsFragment.onProductsResource((RecommendProductsFragment) target,
            (Resource) o);
      case 23:
        return RecommendWorksFragment.onWorksResource((RecommendWorksFragment) target, (Resource) o);
      case 24:
        return HomeTemplateFragment.onTemplatesResource((HomeTemplateFragment) target, (Resource) o);
      case 25:
        return PayCashierModel.onAlipayResult((PayCashierModel) target, (AlipayResult) o);
      case 26:
        return PreviewImagesFragment.onImagesLoaded((PreviewImagesFragment) target, (List) o);
      case 27:
        return DevInfoFragment.onViewClick((DevInfoFragment) target, (View) o);
      case 28:
        return HelpFeedbackFragment.onTextChanged((FragmentHelpFeedbackBinding) target, (Editable) o);
      default:
        // Covers every id outside 0 to 28, negative ones included, so an out-of-range id still
        // calls the login click handler instead of failing.
        return DefaultLoginFragment.onViewClick((FragmentDefaultLoginBinding) target, (View) o);
    }
  }
}
