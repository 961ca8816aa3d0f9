package com.belnofen.design.markdown;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import com.belnofen.design.AppDriver;
import com.belnofen.design.infra.markdown.Markdown;
import com.belnofen.design.infra.markdown.MarkdownView;

/** The creation screen's MarkdownView (the "thinking" text), filled as WorkCreationFragment fills it. */
final class MarkdownScreen {
    final AppDriver driver = new AppDriver();
    final Activity home;
    final MarkdownView view;

    MarkdownScreen() {
        home = driver.startToHome();
        View decor = home.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 2340);
        driver.idle(java.time.Duration.ofSeconds(1));
        view = first(decor, MarkdownView.class);
        if (view == null) throw new AssertionError("the creation screen shows no MarkdownView\n" + AppDriver.describe(decor));
    }

    /** Renders the text the way the creation screen renders the streamed thinking text, then lays it out. */
    MarkdownScreen show(String markdown) {
        return show(markdown, true);
    }

    /** end is false while the stream still sends, true once its result came ("[result]"). */
    MarkdownScreen show(String markdown, boolean end) {
        view.renderSpanned(Markdown.Companion.getGet().toMarkdownSpanned(markdown), end, 0, null, null, false);
        // The thinking panel shows while the analysis streams (the creation screen's step 2).
        for (View v = view; v instanceof View; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            v.setVisibility(View.VISIBLE);
        }
        int w = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        driver.idle(java.time.Duration.ofMillis(500));
        return this;
    }

    static <T extends View> T first(View root, Class<T> type) {
        List<T> all = all(root, type);
        return all.isEmpty() ? null : all.get(0);
    }

    static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        collect(root, type, out);
        return out;
    }

    private static <T extends View> void collect(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), type, out);
        }
    }
}
