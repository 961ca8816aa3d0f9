/*
 * Static wrappers for platform calls used by Compose: text cursor lookup, RenderNode creation,
 * compositing-layer toggling and offsets, and saving a CoordinatorLayout's styled attribute data
 * for inspection. No state is kept.
 */
package androidx.compose.ui.platform;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RenderNode;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

// Static helpers for platform calls used by Compose views and text.
public abstract class Lambda {
    public static int Chi(TextPaint paint, CharSequence text, int contextEnd, int offset) {
        // Looks up a cursor position left to right, over a context running from index 0 to
        // contextEnd, using option 0 (Paint.CURSOR_AFTER), which gives the next valid cursor
        // position after offset.
        return paint.getTextRunCursor(text, 0, contextEnd, false, offset, 0);
    }

    public static RenderNode Delta() {
        return new RenderNode("Compose");
    }

    public static int Gamma(TextPaint paint, CharSequence text, int contextEnd, int offset) {
        // Same lookup with option 2 (Paint.CURSOR_BEFORE), which gives the valid cursor position
        // before offset.
        return paint.getTextRunCursor(text, 0, contextEnd, false, offset, 2);
    }

    public static void Nu(RenderNode node) {
        // Passing true forces the node into its own offscreen layer, with no paint; Psi turns this
        // off again.
        node.setUseCompositingLayer(true, null);
    }

    public static void Omega(RenderNode node, int offset) {
        node.offsetTopAndBottom(offset);
    }

    public static void Psi(RenderNode node) {
        node.setUseCompositingLayer(false, null);
    }

    public static void Rho(CoordinatorLayout layout, Context context, int[] styleable, AttributeSet attrs, TypedArray typedArray,
            int defStyleRes) {
        // Passes 0 for the default style attribute and only the style resource; _b below does the
        // reverse.
        layout.saveAttributeDataForStyleable(context, styleable, attrs, typedArray, 0, defStyleRes);
    }

    public static void Xi(RenderNode node, int offset) {
        node.offsetLeftAndRight(offset);
    }

    public static void _b(CoordinatorLayout layout, Context context, int[] styleable, AttributeSet attrs, TypedArray typedArray,
            int defStyleAttr) {
        layout.saveAttributeDataForStyleable(context, styleable, attrs, typedArray, defStyleAttr, 0);
    }
}
