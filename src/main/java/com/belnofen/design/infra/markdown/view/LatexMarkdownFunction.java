/*
 * Function1 for the held Latex that calls createLatexView with a Context when id is 0, or
 * updateLatexView with an existing JLatexMathView for any other id.
 */
package com.belnofen.design.infra.markdown.view;

import android.content.Context;

import com.belnofen.design.infra.markdown.latex.Latex;

import kotlin.jvm.functions.Function1;

import ru.noties.jlatexmath.JLatexMathView;

public final class LatexMarkdownFunction implements Function1 {
    public final int id;
    public final Latex latex;

    public LatexMarkdownFunction(Latex latex, int id) {
        this.id = id;
        this.latex = latex;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument type must match the id: a Context for 0 and a JLatexMathView otherwise, or
        // the cast throws.
        switch (this.id) {
            case 0:
                return LaTexMarkdownKt.createLatexView(this.latex, (Context) obj);
            default:
                return LaTexMarkdownKt.updateLatexView(this.latex, (JLatexMathView) obj);
        }
    }
}
