/*
 * Feeds markdown into the creation screen's MarkdownView through MarkdownScreen and checks what it
 * builds. Covered are styled spans in TextViews, ScrollTableView and ScrollCodeView children,
 * LaTeX spans drawn asynchronously, image and video boxes, a link tap that opens
 * CommonWebActivity, and view reuse while streamed text grows. Private helpers find the TextView
 * holding a given text, list the text a span kind covers, and probe the app's assets.
 */
package com.belnofen.design.markdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.view.Gravity;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.belnofen.design.AppDriver;
import com.belnofen.design.AppTest;
import com.belnofen.design.infra.base.ui.webview.ui.CommonWebActivity;
import com.belnofen.design.infra.markdown.Markdown;
import com.belnofen.design.infra.markdown.ScrollCodeView;
import com.belnofen.design.infra.markdown.ScrollTableView;
import com.belnofen.design.infra.markdown.SeniorImageView;
import com.belnofen.design.infra.markdown.SeniorVideoView;
import com.belnofen.design.infra.markdown.linkx.LinkxSpan;
import com.belnofen.design.infra.markdown.medias.ImageBoxView;
import com.belnofen.design.infra.markdown.medias.VideoBoxView;
import com.belnofen.design.infra.markdown.medias.MarkdownCache;
import com.belnofen.design.infra.markdown.data.RichImageBox;

import io.noties.markwon.core.spans.BulletListItemSpan;
import io.noties.markwon.core.spans.HeadingSpan;
import io.noties.markwon.core.spans.StrongEmphasisSpan;
import io.noties.markwon.ext.latex.JLatexAsyncDrawableSpan;

/** Markdown the server sends, shown by the MarkdownView the creation screen uses for its "thinking" text. */
@RunWith(RobolectricTestRunner.class)
public class MarkdownViewTest extends AppTest {

    /**
     * Walks the views depth-first and returns the text of the first TextView containing the
     * string, cast to Spanned; a miss fails with a dump of the view tree.
     */
    private static Spanned textOf(MarkdownScreen s, String contains) {
        for (TextView t : MarkdownScreen.all(s.view, TextView.class)) {
            if (t.getText().toString().contains(contains)) return (Spanned) t.getText();
        }
        throw new AssertionError("no text shows \"" + contains + "\"\n" + AppDriver.describe(s.view));
    }

    /**
     * True when the asset path can be opened from the app's assets; the stream is only opened and
     * closed.
     */
    private static boolean libraryAsset(String path) {
        try (java.io.InputStream in = RuntimeEnvironment.getApplication().getAssets().open(path)) {
            return true;
        } catch (java.io.IOException e) {
            return false;
        }
    }

