/*
 * Function1 holding a CharSequence that calls createTextView with a Context for id 0, or
 * updateTextView with an existing TextView for any other id.
 */
package com.belnofen.design.infra.markdown.view;

import android.content.Context;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;

public final class TextMarkdownFunction implements Function1 {
    public final int id;
    public final CharSequence text;

    /**
     * The same text goes to whichever target runs, so create and update see identical content.
     */
    public TextMarkdownFunction(int id, CharSequence charSequence) {
        this.id = id;
        this.text = charSequence;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return TextMarkdownKt.createTextView(this.text, (Context) obj);
            default:
                return TextMarkdownKt.updateTextView(this.text, (TextView) obj);
        }
    }
}
