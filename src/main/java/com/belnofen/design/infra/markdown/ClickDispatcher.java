/*
 * Routes a view click to one of five static handlers in CodeViewRender, RefreshListExtKt or
 * TitleRefreshListExtKt. The stored callback and the clicked view are passed along, and the int
 * fixed at construction chooses the handler.
 */
package com.belnofen.design.infra.markdown;

import android.view.View;

import com.belnofen.design.common.kts.RefreshListExtKt;
import com.belnofen.design.common.kts.TitleRefreshListExtKt;

import kotlin.jvm.functions.Function0;

public final class ClickDispatcher implements View.OnClickListener {
    public final int index;
    public final Function0 callback;

    public ClickDispatcher(Function0 function0, int i) {
        this.index = i;
        this.callback = function0;
    }

    @Override
    public final void onClick(View view) {
        Function0 function0 = this.callback;
        // 0 goes to CodeViewRender, 1 and 2 go to the two RefreshListExtKt handlers, and 3 goes to
        // TitleRefreshListExtKt.clickLambda1. Every case returns, so nothing falls through.
        switch (this.index) {
            case 0: {
                CodeViewRender.clickLambda0(function0, view);
                return;
            }
            case 1: {
                RefreshListExtKt.clickLambda0(function0, view);
                return;
            }
            case 2: {
                RefreshListExtKt.clickLambda1(function0, view);
                return;
            }
            case 3: {
                TitleRefreshListExtKt.clickLambda1(function0, view);
                return;
            }
        }
        // Default for any index other than 0 to 3, including negatives.
        TitleRefreshListExtKt.clickLambda0(function0, view);
    }
}
