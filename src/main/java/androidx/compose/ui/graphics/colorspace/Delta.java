/*
 * Turns a TransferParameters object into a DoubleFunction. Each invoke passes the stored
 * parameters and the input to one of eight Rgb.Companion routines, chosen by the int fixed at
 * construction.
 */
package androidx.compose.ui.graphics.colorspace;

public final class Delta implements DoubleFunction {
    public final TransferParameters Gamma;
    // Selects which transfer function is built from the parameters.
    public final int Beta;

    public Delta(TransferParameters transferParameters, int i) {
        this.Beta = i;
        this.Gamma = transferParameters;
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public final double invoke(double d) {
        double result;
        // Selectors 0 to 6 each have a case, and the routines do not follow the selector order by
        // name: for example, 0 goes to Theta and 1 goes to Beta.
        switch (this.Beta) {
            case 0:
                result = Rgb.Companion.Theta(this.Gamma, d);
                break;
            case 1:
                result = Rgb.Companion.Beta(this.Gamma, d);
                break;
            case 2:
                result = Rgb.Companion.Gamma(this.Gamma, d);
                break;
            case 3:
                result = Rgb.Companion.Delta(this.Gamma, d);
                break;
            case 4:
                result = Rgb.Companion.Zeta(this.Gamma, d);
                break;
            case 5:
                result = Rgb.Companion.Epsilon(this.Gamma, d);
                break;
            case 6:
                result = Rgb.Companion.Eta(this.Gamma, d);
                break;
            // Every value outside 0 to 6, such as 7 or -1, reaches Rgb.Companion.Alpha, so a new
            // routine needs its own case ahead of this default.
            default:
                result = Rgb.Companion.Alpha(this.Gamma, d);
                break;
        }
        return result;
    }
}
