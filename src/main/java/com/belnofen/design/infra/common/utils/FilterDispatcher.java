/*
 * Wraps one of three filtering strategies as an InputFilter, chosen by kind and delegated to
 * InputFilterUtils with value as its rule.
 */
package com.belnofen.design.infra.common.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.Set;

public final class FilterDispatcher implements InputFilter {
    public final int kind;
    public final Object value;

    public FilterDispatcher(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstStart, int dstEnd) {
        // Kind 0 needs a Set, 1 an InputFilter array, and any other number a String; a value of
        // the wrong type fails its cast with ClassCastException.
        switch (kind) {
            case 0:
                return InputFilterUtils.filterBySet((Set) value, src, start, end, dst, dstStart, dstEnd);
            case 1:
                return InputFilterUtils.filterByChain((InputFilter[]) value, src, start, end, dst, dstStart, dstEnd);
            default:
                return InputFilterUtils.filterByString((String) value, src, start, end, dst, dstStart, dstEnd);
        }
    }
}
