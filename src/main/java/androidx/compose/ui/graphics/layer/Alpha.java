/*
 * Thin static wrappers that each forward a RenderNode or View, plus a value, to a single platform
 * setter. Callers use them to create a graphics layer's node, set its rotation, elevation,
 * position, translation, shadow colors and clipping, and opt its view out of forced dark mode. No
 * state is kept, and each call acts only on the object passed in.
 */
package androidx.compose.ui.graphics.layer;

import android.graphics.RenderNode;
import android.view.View;

// Static helpers that wrap RenderNode and View calls for the graphics layer.
public abstract class Alpha {
    public static void Chi(RenderNode node, float rotationY) {
        node.setRotationY(rotationY);
    }

    public static RenderNode Epsilon() {
        // The name given here only labels the node for debugging.
        return new RenderNode("graphicsLayer");
    }

    public static void Eta(RenderNode node, float elevation) {
        node.setElevation(elevation);
    }

    public static void Iota(RenderNode node, int left, int top, int right, int bottom) {
        node.setPosition(left, top, right, bottom);
    }

    public static void Kappa(View view) {
        view.setForceDarkAllowed(false);
    }

    public static void Rho(RenderNode node, float translationX) {
        node.setTranslationX(translationX);
    }

    public static void Sigma(RenderNode node, int color) {
        node.setSpotShadowColor(color);
    }

    public static void Theta(RenderNode node, int color) {
        node.setAmbientShadowColor(color);
    }

    public static void Zeta(RenderNode node) {
        node.setClipToBounds(false);
    }

    public static void _b(RenderNode node, float rotationZ) {
        node.setRotationZ(rotationZ);
    }

    public static void _e(RenderNode node, float translationY) {
        node.setTranslationY(translationY);
    }
}
