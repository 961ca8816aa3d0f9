/*
 * Dual-purpose callback holding a long and one Object. As a ListenerSet event it forwards an
 * EventTime and the long to DefaultAnalyticsCollector helpers by kind. As a sample-eviction
 * function it passes the long, a Clock and the sample deque to
 * SlidingWeightedAverageBandwidthStatistic.Alpha. The constructor that built the instance decides
 * which role its Object field can serve.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.Clock;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.upstream.experimental.SlidingWeightedAverageBandwidthStatistic;

import java.util.Deque;

public final class Gamma implements ListenerSet.Event, SlidingWeightedAverageBandwidthStatistic.SampleEvictionFunction {
    public final int Beta;
    public final long Delta;
    // Holds an EventTime for listener events, or a Clock for sample eviction.
    public final Object Gamma;

    public Gamma(AnalyticsListener.EventTime eventTime, long value, int kind) {
        this.Beta = kind;
        this.Gamma = eventTime;
        this.Delta = value;
    }

    /**
     * Builds the eviction role: the kind is fixed at 4 and the Object field holds the Clock.
     */
    public Gamma(long value, Clock clock) {
        this.Beta = 4;
        this.Delta = value;
        this.Gamma = clock;
    }

    @Override
    public void invoke(Object obj) {
        int kind = this.Beta;
        long value = this.Delta;
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        switch (kind) {
            case 0:
                DefaultAnalyticsCollector.Omega((AnalyticsListener.EventTime) this.Gamma, value, analyticsListener);
                return;
            case 1:
                DefaultAnalyticsCollector.D((AnalyticsListener.EventTime) this.Gamma, value, analyticsListener);
                return;
            case 2:
                DefaultAnalyticsCollector.w((AnalyticsListener.EventTime) this.Gamma, value, analyticsListener);
                return;
            // Kind 3 and any value above 2 or below 0 land here.
            default:
                DefaultAnalyticsCollector.Upsilon((AnalyticsListener.EventTime) this.Gamma, value, analyticsListener);
                return;
        }
    }

    @Override
    public boolean shouldEvictSample(Deque deque) {
        return SlidingWeightedAverageBandwidthStatistic.Alpha(this.Delta, (Clock) this.Gamma, deque);
    }
}
