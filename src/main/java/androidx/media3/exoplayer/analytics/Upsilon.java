/*
 * ListenerSet event with no kind switch: it stores an EventTime, an int and two PositionInfo
 * values and always forwards them to DefaultAnalyticsCollector.Theta.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class Upsilon implements ListenerSet.Event {
    public final AnalyticsListener.EventTime Beta;
    public final int Gamma;
    public final Player.PositionInfo Delta;
    public final Player.PositionInfo Epsilon;

    public Upsilon(AnalyticsListener.EventTime eventTime, Player.PositionInfo firstPosition, Player.PositionInfo secondPosition, int value) {
        this.Beta = eventTime;
        this.Gamma = value;
        this.Delta = firstPosition;
        this.Epsilon = secondPosition;
    }

    @Override
    public final void invoke(Object obj) {
        // The int, taken last by the constructor, is passed second, right after the EventTime.
        DefaultAnalyticsCollector.Theta(this.Beta, this.Gamma, this.Delta, this.Epsilon, (AnalyticsListener) obj);
    }
}
