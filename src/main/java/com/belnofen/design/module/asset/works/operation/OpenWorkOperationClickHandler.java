/*
 * Turns a View click into a call on one of two OpenWorkOperationFragment handlers. It passes along
 * the binding and fragment captured at construction, so the handler can read or update the layout.
 * Its fields are final, so every click on one instance reaches the same handler with the same
 * binding and fragment.
 */
package com.belnofen.design.module.asset.works.operation;

import android.view.View;

import com.belnofen.design.databinding.FragmentOpenWorkOperationBinding;

import kotlin.jvm.functions.Function1;

public final class OpenWorkOperationClickHandler implements Function1 {
    public final FragmentOpenWorkOperationBinding $binding;
    public final OpenWorkOperationFragment $this;
    // Selects which fragment callback invoke() forwards to.
    public final int $type;

    public OpenWorkOperationClickHandler(FragmentOpenWorkOperationBinding fragmentOpenWorkOperationBinding, OpenWorkOperationFragment openWorkOperationFragment, int i) {
        this.$type = i;
        this.$binding = fragmentOpenWorkOperationBinding;
        this.$this = openWorkOperationFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // 0 selects the open-work handler; any other value, such as 1, selects the submit handler.
        // The clicked View is passed through as is.
        switch (this.$type) {
            case 0:
                return OpenWorkOperationFragment.onOpenWorkClick$lambda$11(this.$binding, this.$this, (View) obj);
            default:
                return OpenWorkOperationFragment.onSubmitClick$lambda$25(this.$binding, this.$this, (View) obj);
        }
    }
}
