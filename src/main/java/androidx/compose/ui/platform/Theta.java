/*
 * Wrappers for a StaticLayout builder option and for a View's content sensitivity.
 */
package androidx.compose.ui.platform;

import android.text.StaticLayout;
import android.view.View;

public abstract class Theta {
    public static void Eta(StaticLayout.Builder builder) {
        builder.setUseBoundsForWidth(false);
    }

    public static void Iota(View view) {
        // 0 is View.CONTENT_SENSITIVITY_AUTO, while Theta's 1 marks the view sensitive.
        view.setContentSensitivity(0);
    }

    public static void Theta(View view) {
        view.setContentSensitivity(1);
    }
}
