/*
 * Compares SlidingPercentile.Sample objects by forwarding to SlidingPercentile.Beta when built
 * with 0, and to SlidingPercentile.Alpha for any other int.
 */
package androidx.media3.exoplayer.upstream;

import java.util.Comparator;

public final class Delta implements Comparator {

    // Selects which sample comparison this instance performs.
    public final int Beta;

    public Delta(int i) {
        this.Beta = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // Both arguments are cast before the delegate runs, so a foreign element type fails here
        // with ClassCastException.
        switch (this.Beta) {
            case 0:
                return SlidingPercentile.Beta((SlidingPercentile.Sample) obj, (SlidingPercentile.Sample) obj2);
            default:
                return SlidingPercentile.Alpha((SlidingPercentile.Sample) obj, (SlidingPercentile.Sample) obj2);
        }
    }
}
