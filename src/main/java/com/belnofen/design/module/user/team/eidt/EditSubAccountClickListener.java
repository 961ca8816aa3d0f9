/*
 * Wraps five static EditSubAccountFragment handlers as a Kotlin one-argument function, chosen by
 * the case index set at construction. Cases 0 to 3 are clicks that receive a View, while the
 * default case receives an Integer, so each instance must be handed the argument type of its own
 * case.
 */
package com.belnofen.design.module.user.team.eidt;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class EditSubAccountClickListener implements Function1 {
    public final int caseIndex;
    public final EditSubAccountFragment fragment;

    public EditSubAccountClickListener(EditSubAccountFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object arg) {
        switch (caseIndex) {
            case 0:
                return EditSubAccountFragment.onSaveClick(fragment, (View) arg);
            case 1:
                return EditSubAccountFragment.onPointsTypeClick(fragment, (View) arg);
            case 2:
                return EditSubAccountFragment.onBackClick(fragment, (View) arg);
            case 3:
                return EditSubAccountFragment.onDeleteClick(fragment, (View) arg);
            default:
                return EditSubAccountFragment.onPointsTypeChanged(fragment, (Integer) arg);
        }
    }
}
