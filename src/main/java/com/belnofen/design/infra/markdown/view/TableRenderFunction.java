/*
 * Function1 for the held Table that calls createTableView with a Context when id is 0, or
 * updateTableView with an existing TableView for any other id.
 */
package com.belnofen.design.infra.markdown.view;

import android.content.Context;

import com.belnofen.design.infra.markdown.TableView;
import com.belnofen.design.infra.markdown.table.Table;

import kotlin.jvm.functions.Function1;

public final class TableRenderFunction implements Function1 {
    public final int id;
    public final Table table;

    public TableRenderFunction(Table table, int id) {
        this.id = id;
        this.table = table;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument is cast according to the id, so it must be a Context for 0 and a TableView
        // otherwise.
        switch (this.id) {
            case 0:
                return TableMarkdownKt.createTableView(this.table, (Context) obj);
            default:
                return TableMarkdownKt.updateTableView(this.table, (TableView) obj);
        }
    }
}
