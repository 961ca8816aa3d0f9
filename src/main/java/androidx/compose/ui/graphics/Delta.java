/*
 * Static helpers that read a ColorSpace's first-component range and return ordinals of several
 * ColorSpace.Named constants as ints. The ordinals follow the platform enum's declaration order,
 * so they compare only against ordinals from the same runtime.
 */
package androidx.compose.ui.graphics;

import android.graphics.ColorSpace;

public abstract class Delta {
    /**
     * Reads component 0 only; Mu below reads the matching upper bound, and other components need
     * separate queries.
     */
    public static float Beta(ColorSpace colorSpace) {
        return colorSpace.getMinValue(0);
    }

    public static int Gamma() {
        return android.graphics.ColorSpace.Named.ACES.ordinal();
    }

    public static float Mu(ColorSpace colorSpace) {
        return colorSpace.getMaxValue(0);
    }

    public static int Nu() {
        return android.graphics.ColorSpace.Named.ACESCG.ordinal();
    }

    public static int Omega() {
        return android.graphics.ColorSpace.Named.BT709.ordinal();
    }

    public static int Phi() {
        return android.graphics.ColorSpace.Named.ADOBE_RGB.ordinal();
    }

    public static int Rho() {
        return android.graphics.ColorSpace.Named.BT2020.ordinal();
    }

    public static int _d() {
        return android.graphics.ColorSpace.Named.CIE_LAB.ordinal();
    }
}
