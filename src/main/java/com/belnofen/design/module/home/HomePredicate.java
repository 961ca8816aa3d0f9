/*
 * Adapts a stored Function1 to java.util.function.Predicate. The index decides which static helper
 * tests each argument against that function.
 */
package com.belnofen.design.module.home;

import com.belnofen.design.infra.base.ui.popup.PopupFilter;
import com.belnofen.design.infra.event.bus.EventBus;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class HomePredicate implements Predicate {

    public final int index;
    public final Function1 function;

    public HomePredicate(Function1 function, int index) {
        this.index = index;
        this.function = function;
    }

    @Override
    public final boolean test(Object arg) {
        // Index 0 needs the function to be a PopupFilter and asks HomeViewModel.isHandled. Any
        // other index needs the Gamma type and goes through EventBus.dispatch. A mismatched type
        // throws ClassCastException at test time, not at construction.
        switch (index) {
            case 0:
                return HomeViewModel.isHandled((PopupFilter) function, arg);
            default:
                return EventBus.dispatch((kotlinx.serialization.internal.Gamma) function, arg);
        }
    }
}
