/*
 * Adapter that lets one Kotlin Function1 serve as an activity-result callback, a color-space
 * double function or a window-insets listener. Each interface method forwards the function to a
 * static helper. The type code picks the helper in the first two methods, while the insets
 * listener ignores it.
 */
package androidx.activity.result;

import android.view.View;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.belnofen.design.infra.common.kts.ViewKtKt;

import kotlin.jvm.functions.Function1;

public final class Alpha implements ActivityResultCallback, DoubleFunction, OnApplyWindowInsetsListener {

    public final int Beta;

    public final Function1 Gamma;

    public Alpha(Function1 function1, int type) {
        this.Beta = type;
        this.Gamma = function1;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        // 0 goes to ActivityResultCallerKt.Alpha; any other code, including the 2–4 used by
        // invoke, goes to Beta.
        switch (this.Beta) {
            case 0:
                ActivityResultCallerKt.Alpha(obj, this.Gamma);
                return;
            default:
                ActivityResultCallerKt.Beta(obj, this.Gamma);
                return;
        }
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public double invoke(double d) {
        // Codes 2, 3 and 4 pick Delta, Eta and Theta. Every other code falls through to Rgb.Gamma,
        // so 0 and 1 also end up there.
        switch (this.Beta) {
            case 2:
                return Rgb.Delta(this.Gamma, d);
            case 3:
                return Rgb.Eta(this.Gamma, d);
            case 4:
                return Rgb.Theta(this.Gamma, d);
            default:
                return Rgb.Gamma(this.Gamma, d);
        }
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // The type code plays no part here, so any instance forwards insets to
        // handleSystemBarsInsets unchanged.
        return ViewKtKt.handleSystemBarsInsets(this.Gamma, view, windowInsetsCompat);
    }
}
