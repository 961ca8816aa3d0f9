/*
 * Wraps a single long so it can serve as both a player position supplier and a sample eviction
 * rule for a sliding bandwidth statistic. Both methods pass the same stored value to a static
 * helper.
 */
package androidx.media3.common;

import androidx.media3.exoplayer.upstream.experimental.SlidingWeightedAverageBandwidthStatistic;

import java.util.Deque;

public final class PositionSampleEviction implements SimpleBasePlayer.PositionSupplier, SlidingWeightedAverageBandwidthStatistic.SampleEvictionFunction {
    /**
     * Shared by both interfaces and set once, so the position supplier and the eviction rule
     * always see the same number.
     */
    public final long value;

    public PositionSampleEviction(long j) {
        this.value = j;
    }

    @Override // androidx.media3.common.SimpleBasePlayer.PositionSupplier
    public long get() {
        return SimpleBasePlayer.PositionSupplier.Alpha(this.value);
    }

    /**
     * Passes the sample deque with the stored value to the statistic's helper, which makes the
     * decision to evict.
     */
    @Override // androidx.media3.exoplayer.upstream.experimental.SlidingWeightedAverageBandwidthStatistic.SampleEvictionFunction
    public boolean shouldEvictSample(Deque deque) {
        return SlidingWeightedAverageBandwidthStatistic.Beta(this.value, deque);
    }
}
