/*
 * Wraps a Kotlin Function1 as a java.util.function.DoubleUnaryOperator. Each applyAsDouble call
 * passes the function and the input to one of two ColorSpaceVerificationHelper routines, chosen by
 * the int fixed at construction.
 */
package androidx.compose.ui.graphics;

import java.util.function.DoubleUnaryOperator;

import kotlin.jvm.functions.Function1;

public final class Epsilon implements DoubleUnaryOperator {
    public final Function1 Beta;
    // Selects which helper wraps the function.
    public final int Alpha;

    public Epsilon(Function1 function1, int i) {
        this.Alpha = i;
        this.Beta = function1;
    }

    @Override // java.util.function.DoubleUnaryOperator
    public final double applyAsDouble(double d) {
        double result;
        // Only 0 picks the Beta routine; any other value, 1 or 5 alike, goes to Gamma.
        switch (this.Alpha) {
            case 0:
                result = ColorSpaceVerificationHelper.Beta(this.Beta, d);
                break;
            default:
                result = ColorSpaceVerificationHelper.Gamma(this.Beta, d);
                break;
        }
        return result;
    }
}
