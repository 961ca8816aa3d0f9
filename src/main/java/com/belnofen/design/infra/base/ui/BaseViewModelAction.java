/*
 * Wraps one of two hide-loading actions on a view model as a no-argument function. Variant 0
 * selects the page-loading handler and any other value selects the general loading handler; each
 * receives the captured view model.
 */
package com.belnofen.design.infra.base.ui;

import kotlin.jvm.functions.Function0;

public final class BaseViewModelAction implements Function0 {
    // selects which captured action runs in invoke
    public final int variant;
    public final TIBaseViewModel viewModel;

    public BaseViewModelAction(TIBaseViewModel tIBaseViewModel, int i) {
        this.variant = i;
        this.viewModel = tIBaseViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return TIBaseViewModel.hidePageLoadingAction(this.viewModel);
            default:
                return TIBaseViewModel.hideLoadingAction(this.viewModel);
        }
    }
}
