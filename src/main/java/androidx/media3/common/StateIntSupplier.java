/*
 * Defers a call on a player state with an int argument until get() runs, choosing one of three
 * static SimpleBasePlayer helpers by the stored selector.
 */
package androidx.media3.common;

import com.google.common.base.Supplier;

public final class StateIntSupplier implements Supplier {
    // Selects which SimpleBasePlayer helper get() forwards to.
    public final int value;
    public final int argument;
    public final SimpleBasePlayer.State state;

    /**
     * The second parameter is the argument passed to the helper and the third is the selector, so
     * swapping them changes both which helper runs and what it receives.
     */
    public StateIntSupplier(SimpleBasePlayer.State state, int i, int i2) {
        this.value = i2;
        this.state = state;
        this.argument = i;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        switch (this.value) {
            case 0:
                return SimpleBasePlayer.Omega(this.state, this.argument);
            case 1:
                return SimpleBasePlayer.m(this.state, this.argument);
            // Value 2 and any value outside 0 to 2 go to this branch.
            default:
                return SimpleBasePlayer.Chi(this.state, this.argument);
        }
    }
}
