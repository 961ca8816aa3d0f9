/*
 * Thin static wrappers over android.graphics.RenderNode setters, plus two BlendMode helpers, each
 * forwarding its arguments unchanged. They keep no state: the caller owns the RenderNode and
 * decides the call order, and each setter changes only the node passed in.
 */
package androidx.compose.ui.graphics;

import android.graphics.RenderNode;

public abstract class Beta {
    public static int Alpha() {
        return android.graphics.BlendMode.PLUS.ordinal();
    }

    /**
     * Chi and Omicron are the off and on pair for the compositing layer; both pass the Paint and
     * differ only in the boolean.
     */
    public static void Chi(RenderNode renderNode, android.graphics.Paint paint) {
        renderNode.setUseCompositingLayer(false, paint);
    }

    public static void Mu(RenderNode renderNode, float f) {
        renderNode.setAlpha(f);
    }

    /**
     * Omega and Upsilon form the same kind of pair for overlapping rendering, false here and true
     * in Upsilon.
     */
    public static void Omega(RenderNode renderNode) {
        renderNode.setHasOverlappingRendering(false);
    }

    public static void Omicron(RenderNode renderNode, android.graphics.Paint paint) {
        renderNode.setUseCompositingLayer(true, paint);
    }

    public static void Phi(RenderNode renderNode, float f) {
        renderNode.setScaleX(f);
    }

    public static void Pi(RenderNode renderNode, boolean z) {
        renderNode.setClipToBounds(z);
    }

    public static void Psi(RenderNode renderNode, boolean z) {
        renderNode.setClipToOutline(z);
    }

    /**
     * Has an empty body, so calling it has no effect.
     */
    public static void Theta() {
    }

    public static void Upsilon(RenderNode renderNode) {
        renderNode.setHasOverlappingRendering(true);
    }

    public static void Xi(RenderNode renderNode, android.graphics.Outline outline) {
        renderNode.setOutline(outline);
    }

    /**
     * Builds a new filter from a color int and a blend mode on each call; nothing is cached.
     */
    public static android.graphics.BlendModeColorFilter Zeta(int i, android.graphics.BlendMode blendMode) {
        return new android.graphics.BlendModeColorFilter(i, blendMode);
    }

    public static void _b(RenderNode renderNode, float f) {
        renderNode.setScaleY(f);
    }

    /**
     * Clears any pivot set through _e or _f, so the node goes back to its default pivot.
     */
    public static void _c(RenderNode renderNode) {
        renderNode.resetPivot();
    }

    public static void _d(RenderNode renderNode, float f) {
        renderNode.setRotationX(f);
    }

    public static void _e(RenderNode renderNode, float f) {
        renderNode.setPivotX(f);
    }

    public static void _f(RenderNode renderNode, float f) {
        renderNode.setPivotY(f);
    }

    public static void a(RenderNode renderNode, float f) {
        renderNode.setCameraDistance(f);
    }
}
