/*
 * ListenerSet event carrying an EventTime and a boolean, routing them with the listener to one of
 * four DefaultAnalyticsCollector helpers by kind.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;

public final class Delta implements ListenerSet.Event {
    public final int Beta;
    public final AnalyticsListener.EventTime Gamma;
    public final boolean Delta;

    /**
     * The argument order here is eventTime, kind, value, with kind in the middle rather than last
     * as in the sibling event classes.
     */
    public Delta(AnalyticsListener.EventTime eventTime, int kind, boolean value) {
        this.Beta = kind;
        this.Gamma = eventTime;
        this.Delta = value;
    }

    @Override
    public final void invoke(Object obj) {
        int kind = this.Beta;
        AnalyticsListener.EventTime eventTime = this.Gamma;
        boolean value = this.Delta;
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        switch (kind) {
            case 0:
                DefaultAnalyticsCollector.g(eventTime, value, analyticsListener);
                return;
            case 1:
                DefaultAnalyticsCollector.Kappa(eventTime, value, analyticsListener);
                return;
            case 2:
                DefaultAnalyticsCollector.p(eventTime, value, analyticsListener);
                return;
            // Kind 3 and any value that is not 0, 1 or 2 reach h.
            default:
                DefaultAnalyticsCollector.h(eventTime, value, analyticsListener);
                return;
        }
    }
}
