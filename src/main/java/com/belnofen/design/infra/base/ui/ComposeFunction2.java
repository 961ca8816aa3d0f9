/*
 * Adapts composable content into a two-argument function that takes a Composer and an Integer.
 * Variant 0 routes through the base fragment's content helper, and any other value wraps the
 * content in the theme. Both paths also receive the stored changedFlags.
 */
package com.belnofen.design.infra.base.ui;

import androidx.compose.runtime.Composer;

import com.belnofen.design.infra.base.ui.compose.theme.TIThemeKt;

import kotlin.jvm.functions.Function2;

public final class ComposeFunction2 implements Function2 {
    // selects which captured action runs in invoke
    public final int variant;
    public final int changedFlags;
    public final Function2 content;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                return TIBaseComposeFragmentKt.composeContent(this.content, this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return TIThemeKt.applyTheme(this.content, this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    /**
     * The first int becomes changedFlags and the second becomes the variant, so callers must keep
     * that order.
     */
    public ComposeFunction2(int i, int i2, Function2 function2) {
        this.variant = i2;
        this.content = function2;
        this.changedFlags = i;
    }
}
