/*
 * Forwards edits and toggles from the operation form to static handlers on
 * OpenWorkOperationFragment, passing only the captured layout binding. Unlike the neighbouring
 * handler classes it holds no fragment reference. Text changes arrive as Editable, and switch or
 * checkbox changes arrive as Boolean.
 */
package com.belnofen.design.module.asset.works.operation;

import android.text.Editable;

import com.belnofen.design.databinding.FragmentOpenWorkOperationBinding;

import kotlin.jvm.functions.Function1;

public final class OpenWorkOperationInputHandler implements Function1 {
    public final FragmentOpenWorkOperationBinding $binding;
    // Selects which fragment callback invoke() forwards to.
    public final int $type;

    public OpenWorkOperationInputHandler(FragmentOpenWorkOperationBinding fragmentOpenWorkOperationBinding, int i) {
        this.$type = i;
        this.$binding = fragmentOpenWorkOperationBinding;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // 0 handles input text, 1 the switch, and 2 or any other value the checkbox. The two
        // boolean cases unbox their argument, so a null there throws NullPointerException.
        switch (this.$type) {
            case 0:
                return OpenWorkOperationFragment.onInputChanged$lambda$21(this.$binding, (Editable) obj);
            case 1:
                return OpenWorkOperationFragment.onSwitchChanged$lambda$22(this.$binding, ((Boolean) obj).booleanValue());
            default:
                return OpenWorkOperationFragment.onCheckChanged$lambda$23(this.$binding, ((Boolean) obj).booleanValue());
        }
    }
}
