/*
 * Abstract FrameLayout base that keeps its hosting H5PayActivity and a version string, which
 * isVersion1 compares with "v1".
 */
package com.alipay.sdk.m.dialog;

import android.widget.FrameLayout;

import com.alipay.sdk.app.H5PayActivity;

public abstract class PayFrameView extends FrameLayout {

    public static final int DEFAULT_CODE = 0;

    public final H5PayActivity activity;

    /** 版本 **/
    public final String version;

    public PayFrameView(H5PayActivity activity, String version) {
        super(activity);
        this.activity = activity;
        this.version = version;
    }

    /**
     * A null version gives false, because equals is called on the literal.
     */
    public final boolean isVersion1() {
        return "v1".equals(this.version);
    }
}
