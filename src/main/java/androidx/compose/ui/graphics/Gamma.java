/*
 * Static helpers that return ordinals of more ColorSpace.Named constants and create a Bitmap in a
 * requested color space. As with the neighbouring ordinal helpers, the results depend on the
 * platform enum's order, and nothing here keeps state.
 */
package androidx.compose.ui.graphics;

import android.graphics.Bitmap;
import android.graphics.ColorSpace;

public abstract class Gamma {
    public static int Alpha() {
        return android.graphics.ColorSpace.Named.CIE_XYZ.ordinal();
    }

    public static int Chi() {
        return android.graphics.ColorSpace.Named.LINEAR_SRGB.ordinal();
    }

    /**
     * Forwards width i, height i2, the config, the hasAlpha flag z and the color space to
     * Bitmap.createBitmap, with null in the DisplayMetrics slot; the platform rejects a width or
     * height of zero or less with IllegalArgumentException.
     */
    public static Bitmap Delta(int i, int i2, Bitmap.Config config, boolean z, ColorSpace colorSpace) {
        return Bitmap.createBitmap(null, i, i2, config, z, colorSpace);
    }

    public static int Lambda() {
        return android.graphics.ColorSpace.Named.DCI_P3.ordinal();
    }

    public static int Omega() {
        return android.graphics.ColorSpace.Named.NTSC_1953.ordinal();
    }

    public static int Pi() {
        return android.graphics.ColorSpace.Named.DISPLAY_P3.ordinal();
    }

    public static int Sigma() {
        return android.graphics.ColorSpace.Named.EXTENDED_SRGB.ordinal();
    }

    public static int Upsilon() {
        return android.graphics.ColorSpace.Named.LINEAR_EXTENDED_SRGB.ordinal();
    }

    public static int _c() {
        return android.graphics.ColorSpace.Named.SRGB.ordinal();
    }

    public static int _e() {
        return android.graphics.ColorSpace.Named.PRO_PHOTO_RGB.ordinal();
    }

    public static int a() {
        return android.graphics.ColorSpace.Named.SMPTE_C.ordinal();
    }
}
