/*
 * Implements SelectionAdjustment by forwarding each adjust call to one of five Companion
 * functions, chosen by the constructor's tag. Tags 0 to 3 map to Delta, Epsilon, Alpha and Beta in
 * that order, and any other value maps to Gamma.
 */
package androidx.compose.foundation.text.selection;

public final class Beta implements SelectionAdjustment {
    // Selects which adjustment of SelectionAdjustment.Companion is applied.
    public final int Alpha;

    public Beta(int i) {
        this.Alpha = i;
    }

    @Override
    public final Selection adjust(SelectionLayout selectionLayout) {
        switch (this.Alpha) {
            case 0:
                return SelectionAdjustment.Companion.Delta(selectionLayout);
            case 1:
                return SelectionAdjustment.Companion.Epsilon(selectionLayout);
            case 2:
                return SelectionAdjustment.Companion.Alpha(selectionLayout);
            case 3:
                return SelectionAdjustment.Companion.Beta(selectionLayout);
            default:
                return SelectionAdjustment.Companion.Gamma(selectionLayout);
        }
    }
}
