/*
 * ListenerSet event that binds an EventTime to an AudioSink.AudioTrackConfig and, once dispatched
 * to an AnalyticsListener, hands both to DefaultAnalyticsCollector.j for kind 0 or to
 * DefaultAnalyticsCollector.t for every other kind.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.audio.AudioSink;

public final class Sigma implements ListenerSet.Event {
    public final AudioSink.AudioTrackConfig Delta;
    public final int Beta;
    public final AnalyticsListener.EventTime Gamma;

    /**
     * The config object is kept by reference, so listeners receive the very instance passed here.
     */
    public Sigma(AnalyticsListener.EventTime eventTime, AudioSink.AudioTrackConfig audioTrackConfig, int kind) {
        this.Beta = kind;
        this.Gamma = eventTime;
        this.Delta = audioTrackConfig;
    }

    @Override
    public final void invoke(Object obj) {
        int kind = this.Beta;
        AnalyticsListener.EventTime eventTime = this.Gamma;
        AudioSink.AudioTrackConfig audioTrackConfig = this.Delta;
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        switch (kind) {
            case 0:
                DefaultAnalyticsCollector.j(eventTime, audioTrackConfig, analyticsListener);
                return;
            default:
                DefaultAnalyticsCollector.t(eventTime, audioTrackConfig, analyticsListener);
                return;
        }
    }
}
