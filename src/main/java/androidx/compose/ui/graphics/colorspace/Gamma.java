/*
 * Wraps a stored double as a DoubleFunction. invoke hands that value and its input to one of two
 * static Rgb routines, chosen by the int fixed at construction.
 */
package androidx.compose.ui.graphics.colorspace;

public final class Gamma implements DoubleFunction {
    public final double Gamma;
    // Selects which gamma function is applied.
    public final int Beta;

    public Gamma(double d, int i) {
        this.Beta = i;
        this.Gamma = d;
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public final double invoke(double d) {
        double result;
        // Only 0 selects Rgb.Zeta; any other value selects Rgb.Iota.
        switch (this.Beta) {
            case 0:
                result = Rgb.Zeta(this.Gamma, d);
                break;
            default:
                result = Rgb.Iota(this.Gamma, d);
                break;
        }
        return result;
    }
}
