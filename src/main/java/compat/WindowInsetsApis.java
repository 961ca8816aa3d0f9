/*
 * Static bridges to the window-insets animation and SDK-extension APIs. They build animations,
 * start controlled insets animations and push insets into a running controller, fixing some
 * platform arguments to constant values.
 */
package compat;

import android.graphics.Insets;
import android.os.CancellationSignal;
import android.os.ext.SdkExtensions;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsAnimationControlListener;
import android.view.WindowInsetsAnimationController;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

public abstract class WindowInsetsApis {
    public static int getSdkExtensionVersion() {
        int extensionVersion;
        // 30 is the SDK level whose extension version is queried, Build.VERSION_CODES.R.
        extensionVersion = SdkExtensions.getExtensionVersion(30);
        return extensionVersion;
    }

    public static WindowInsetsAnimationControlListener asInsetsAnimationListener(Object obj) {
        return (WindowInsetsAnimationControlListener) obj;
    }

    public static WindowInsetsAnimation newWindowInsetsAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    public static void controlInsetsAnimation(WindowInsetsController controller, int types, CancellationSignal cancellationSignal, WindowInsetsAnimationControlListener listener) {
        // -1 asks for no predetermined duration, and the null interpolator leaves the controller
        // to drive progress by hand. The listener gets the controller once it is ready, and the
        // signal can cancel it.
        controller.controlWindowInsetsAnimation(types, -1L, null, cancellationSignal, listener);
    }

    public static void applyInsetsAndAlpha(WindowInsetsAnimationController controller, Insets insets) {
        // Alpha 1.0 keeps the insets fully opaque, and fraction 0.0 reports the animation as at
        // its start.
        controller.setInsetsAndAlpha(insets, 1.0f, 0.0f);
    }
}
