/*
 * ListenerSet event that captures one EventTime and, when ListenerSet dispatches it to an
 * AnalyticsListener, calls one of six DefaultAnalyticsCollector helpers picked by the kind given
 * at construction. Every dispatch reuses the stored reference, so each listener in one iteration
 * receives the same EventTime object.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;

public final class Alpha implements ListenerSet.Event {
    public final AnalyticsListener.EventTime Gamma;
    public final int Beta;

    public Alpha(AnalyticsListener.EventTime eventTime, int kind) {
        this.Beta = kind;
        this.Gamma = eventTime;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.Beta) {
            case 0:
                DefaultAnalyticsCollector.o(this.Gamma, (AnalyticsListener) obj);
                return;
            case 1:
                DefaultAnalyticsCollector._c(this.Gamma, (AnalyticsListener) obj);
                return;
            case 2:
                DefaultAnalyticsCollector.e(this.Gamma, (AnalyticsListener) obj);
                return;
            case 3:
                DefaultAnalyticsCollector.Delta(this.Gamma, (AnalyticsListener) obj);
                return;
            case 4:
                DefaultAnalyticsCollector.Alpha(this.Gamma, (AnalyticsListener) obj);
                return;
            // Kind 5 and any value outside 0 to 4 go to F.
            default:
                DefaultAnalyticsCollector.F(this.Gamma, (AnalyticsListener) obj);
                return;
        }
    }
}
