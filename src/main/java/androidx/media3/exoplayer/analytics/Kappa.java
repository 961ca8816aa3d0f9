/*
 * ListenerSet event that stores an EventTime and an Exception and, on dispatch, passes both with
 * the listener to one of four DefaultAnalyticsCollector helpers, selected by the kind set in the
 * constructor.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;

public final class Kappa implements ListenerSet.Event {
    public final int Beta;
    public final AnalyticsListener.EventTime Gamma;
    public final Exception Delta;

    /**
     * The exception reference is stored as given, so the same instance reaches every listener the
     * event is sent to.
     */
    public Kappa(AnalyticsListener.EventTime eventTime, Exception exception, int kind) {
        this.Beta = kind;
        this.Gamma = eventTime;
        this.Delta = exception;
    }

    @Override
    public final void invoke(Object obj) {
        int kind = this.Beta;
        AnalyticsListener.EventTime eventTime = this.Gamma;
        Exception exception = this.Delta;
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        switch (kind) {
            case 0:
                DefaultAnalyticsCollector.f(eventTime, exception, analyticsListener);
                return;
            case 1:
                DefaultAnalyticsCollector.i(eventTime, exception, analyticsListener);
                return;
            case 2:
                DefaultAnalyticsCollector.P(eventTime, exception, analyticsListener);
                return;
            // Kind 3 and any value outside 0 to 2 go to Gamma.
            default:
                DefaultAnalyticsCollector.Gamma(eventTime, exception, analyticsListener);
                return;
        }
    }
}
