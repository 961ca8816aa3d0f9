/*
 * Lets one class supply five different Function1 callbacks for ApplyWorkCertFragment. Kind picks a
 * static handler on that fragment, the argument is cast to the type that handler expects, and the
 * captured fragment is passed along with it.
 */
package com.belnofen.design.module.asset.cert.apply;

import android.view.View;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ApplyCertCallbackFunction implements Function1 {
    // Chosen by the constructor; selects which captured call invoke() runs.
    public final int kind;
    public final ApplyWorkCertFragment fragment;

    public ApplyCertCallbackFunction(ApplyWorkCertFragment applyWorkCertFragment, int i) {
        this.kind = i;
        this.fragment = applyWorkCertFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 expects a List, kind 1 a String, and kind 2 onwards a View; a mismatched argument
        // throws ClassCastException.
        switch (this.kind) {
            case 0:
                return ApplyWorkCertFragment.onListLoaded(this.fragment, (List) obj);
            case 1:
                return ApplyWorkCertFragment.onRequestValidCode(this.fragment, (String) obj);
            case 2:
                return ApplyWorkCertFragment.handleClickPrimary(this.fragment, (View) obj);
            case 3:
                return ApplyWorkCertFragment.handleClickSecondary(this.fragment, (View) obj);
            default:
                return ApplyWorkCertFragment.handleClickTertiary(this.fragment, (View) obj);
        }
    }
}
