/*
 * Captures only the detail fragment and a type number. On invoke it casts the single argument to
 * what the chosen handler needs, then calls that static fragment method. Types 0 to 20 are listed
 * explicitly, and any other value reaches the init-listener tap. The argument may be a View click,
 * a Boolean dialog result, a String, an Integer count, a loaded product detail or an image check
 * result, so each type must be registered with a callback that delivers the matching kind.
 */
package com.belnofen.design.module.asset.deepen.detail;

import android.view.View;

import com.belnofen.design.common.model.ImageCheckResult;
import com.belnofen.design.deps.service.model.response.DeepenProductDetail;

import kotlin.jvm.functions.Function1;

/**
 * 按类型把单参数回调分派到深化设计详情页的处理方法。
 */
public final class DeepenDesignDetailClickFunction implements Function1 {
    /**
     * Must match the source of the callback; for example, type 4 expects a Boolean, and handing it
     * a View throws ClassCastException.
     */
    public final int type;
    public final DeepenDesignDetailFragment fragment;

    public DeepenDesignDetailClickFunction(DeepenDesignDetailFragment deepenDesignDetailFragment, int type) {
        this.type = type;
        this.fragment = deepenDesignDetailFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        switch (this.type) {
            case 0:
                return DeepenDesignDetailFragment.onInitListenerPrimaryClick(this.fragment, (View) p1);
            case 1:
                return DeepenDesignDetailFragment.onInitViewClick(this.fragment, (View) p1);
            case 2:
                return DeepenDesignDetailFragment.onCheck2dStatusTap(this.fragment, (View) p1);
            case 3:
                return DeepenDesignDetailFragment.onListenerViewClick(this.fragment, (View) p1);
            case 4:
                // Boolean results are unboxed, so a null result throws NullPointerException; the
                // Integer branches below pass the boxed value through and may receive null.
                return DeepenDesignDetailFragment.onApplyPatentDialogResult(this.fragment, ((Boolean) p1).booleanValue());
            case 5:
                return DeepenDesignDetailFragment.onSubDataResultLoaded(this.fragment, (ImageCheckResult) p1);
            case 6:
                // The only branch that passes the argument before the fragment, matching that
                // handler's parameter order.
                return DeepenDesignDetailFragment.onTwoDDetailLoaded((DeepenProductDetail) p1, this.fragment);
            case 7:
                return DeepenDesignDetailFragment.onIdea2DCountChanged(this.fragment, (Integer) p1);
            case 8:
                return DeepenDesignDetailFragment.onSubDataTotalChanged(this.fragment, (Integer) p1);
            case 9:
                return DeepenDesignDetailFragment.onSubDataStatusChanged(this.fragment, (Integer) p1);
            case 10:
                return DeepenDesignDetailFragment.onSubDataCountUpdated(this.fragment, (Integer) p1);
            case 11:
                return DeepenDesignDetailFragment.onSubDataCheckChanged(this.fragment, (Integer) p1);
            case 12:
                return DeepenDesignDetailFragment.onIdea2DPointsInsufficient(this.fragment, (Integer) p1);
            case 13:
                return DeepenDesignDetailFragment.onSubDataLimitChanged(this.fragment, (Integer) p1);
            case 14:
                return DeepenDesignDetailFragment.onSubDataViewClick(this.fragment, (View) p1);
            case 15:
                return DeepenDesignDetailFragment.onSubDataActionClick(this.fragment, (View) p1);
            case 16:
                return DeepenDesignDetailFragment.onConfirmPayResult(this.fragment, ((Boolean) p1).booleanValue());
            case 17:
                return DeepenDesignDetailFragment.onCertificatesClick(this.fragment, (View) p1);
            case 18:
                return DeepenDesignDetailFragment.onCertificateCheckClick(this.fragment, (View) p1);
            case 19:
                return DeepenDesignDetailFragment.onCertificatesToggled(this.fragment, ((Boolean) p1).booleanValue());
            case 20:
                return DeepenDesignDetailFragment.onRealNameAuthResult(this.fragment, (String) p1);
            default:
                // Reached by 21 and by every value outside 0 to 20, including negatives.
                return DeepenDesignDetailFragment.onInitListenerTap(this.fragment, (View) p1);
        }
    }
}
