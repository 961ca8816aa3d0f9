/*
 * Packs many no-argument calls behind one Function0 type. The id given to the constructor picks,
 * on every invoke, which static method is called, and that method's result is returned as the
 * invoke value. The targets are static methods in the markdown, permissions and module packages.
 * Nothing is cached, so each invoke calls the target again.
 */
package com.belnofen.design.infra.markdown.span;

import com.belnofen.design.infra.markdown.table.TableCell;
import com.belnofen.design.infra.permissions.MediaKtWithPermissionKt;
import com.belnofen.design.infra.permissions.RequestPermission;
import com.belnofen.design.module.asset.cert.eligible.EligibleApplyCertWorkListFragment;
import com.belnofen.design.module.asset.cert.list.UserCertListFragment;
import com.belnofen.design.module.asset.deepen.DeepenDesignTabFragment;
import com.belnofen.design.module.asset.patent.PatentListFragment;
import com.belnofen.design.module.asset.patent.apply.ApplyPatentFragment;
import com.belnofen.design.module.asset.patent.enterprise.ApplyEnterpriseInfoFragment;
import com.belnofen.design.module.asset.patent.enterprise.FillInEnterpriseBasicInfoFragment;
import com.belnofen.design.module.asset.patent.guide.PatentApplyGuideFragment;
import com.belnofen.design.module.asset.patent.order.detail.PatentOrderDetailFragment;
import com.belnofen.design.module.asset.works.creation.WorkCreationFragment;
import com.belnofen.design.module.asset.works.user.UserWorksFragment;
import com.belnofen.design.module.inspiration.follow.FollowWorksFragment;
import com.belnofen.design.module.inspiration.recommend.RecommendProductsFragment;
import com.belnofen.design.module.inspiration.recommend.RecommendWorksFragment;
import com.belnofen.design.module.inspiration.template.list.HomeTemplateFragment;
import com.belnofen.design.module.settings.account.switch_.SwitchAccountFragment;
import com.belnofen.design.module.settings.feedback.HelpFeedbackFragment;

import kotlin.jvm.functions.Function0;

// 函数式接口实现（lambda-like）
// 职责：实现函数式接口 Function0.invoke()
// 用法：通过 case 参数区分不同的实现逻辑
public final class SpanSupplier implements Function0 {
    /**
     * Selector fixed at construction. The explicit values run from 0 to 28, and nothing checks the
     * id, so the caller must pass the id of the call it wants.
     */
    public final int id;

    /**
     * Only stores the id; no target is called until invoke runs.
     */
    public SpanSupplier(int id) {
        this.id = id;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Ids are matched exactly, and any value outside 0 to 28, such as 29 or -1, falls through
        // to the default branch instead of failing.
        switch (this.id) {
            case 0:
                return LottieDrawableSpan.createLottieDrawable();
            case 1:
                return TableCell.createCellPaint();
            case 2:
                // Ids 2 to 4 go to MediaKtWithPermissionKt and ids 5 and 6 go to
                // RequestPermission, all from the permissions package.
                return MediaKtWithPermissionKt.onCameraPermissionDenied();
            case 3:
                return MediaKtWithPermissionKt.onStoragePermissionDenied();
            case 4:
                return MediaKtWithPermissionKt.onMediaPermissionDenied();
            case 5:
                return RequestPermission.onPermissionGranted();
            case 6:
                return RequestPermission.onPermissionDenied();
            // From id 7 on, every target is a static method on a fragment class in the module
            // packages. Several classes are reached through more than one id; for example,
            // WorkCreationFragment serves ids 19 to 22.
            case 7:
                return EligibleApplyCertWorkListFragment.createWorksAdapter();
            case 8:
                return UserCertListFragment.createCertAdapter();
            case 9:
                return DeepenDesignTabFragment.newExpandDesignAdapter();
            case 10:
                return DeepenDesignTabFragment.createTabAdapter();
            case 11:
                return PatentListFragment.createPatentAdapter();
            case 12:
                return ApplyPatentFragment.createInventorsAdapter();
            case 13:
                return ApplyPatentFragment.showPermissionRequiredToast();
            case 14:
                return ApplyEnterpriseInfoFragment.showPermissionDeniedToast();
            case 15:
                return FillInEnterpriseBasicInfoFragment.showPermissionDeniedToast();
            case 16:
                return PatentApplyGuideFragment.createGuideAdapter();
            case 17:
                return PatentOrderDetailFragment.createProgressAdapter();
            case 18:
                return PatentOrderDetailFragment.createFileAdapter();
            case 19:
                return WorkCreationFragment.createImageAdapter();
            case 20:
                return WorkCreationFragment.createTagAdapter();
            case 21:
                return WorkCreationFragment.createFileAdapter();
            case 22:
                return WorkCreationFragment.showPermissionDeniedToast();
            case 23:
                return UserWorksFragment.createWorksAdapter();
            case 24:
                return FollowWorksFragment.createWorksAdapter();
            case 25:
                return RecommendProductsFragment.createProductsAdapter();
            case 26:
                return RecommendWorksFragment.createWorksAdapter();
            case 27:
                return HomeTemplateFragment.createTemplateAdapter();
            case 28:
                return SwitchAccountFragment.createAccountAdapter();
            // Whatever the chosen method returns is handed back unchanged, typed as Object, so
            // callers cast the result to the type that target produces.
            default:
                return HelpFeedbackFragment.onPermissionDenied();
        }
    }
}
