/*
 * ListenerSet event pairing an EventTime with DecoderCounters; on dispatch it forwards both, plus
 * the listener, to one of four DefaultAnalyticsCollector helpers chosen by kind. The cast to
 * AnalyticsListener happens once before branching, so a listener of the wrong type fails before
 * any helper runs.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderCounters;

public final class Beta implements ListenerSet.Event {
    public final DecoderCounters Delta;
    public final int Beta;
    public final AnalyticsListener.EventTime Gamma;

    public Beta(AnalyticsListener.EventTime eventTime, DecoderCounters decoderCounters, int kind) {
        this.Beta = kind;
        this.Gamma = eventTime;
        this.Delta = decoderCounters;
    }

    @Override
    public final void invoke(Object obj) {
        int kind = this.Beta;
        AnalyticsListener.EventTime eventTime = this.Gamma;
        DecoderCounters decoderCounters = this.Delta;
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        switch (kind) {
            case 0:
                DefaultAnalyticsCollector._b(eventTime, decoderCounters, analyticsListener);
                return;
            case 1:
                DefaultAnalyticsCollector.u(eventTime, decoderCounters, analyticsListener);
                return;
            case 2:
                DefaultAnalyticsCollector.Nu(eventTime, decoderCounters, analyticsListener);
                return;
            // Kind 3 and every other unlisted value land here.
            default:
                DefaultAnalyticsCollector.Mu(eventTime, decoderCounters, analyticsListener);
                return;
        }
    }
}
