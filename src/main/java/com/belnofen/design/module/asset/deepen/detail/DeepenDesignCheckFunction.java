/*
 * Couples a fragment with a boolean captured at construction, and forwards that boolean with a
 * clicked View to a handler chosen by type. Types 0 and 1 target the detail fragment. Type 2, set
 * by the second constructor, targets the user home page, which is why the field is held as the
 * shared base fragment type.
 */
package com.belnofen.design.module.asset.deepen.detail;

import android.view.View;

import com.belnofen.design.infra.base.ui.TIBaseVBFragment;
import com.belnofen.design.module.user.home.UserHomeFragment;

import kotlin.jvm.functions.Function1;

/**
 * 按类型分派带布尔标记的视图点击回调。
 */
public final class DeepenDesignCheckFunction implements Function1 {
    public final int type;
    /**
     * Stored as the common base type so one field can hold either fragment; each branch casts it
     * back to its concrete class.
     */
    public final TIBaseVBFragment fragment;
    public final boolean flag;

    /**
     * Only types 0 and 1 fit this constructor; a value of 2 or more would send the detail fragment
     * to the user home branch and fail its cast.
     */
    public DeepenDesignCheckFunction(DeepenDesignDetailFragment deepenDesignDetailFragment, int type, boolean flag) {
        this.type = type;
        this.fragment = deepenDesignDetailFragment;
        this.flag = flag;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        switch (this.type) {
            case 0:
                return DeepenDesignDetailFragment.onCertificatesChecked((DeepenDesignDetailFragment) this.fragment, this.flag, (View) p1);
            case 1:
                return DeepenDesignDetailFragment.onCertificatesCheckedClick((DeepenDesignDetailFragment) this.fragment, this.flag, (View) p1);
            default:
                TIBaseVBFragment homeFragment = this.fragment;
                boolean checked = this.flag;
                return UserHomeFragment.onUserHomeCheckChanged(checked, (UserHomeFragment) homeFragment, (View) p1);
        }
    }

    /**
     * Sets type 2, so the cast to UserHomeFragment in the default branch of invoke matches what
     * was stored.
     */
    public DeepenDesignCheckFunction(UserHomeFragment userHomeFragment, boolean flag) {
        this.type = 2;
        this.flag = flag;
        this.fragment = userHomeFragment;
    }
}
