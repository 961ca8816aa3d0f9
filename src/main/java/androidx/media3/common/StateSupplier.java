/*
 * Wraps a player state so one of nine static SimpleBasePlayer helpers can be evaluated lazily
 * through the Supplier interface. The stored selector fixes which helper runs, and the state is
 * read only when get() is called. A change to the state between creation and get() is therefore
 * reflected in the result.
 */
package androidx.media3.common;

import com.google.common.base.Supplier;

public final class StateSupplier implements Supplier {
    // Selects which SimpleBasePlayer helper get() forwards to.
    public final int value;
    /**
     * Captured by reference at construction and passed unchanged to the chosen helper.
     */
    public final SimpleBasePlayer.State state;

    public StateSupplier(SimpleBasePlayer.State state, int i) {
        this.value = i;
        this.state = state;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        // Values 0 to 7 select their own helper. The result is returned as a plain Object, so
        // callers must cast it to the type that helper produces.
        switch (this.value) {
            case 0:
                return SimpleBasePlayer.l(this.state);
            case 1:
                return SimpleBasePlayer.r(this.state);
            case 2:
                return SimpleBasePlayer.h(this.state);
            case 3:
                return SimpleBasePlayer.I(this.state);
            case 4:
                return SimpleBasePlayer.g(this.state);
            case 5:
                return SimpleBasePlayer.Zeta(this.state);
            case 6:
                return SimpleBasePlayer._d(this.state);
            case 7:
                return SimpleBasePlayer.Xi(this.state);
            // Value 8 and any number outside 0 to 7 end up here.
            default:
                return SimpleBasePlayer.Eta(this.state);
        }
    }
}
