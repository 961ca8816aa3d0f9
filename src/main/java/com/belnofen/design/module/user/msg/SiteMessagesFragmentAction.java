/*
 * Adapts a SiteMessagesFragment to a Kotlin one-argument function that takes a View. The
 * constructor id chooses the handler, and invoke returns its result.
 */
package com.belnofen.design.module.user.msg;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class SiteMessagesFragmentAction implements Function1 {
    public final int id;
    public final SiteMessagesFragment fragment;

    public SiteMessagesFragmentAction(SiteMessagesFragment siteMessagesFragment, int i) {
        this.id = i;
        this.fragment = siteMessagesFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Id 0 goes to onBackClick and every other id goes to onReadAllClick. Both branches cast
        // the argument to View.
        switch (this.id) {
            case 0:
                return SiteMessagesFragment.onBackClick(this.fragment, (View) obj);
            default:
                return SiteMessagesFragment.onReadAllClick(this.fragment, (View) obj);
        }
    }
}
