/*
 * ListenerSet event bundling an EventTime, a LoadEventInfo and a MediaLoadData; dispatching it to
 * an AnalyticsListener hands all three, plus the listener, to one of three
 * DefaultAnalyticsCollector helpers chosen by kind.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

public final class Zeta implements ListenerSet.Event {
    public final AnalyticsListener.EventTime Gamma;
    public final LoadEventInfo Delta;
    public final MediaLoadData Epsilon;
    public final int Beta;

    /**
     * Kind is the last constructor argument but is stored first; the other three keep their order
     * into Gamma, Delta and Epsilon.
     */
    public Zeta(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int kind) {
        this.Beta = kind;
        this.Gamma = eventTime;
        this.Delta = loadEventInfo;
        this.Epsilon = mediaLoadData;
    }

    @Override
    public final void invoke(Object obj) {
        AnalyticsListener.EventTime eventTime = this.Gamma;
        LoadEventInfo loadEventInfo = this.Delta;
        MediaLoadData mediaLoadData = this.Epsilon;
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        switch (this.Beta) {
            case 0:
                DefaultAnalyticsCollector.Tau(eventTime, loadEventInfo, mediaLoadData, analyticsListener);
                return;
            case 1:
                DefaultAnalyticsCollector.L(eventTime, loadEventInfo, mediaLoadData, analyticsListener);
                return;
            // Kind 2 and any value other than 0 or 1 go to Pi.
            default:
                DefaultAnalyticsCollector.Pi(eventTime, loadEventInfo, mediaLoadData, analyticsListener);
                return;
        }
    }
}
