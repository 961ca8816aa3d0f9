/*
 * Function2 whose id decides both what the stored receiver is and how the two arguments are read.
 * Id 0 calls MarkdownContent with a List receiver, a Composer and an Integer. Any other id passes
 * two Floats to the zoom callback of a DeepenDesignDetailFragment receiver.
 */
package com.belnofen.design.infra.markdown.view;

import androidx.compose.runtime.Composer;

import com.belnofen.design.module.asset.deepen.detail.DeepenDesignDetailFragment;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class MarkdownComposeFunction implements Function2 {
    public final int id;
    /**
     * Passed unchanged to both targets, next to the receiver.
     */
    public final int position;
    public final Object receiver;

    public MarkdownComposeFunction(Object receiver, int position, int id) {
        this.id = id;
        this.receiver = receiver;
        this.position = position;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return MarkdowComposeKt.MarkdownContent((List) this.receiver, this.position, composer, intValue);
            default:
                // Both arguments are unboxed as Float, so passing any other type on this branch
                // throws ClassCastException.
                float floatValue = ((Float) obj).floatValue();
                float floatValue2 = ((Float) obj2).floatValue();
                return DeepenDesignDetailFragment.onImageViewZoomChanged((DeepenDesignDetailFragment) this.receiver, this.position, floatValue, floatValue2);
        }
    }
}
