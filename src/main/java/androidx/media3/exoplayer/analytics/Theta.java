/*
 * ListenerSet event holding an EventTime, an int and two longs, and passing them in that order,
 * with the listener, to DefaultAnalyticsCollector.l for kind 0 or to DefaultAnalyticsCollector.A
 * otherwise.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;

public final class Theta implements ListenerSet.Event {
    public final long Epsilon;
    public final long Zeta;
    public final int Beta;
    public final AnalyticsListener.EventTime Gamma;
    public final int Delta;

    /**
     * first is stored in Epsilon and second in Zeta, and invoke passes Epsilon before Zeta, so
     * swapping them here swaps them for every listener.
     */
    public Theta(AnalyticsListener.EventTime eventTime, int value, long first, long second, int kind) {
        this.Beta = kind;
        this.Gamma = eventTime;
        this.Delta = value;
        this.Epsilon = first;
        this.Zeta = second;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.Beta) {
            case 0:
                DefaultAnalyticsCollector.l(this.Gamma, this.Delta, this.Epsilon, this.Zeta, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.A(this.Gamma, this.Delta, this.Epsilon, this.Zeta, (AnalyticsListener) obj);
                return;
        }
    }
}
