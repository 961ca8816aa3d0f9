/*
 * A Function1 bound to one PatentListFragment. Type 0 treats the argument as a Resource and passes
 * it to handleListResource. Any other type treats the argument as the clicked View and calls
 * onListEmptyClick.
 */
package com.belnofen.design.module.asset.patent;

import android.view.View;

import com.belnofen.design.deps.service.model.Resource;

import kotlin.jvm.functions.Function1;

public final class PatentListCallback implements Function1 {
    public final int type;
    public final PatentListFragment fragment;

    public PatentListCallback(PatentListFragment patentListFragment, int i) {
        this.type = i;
        this.fragment = patentListFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return PatentListFragment.handleListResource(this.fragment, (Resource) obj);
            default:
                return PatentListFragment.onListEmptyClick(this.fragment, (View) obj);
        }
    }
}
