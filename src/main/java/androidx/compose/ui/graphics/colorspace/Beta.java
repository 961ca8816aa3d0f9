/*
 * Binds an Rgb color space to a DoubleFunction. invoke passes the stored space and the input to
 * one of two static Rgb routines, picked by the int fixed at construction, so a single class
 * covers both routines.
 */
package androidx.compose.ui.graphics.colorspace;

public final class Beta implements DoubleFunction {
    public final Rgb Gamma;
    // Selects which transfer function of the Rgb space is applied.
    public final int Beta;

    public Beta(Rgb rgb, int i) {
        this.Beta = i;
        this.Gamma = rgb;
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public final double invoke(double d) {
        double result;
        // 0 selects Rgb.Beta; any other value selects Rgb.Alpha.
        switch (this.Beta) {
            case 0:
                result = Rgb.Beta(this.Gamma, d);
                break;
            default:
                result = Rgb.Alpha(this.Gamma, d);
                break;
        }
        return result;
    }
}
