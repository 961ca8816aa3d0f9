/*
 * Wraps a handwriting-gesture callback as a Runnable. When run, it passes the stored consumer and
 * int to the static helper of the legacy API 34 implementation or of the newer one, chosen by the
 * Beta tag.
 */
package androidx.compose.foundation.text.input.internal;

import java.util.function.IntConsumer;

public final class Delta implements Runnable {
    // Selects which handwriting gesture implementation is notified.
    public final int Beta;
    public final IntConsumer Gamma;
    public final int Delta;

    /**
     * The middle argument is stored in Delta and the last in the Beta tag, so callers pass the
     * consumer, then the value, then the tag.
     */
    public Delta(IntConsumer intConsumer, int i, int i2) {
        this.Beta = i2;
        this.Gamma = intConsumer;
        this.Delta = i;
    }

    @Override
    public final void run() {
        switch (this.Beta) {
            case 0:
                Api34LegacyPerformHandwritingGestureImpl.Alpha(this.Gamma, this.Delta);
                return;
            default:
                Api34PerformHandwritingGestureImpl.Alpha(this.Gamma, this.Delta);
                return;
        }
    }
}
