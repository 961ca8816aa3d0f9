/*
 * Wraps a show-loading call on a view model, together with its message text, as a no-argument
 * function. Variant 0 shows the page-level loading state and any other value shows the general
 * loading state. Both receive the same captured text.
 */
package com.belnofen.design.infra.base.ui;

import kotlin.jvm.functions.Function0;

public final class BaseViewModelStringAction implements Function0 {
    // selects which captured action runs in invoke
    public final int variant;
    public final TIBaseViewModel viewModel;
    public final String text;

    public BaseViewModelStringAction(TIBaseViewModel tIBaseViewModel, String str, int i) {
        this.variant = i;
        this.viewModel = tIBaseViewModel;
        this.text = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return TIBaseViewModel.showPageLoadingAction(this.viewModel, this.text);
            default:
                return TIBaseViewModel.showLoadingAction(this.viewModel, this.text);
        }
    }
}
