/*
 * ListenerSet event carrying an EventTime and a PlaybackException, forwarding both with the
 * listener to DefaultAnalyticsCollector.Iota when kind is 0 and to DefaultAnalyticsCollector.H for
 * any other kind.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.util.ListenerSet;

public final class Omicron implements ListenerSet.Event {
    public final int Beta;
    public final AnalyticsListener.EventTime Gamma;
    public final PlaybackException Delta;

    public Omicron(AnalyticsListener.EventTime eventTime, PlaybackException exception, int kind) {
        this.Beta = kind;
        this.Gamma = eventTime;
        this.Delta = exception;
    }

    @Override
    public final void invoke(Object obj) {
        int kind = this.Beta;
        AnalyticsListener.EventTime eventTime = this.Gamma;
        PlaybackException playbackException = this.Delta;
        // The cast happens before the switch, so a listener of the wrong type fails before either
        // helper runs.
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        switch (kind) {
            case 0:
                DefaultAnalyticsCollector.Iota(eventTime, playbackException, analyticsListener);
                return;
            default:
                DefaultAnalyticsCollector.H(eventTime, playbackException, analyticsListener);
                return;
        }
    }
}