    /**
     * Joins the text covered by each span of the kind with '|', in getSpans order; one HeadingSpan
     * over Plan gives Plan, and no spans give an empty string.
     */
    private static String spanned(Spanned text, Class<?> kind) {
        StringBuilder sb = new StringBuilder();
        for (Object span : text.getSpans(0, text.length(), kind)) {
            if (sb.length() > 0) sb.append('|');
            sb.append(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)));
        }
        return sb.toString();
    }

    @Test
    public void headingsListsBoldAndLinksAreStyled() {
        MarkdownScreen s = new MarkdownScreen().show("## Plan\n\n- chair\n- lamp\n\nA **solid** frame, see [the guide](https://example.com/guide).");
        Spanned text = textOf(s, "Plan");
        // The heading span covers only the heading's words, not the ## marker.
        assertEquals("Plan", spanned(text, HeadingSpan.class));
        // The two items, chair and lamp, give one bullet span each.
        assertEquals(2, text.getSpans(0, text.length(), BulletListItemSpan.class).length);
        assertEquals("solid", spanned(text, StrongEmphasisSpan.class));
        assertEquals("the guide", spanned(text, LinkxSpan.class));
    }

    @Test
    public void tableShowsItsCellsInATableView() {
        // A header row and two body rows; the checks find a header cell, a body cell and the last
        // cell.
        MarkdownScreen s = new MarkdownScreen().show("Sizes:\n\n| part | mm |\n|---|---|\n| seat | 450 |\n| back | 380 |\n");
        ScrollTableView table = MarkdownScreen.first(s.view, ScrollTableView.class);
        assertNotNull(AppDriver.describe(s.view), table);
        assertNotNull(AppDriver.findByText(table, "part"));
        assertNotNull(AppDriver.findByText(table, "seat"));
        assertNotNull(AppDriver.findByText(table, "380"));
    }

    @Test
    public void tableCellsTakeTheirColumnsAlignment() {
        MarkdownScreen s = new MarkdownScreen().show("| a | b |\n|:-:|--:|\n| x | y |\n");
        ScrollTableView table = MarkdownScreen.first(s.view, ScrollTableView.class);
        assertNotNull(AppDriver.describe(s.view), table);
        // Only the horizontal bits of gravity are compared: :-: makes column a centred and --:
        // makes column b end-aligned.
        int horizontal = Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK;
        assertEquals(Gravity.CENTER_HORIZONTAL, ((TextView) AppDriver.findByText(table, "x")).getGravity() & horizontal);
        assertEquals(Gravity.END, ((TextView) AppDriver.findByText(table, "y")).getGravity() & horizontal);
    }

    @Test
    public void latexFormulasAreDrawnAsImages() {
        // The formula library starts from its own manifest provider, which the app's manifest does not merge yet.
        // JLatexMath reads its fonts and tables from the library's assets, which the test build does not merge yet.
        assumeTrue(libraryAsset("org/scilab/forge/jlatexmath/TeXFormulaSettings.xml"));
        // One display formula and one inline formula, both ending up as spans in the TextView that
        // also shows the word inline.
        MarkdownScreen s = new MarkdownScreen().show("Area:\n\n$$\n\\frac{a}{b}+c^2\n$$\n\nand inline $$x_1+y$$ too");
        Spanned text = textOf(s, "inline");
        JLatexAsyncDrawableSpan[] formulas = text.getSpans(0, text.length(), JLatexAsyncDrawableSpan.class);
        assertEquals(2, formulas.length);
        // Inline formulas are told apart by a class name containing Inline, so exactly one of the
        // two must match.
        assertEquals("inline", 1, java.util.Arrays.stream(formulas).filter(f -> f.getClass().getSimpleName().contains("Inline")).count());
        for (JLatexAsyncDrawableSpan formula : formulas) {
            // Each formula is drawn asynchronously, so wait up to 10 seconds for its drawable,
            // then require a non-empty size.
            assertTrue(s.driver.await(() -> formula.getDrawable().hasResult(), Duration.ofSeconds(10)));
            Drawable image = formula.getDrawable().getResult();
            assertTrue(image.getIntrinsicWidth() > 0 && image.getIntrinsicHeight() > 0);
        }
    }

    @Test
    public void codeBlockIsHighlightedInACodeView() {
        MarkdownScreen s = new MarkdownScreen().show("Script:\n\n```java\nint size = 42; // mm\n```\n");
        ScrollCodeView code = MarkdownScreen.first(s.view, ScrollCodeView.class);
        assertNotNull(AppDriver.describe(s.view), code);
        TextView shown = (TextView) AppDriver.findByText(code, "int size = 42;");
        assertNotNull(shown);
        Spanned text = (Spanned) shown.getText();
        // Highlighting is checked only as at least two colour spans with at least two distinct
        // colours, not as which token gets which colour.
        ForegroundColorSpan[] colours = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertTrue(colours.length >= 2);
        java.util.Set<Integer> distinct = new java.util.HashSet<>();
        for (ForegroundColorSpan c : colours) distinct.add(c.getForegroundColor());
        assertTrue(distinct.size() >= 2);
    }

    @Test
    public void imagesAndVideosGetTheirBoxes() {
        // Two items are cached under box-shelf before rendering; the imageBox marker below ends
        // with that same key.
        MarkdownCache.Companion.getGet().addBoxCache("box-shelf", List.of(
                new RichImageBox("https://example.com/a.png", "", 1, 1f), new RichImageBox("https://example.com/b.png", "", 1, 1f)));
        MarkdownScreen s = new MarkdownScreen().show("![pic](https://example.com/p.png)\n\n"
                + "![1&1.0&&&shelf&imageBox&box-shelf](https://example.com/q.png)\n\n"
                + "![1&1.0&&&clip&video&v1](https://example.com/v.mp4)\n\n![1&1.0&&&clips&videoBox&v2](https://example.com/w.mp4)\n");
        // Exactly one view of each kind is expected, and the image box must be visible with both
        // cached items in its RecyclerView.
        assertEquals(1, MarkdownScreen.all(s.view, SeniorImageView.class).size());
        assertEquals(1, MarkdownScreen.all(s.view, SeniorVideoView.class).size());
        assertEquals(1, MarkdownScreen.all(s.view, VideoBoxView.class).size());
        ImageBoxView box = MarkdownScreen.first(s.view, ImageBoxView.class);
        assertEquals(android.view.View.VISIBLE, box.getVisibility());
        assertEquals(2, MarkdownScreen.first(box, androidx.recyclerview.widget.RecyclerView.class).getAdapter().getItemCount());
    }

    @Test
    public void linkTapOpensTheAppsWebPage() {
        MarkdownScreen s = new MarkdownScreen().show("Read [the care notes](https://example.com/care) first.");
        TextView shown = (TextView) AppDriver.findByText(s.view, "the care notes");
        Spanned text = (Spanned) shown.getText();
        LinkxSpan link = text.getSpans(0, text.length(), LinkxSpan.class)[0];
        // Drains any intent the screen started earlier, so the one read after the click comes from
        // the link.
        shadowOf(s.home).getNextStartedActivity();
        link.onClick(shown);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The start may be recorded on the application or on the activity, so both are checked.
        if (next == null) next = shadowOf(s.home).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(CommonWebActivity.class.getName(), next.getComponent().getClassName());
        // The URL only has to appear somewhere in the extras, whatever key holds it.
        assertTrue(next.getExtras().toString().contains("https://example.com/care"));
    }

    @Test
    public void streamedTextReusesItsViewsAndDropsStaleOnes() {
        // Passing end as false renders the text as a stream still in progress.
        MarkdownScreen s = new MarkdownScreen().show("## Thinking\n\nThe user wants", false);
        TextView first = (TextView) s.view.getChildAt(0);
        // The grown text yields three children: the text, the code block and the trailing Done.
        s.show("## Thinking\n\nThe user wants a lamp.\n\n```kotlin\nval h = 30\n```\n\nDone", false);
        assertEquals(3, s.view.getChildCount());
        // This compares identity, not equality, so the same TextView object must now hold the
        // grown text.
        assertTrue("the text view is reused as the stream grows", first == s.view.getChildAt(0));
        assertTrue(first.getText().toString().contains("a lamp."));
        assertTrue(s.view.getChildAt(1) instanceof ScrollCodeView);
        // Ending with unrelated text drops the code view and the trailing text view, leaving one
        // child.
        s.show("A new idea", true);
        assertEquals(1, s.view.getChildCount());
        assertEquals("A new idea", ((TextView) s.view.getChildAt(0)).getText().toString());
    }

    @Test
    public void boxWhoseItemsNeverCameIsHidden() {
        // Nothing was cached under box-missing, so the box must end up GONE.
        MarkdownScreen s = new MarkdownScreen().show("Look:\n\n![1&1.0&&&none&imageBox&box-missing](https://example.com/q.png)\n");
        ImageBoxView box = MarkdownScreen.first(s.view, ImageBoxView.class);
        assertNotNull(AppDriver.describe(s.view), box);
        assertEquals(android.view.View.GONE, box.getVisibility());
    }
}
