/*
 * Bundles five one-argument TemplateDetailFragment callbacks into one Function1. The constructor's
 * index picks the static helper, and the argument is cast to the type that helper takes. Case 0
 * takes a WorkTemplateDetail to bind, case 1 a String title, and the rest click events carrying a
 * View.
 */
package com.belnofen.design.module.inspiration.template.detail;

import android.view.View;

import com.belnofen.design.deps.service.model.response.WorkTemplateDetail;

import kotlin.jvm.functions.Function1;

public final class TemplateDetailCallback implements Function1<Object, Object> {

    public final int index;
    public final TemplateDetailFragment fragment;

    public TemplateDetailCallback(TemplateDetailFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object arg) {
        // Each cast happens before the call, so a wrongly typed non-null argument throws
        // ClassCastException. Any index outside 0 to 3, such as 7, runs the back-click handler.
        switch (index) {
            case 0:
                return TemplateDetailFragment.bindTemplateDetail(fragment, (WorkTemplateDetail) arg);
            case 1:
                return TemplateDetailFragment.showTitle(fragment, (String) arg);
            case 2:
                return TemplateDetailFragment.onShareClick(fragment, (View) arg);
            case 3:
                return TemplateDetailFragment.onLikeClick(fragment, (View) arg);
            default:
                return TemplateDetailFragment.onBackClick(fragment, (View) arg);
        }
    }
}
