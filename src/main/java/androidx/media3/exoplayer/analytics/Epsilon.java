/*
 * ListenerSet event holding an EventTime and a String; dispatching it to an AnalyticsListener
 * calls DefaultAnalyticsCollector.Rho for kind 0 and DefaultAnalyticsCollector.N for every other
 * kind.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;

public final class Epsilon implements ListenerSet.Event {
    public final int Beta;
    public final AnalyticsListener.EventTime Gamma;
    public final String Delta;

    public Epsilon(AnalyticsListener.EventTime eventTime, String value, int kind) {
        this.Beta = kind;
        this.Gamma = eventTime;
        this.Delta = value;
    }

    @Override
    public final void invoke(Object obj) {
        int kind = this.Beta;
        AnalyticsListener.EventTime eventTime = this.Gamma;
        // The String is passed on exactly as stored, including null if the constructor received
        // null.
        String value = this.Delta;
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        switch (kind) {
            case 0:
                DefaultAnalyticsCollector.Rho(eventTime, value, analyticsListener);
                return;
            default:
                DefaultAnalyticsCollector.N(eventTime, value, analyticsListener);
                return;
        }
    }
}
