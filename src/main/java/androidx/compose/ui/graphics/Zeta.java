/*
 * Exposes a platform ColorSpace as a DoubleFunction. invoke passes the stored space and the input
 * to one of two ColorSpaceVerificationHelper routines, chosen once by the int given at
 * construction.
 */
package androidx.compose.ui.graphics;

import android.graphics.ColorSpace;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;

public final class Zeta implements DoubleFunction {
    public final ColorSpace Gamma;
    // Selects which helper applies the color space's transfer function.
    public final int Beta;

    public Zeta(int i, ColorSpace colorSpace) {
        this.Beta = i;
        this.Gamma = colorSpace;
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public final double invoke(double d) {
        double result;
        // Selector 0 goes to Delta; every other value falls through to Alpha.
        switch (this.Beta) {
            case 0:
                result = ColorSpaceVerificationHelper.Delta(this.Gamma, d);
                break;
            default:
                result = ColorSpaceVerificationHelper.Alpha(this.Gamma, d);
                break;
        }
        return result;
    }
}
