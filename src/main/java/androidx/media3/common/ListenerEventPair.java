/*
 * Packages one listener notification with its arguments, so a listener set can replay it to each
 * listener later. One constructor stores a pair of position infos and the other stores an event
 * time with a media item. Each also records which kind of event it holds, and invoke reads that to
 * cast the stored objects back and pick the matching static helper.
 */
package androidx.media3.common;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class ListenerEventPair implements ListenerSet.Event {
    public final Object first;
    public final Bundleable second;
    /**
     * An int passed unchanged as the third or first argument of the helper. The helper call
     * decides its meaning.
     */
    public final int index;
    // 0 for a player position event, 1 for an analytics media item event.
    public final int value;

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.value) {
            case 0:
                Player.Listener listener = (Player.Listener) obj;
                SimpleBasePlayer.f(this.index, (Player.PositionInfo) this.first, (Player.PositionInfo) this.second, listener);
                return;
            // Any value other than 0 lands here, but only the two constructors set value, so in
            // practice this branch means 1.
            default:
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                // The cast of first and second to these types is only valid because the
                // constructor that sets value to 1 is the one that stores an EventTime and a
                // MediaItem.
                DefaultAnalyticsCollector._d((AnalyticsListener.EventTime) this.first, (MediaItem) this.second, this.index, analyticsListener);
                return;
        }
    }

    public ListenerEventPair(AnalyticsListener.EventTime eventTime, MediaItem mediaItem, int i) {
        this.value = 1;
        this.first = eventTime;
        this.second = mediaItem;
        this.index = i;
    }

    public ListenerEventPair(Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2, int i) {
        this.value = 0;
        this.index = i;
        this.first = positionInfo;
        this.second = positionInfo2;
    }
}
