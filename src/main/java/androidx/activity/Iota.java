package androidx.activity;

import android.text.StaticLayout;
import android.view.View;
import android.view.WindowManager;

public abstract class Iota {
    // Cutout mode 3: always lay out into the display cutout.
    public static void _f(WindowManager.LayoutParams layoutParams) {
        layoutParams.layoutInDisplayCutoutMode = 3;
    }

    /**
     * When true, line height grows to fit fallback fonts whose ascent or descent exceed the
     * primary font's.
     */
    public static void Upsilon(StaticLayout.Builder builder, boolean useFallbacks) {
        builder.setUseLineSpacingFromFallbacks(useFallbacks);
    }

    // Cutout mode 1: lay out into the cutout on the short edges.
    public static void Psi(WindowManager.LayoutParams layoutParams) {
        layoutParams.layoutInDisplayCutoutMode = 1;
    }

    public static void _e(int color, View view) {
        // color is a packed ARGB int. Ambient and spot shadow colours are set independently.
        view.setOutlineAmbientShadowColor(color);
    }

    public static void Pi(int color, View view) {
        view.setOutlineSpotShadowColor(color);
    }
}
