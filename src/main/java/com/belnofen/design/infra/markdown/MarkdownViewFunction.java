/*
 * Bridges a two-argument Function2 to one of two static callbacks on MarkdownView, binding the
 * MarkdownView given at construction as their first argument.
 */
package com.belnofen.design.infra.markdown;

import com.belnofen.design.infra.markdown.data.RichVideo;

import kotlin.jvm.functions.Function2;

public final class MarkdownViewFunction implements Function2 {
    public final int index;
    public final MarkdownView markdownView;

    public MarkdownViewFunction(MarkdownView markdownView, int i) {
        this.index = i;
        this.markdownView = markdownView;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Index 0 treats the arguments as a String and a DescExtras. Any other index treats them
        // as an Integer and a RichVideo, so a mismatched pair throws ClassCastException at the
        // cast.
        switch (this.index) {
            case 0: {
                return MarkdownView.descLambda(this.markdownView, (String) first, (DescExtras) second);
            }
        }
        return MarkdownView.videoLambda(this.markdownView, (Integer) first, (RichVideo) second);
    }
}
