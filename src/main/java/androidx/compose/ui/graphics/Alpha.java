/*
 * Static lookups that turn android.graphics.BlendMode constants into plain int ordinals, one
 * method per mode, so callers can hold and compare blend modes as ints. An ordinal is the
 * constant's declaration position in the platform enum, so each result is meaningful only against
 * other ordinals from the same runtime. No method in this class maps an int back to a mode.
 */
package androidx.compose.ui.graphics;

public abstract class Alpha {
    /**
     * Like every method here, this reads the enum on each call and keeps no state, so the methods
     * can be called in any order.
     */
    public static int Alpha() {
        return android.graphics.BlendMode.MODULATE.ordinal();
    }

    public static int Chi() {
        return android.graphics.BlendMode.DST_ATOP.ordinal();
    }

    public static int Delta() {
        return android.graphics.BlendMode.CLEAR.ordinal();
    }

    public static int Epsilon() {
        return android.graphics.BlendMode.DST_OVER.ordinal();
    }

    public static int Eta() {
        return android.graphics.BlendMode.EXCLUSION.ordinal();
    }

    public static int Iota() {
        return android.graphics.BlendMode.MULTIPLY.ordinal();
    }

    public static int Kappa() {
        return android.graphics.BlendMode.HUE.ordinal();
    }

    public static int Lambda() {
        return android.graphics.BlendMode.SATURATION.ordinal();
    }

    public static int Mu() {
        return android.graphics.BlendMode.COLOR.ordinal();
    }

    public static int Nu() {
        return android.graphics.BlendMode.LUMINOSITY.ordinal();
    }

    public static int Omega() {
        return android.graphics.BlendMode.OVERLAY.ordinal();
    }

    public static int Omicron() {
        return android.graphics.BlendMode.SCREEN.ordinal();
    }

    public static int Phi() {
        return android.graphics.BlendMode.SRC_ATOP.ordinal();
    }

    /**
     * Source-over gets no special treatment here; it is looked up exactly like the other modes.
     */
    public static int Pi() {
        return android.graphics.BlendMode.SRC_OVER.ordinal();
    }

    public static int Psi() {
        return android.graphics.BlendMode.XOR.ordinal();
    }

    public static int Rho() {
        return android.graphics.BlendMode.SRC_IN.ordinal();
    }

    public static int Sigma() {
        return android.graphics.BlendMode.DST_IN.ordinal();
    }

    public static int Tau() {
        return android.graphics.BlendMode.SRC_OUT.ordinal();
    }

    public static int Theta() {
        return android.graphics.BlendMode.SRC.ordinal();
    }

    public static int Upsilon() {
        return android.graphics.BlendMode.DST_OUT.ordinal();
    }

    public static int Xi() {
        return android.graphics.BlendMode.DST.ordinal();
    }

    /**
     * Methods are not declared in enum order, so neighbouring methods need not return neighbouring
     * ordinals.
     */
    public static int Zeta() {
        return android.graphics.BlendMode.DIFFERENCE.ordinal();
    }

    public static int _b() {
        return android.graphics.BlendMode.DARKEN.ordinal();
    }

    public static int _c() {
        return android.graphics.BlendMode.LIGHTEN.ordinal();
    }

    public static int _d() {
        return android.graphics.BlendMode.COLOR_DODGE.ordinal();
    }

    public static int _e() {
        return android.graphics.BlendMode.COLOR_BURN.ordinal();
    }

    public static int _f() {
        return android.graphics.BlendMode.HARD_LIGHT.ordinal();
    }

    /**
     * PLUS has no method here; its ordinal comes from the sibling graphics Beta class.
     */
    public static int a() {
        return android.graphics.BlendMode.SOFT_LIGHT.ordinal();
    }
}
