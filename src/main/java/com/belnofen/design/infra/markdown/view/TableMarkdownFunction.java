/*
 * Function2 bound to one table, its modifier and two int flags. It passes a Composer and an
 * Integer to TableContent when id is 0, or to TableItem otherwise.
 */
package com.belnofen.design.infra.markdown.view;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.belnofen.design.infra.markdown.table.Table;

import kotlin.jvm.functions.Function2;

public final class TableMarkdownFunction implements Function2 {
    public final int id;
    public final Modifier modifier;
    public final Table table;
    /**
     * changed and defaults are fixed at construction and passed unchanged on every invoke, ahead
     * of the Composer argument.
     */
    public final int changed;
    public final int defaults;

    public TableMarkdownFunction(Modifier modifier, Table table, int changed, int defaults, int id) {
        this.id = id;
        this.modifier = modifier;
        this.table = table;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                Composer composer = (Composer) obj;
                // The second argument is unboxed to int and passed last, after the Composer. Both
                // branches read it the same way and differ only in the target they call.
                int intValue = ((Integer) obj2).intValue();
                return TableMarkdownKt.TableContent(this.modifier, this.table, this.changed, this.defaults, composer, intValue);
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return TableMarkdownKt.TableItem(this.modifier, this.table, this.changed, this.defaults, composer2, intValue2);
        }
    }
}
