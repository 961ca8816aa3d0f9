/*
 * Supplies a new DefaultLoadControl with default settings on every get call.
 */
package androidx.media3.exoplayer;

import com.google.common.base.Supplier;

public final class Iota implements Supplier {

    @Override
    public final Object get() {
        return new DefaultLoadControl();
    }
}
