/*
 * A shared Function1 callback used by patent, works, account and member screens. It holds a target
 * object, an integer position and a type code. On invoke it casts the target and the incoming
 * argument to the types the chosen branch expects, then calls a static handler on the target's
 * class. Boolean results are unboxed before the call, while click and data cases pass the View,
 * ProductParam or List through unchanged.
 */
package com.belnofen.design.module.asset.patent;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.belnofen.design.deps.service.model.response.ProductParam;
import com.belnofen.design.module.asset.patent.apply.ApplyPatentFragment;
import com.belnofen.design.module.asset.patent.order.detail.PatentOrderDetailFragment;
import com.belnofen.design.module.asset.works.creation.ProductChildStylesRcvAdapter;
import com.belnofen.design.module.asset.works.creation.WorkCreationFragment;
import com.belnofen.design.module.asset.works.detail.WorkDetailFragment;
import com.belnofen.design.module.user.account.auth.RealNameAuthFragment;
import com.belnofen.design.module.user.account.login.DefaultLoginFragment;
import com.belnofen.design.module.user.info.member.MemberPackagesAdapter;
import com.belnofen.design.module.user.info.points.ConfigPointsAdapter;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class FragmentResultCallback implements Function1 {
    public final int type;
    public final int position;
    /**
     * The target is declared as Object so one class can serve fragments, adapters and a
     * FragmentActivity; the branch picked by type decides the cast, so a target of the wrong class
     * throws ClassCastException on invoke.
     */
    public final Object target;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.type;
        Object obj2 = this.target;
        int i2 = this.position;
        switch (i) {
            case 0:
                return PatentListFragment.onCancelConfirmed((PatentListFragment) obj2, i2, ((Boolean) obj).booleanValue());
            case 1:
                return ApplyPatentFragment.onOrderDialogResult((FragmentActivity) obj2, i2, ((Boolean) obj).booleanValue());
            case 2:
                return ApplyPatentFragment.onPicturePermissionResult((ApplyPatentFragment) obj2, i2, ((Boolean) obj).booleanValue());
            case 3:
                return PatentOrderDetailFragment.onOrderConfirmResult((PatentOrderDetailFragment) obj2, i2, ((Boolean) obj).booleanValue());
            case 4:
                return ProductChildStylesRcvAdapter.onStyleItemClick((ProductChildStylesRcvAdapter) obj2, i2, (View) obj);
            case 5:
                return WorkCreationFragment.onProductParamSelected((WorkCreationFragment) obj2, i2, (ProductParam) obj);
            case 6:
                return WorkDetailFragment.onQualityTypesLoaded((WorkDetailFragment) obj2, i2, (List) obj);
            case 7:
                return RealNameAuthFragment.onRealNameAuthResult((RealNameAuthFragment) obj2, i2, ((Boolean) obj).booleanValue());
            case 8:
                return DefaultLoginFragment.onLoginResult((DefaultLoginFragment) obj2, i2, ((Boolean) obj).booleanValue());
            case 9:
                return MemberPackagesAdapter.onPackageClick((MemberPackagesAdapter) obj2, i2, (View) obj);
            // Type 10 and any other value not matched above reach the ConfigPointsAdapter branch.
            default:
                return ConfigPointsAdapter.onPointsConfigClick((ConfigPointsAdapter) obj2, i2, (View) obj);
        }
    }

    /**
     * Argument order differs from field order: the second parameter is the position and the third
     * is the type, so (fragment, 3, 0) calls PatentListFragment.onCancelConfirmed with position 3.
     */
    public FragmentResultCallback(Object obj, int i, int i2) {
        this.type = i2;
        this.target = obj;
        this.position = i;
    }
}
