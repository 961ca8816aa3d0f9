/*
 * Defers a call on a player state with a boolean flag until get() is invoked, choosing among four
 * static SimpleBasePlayer helpers by the stored selector.
 */
package androidx.media3.common;

import com.google.common.base.Supplier;

public final class StateFlagSupplier implements Supplier {
    // Selects which SimpleBasePlayer helper get() forwards to.
    public final int value;
    /**
     * Passed unchanged as the second argument of whichever helper get() calls.
     */
    public final boolean flag;
    public final SimpleBasePlayer.State state;

    public StateFlagSupplier(SimpleBasePlayer.State state, boolean z, int i) {
        this.value = i;
        this.state = state;
        this.flag = z;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        // Values 0 to 2 pick a specific helper. Any other number falls to the default branch.
        switch (this.value) {
            case 0:
                return SimpleBasePlayer.A(this.state, this.flag);
            case 1:
                return SimpleBasePlayer.z(this.state, this.flag);
            case 2:
                return SimpleBasePlayer.G(this.state, this.flag);
            default:
                return SimpleBasePlayer._c(this.state, this.flag);
        }
    }
}
