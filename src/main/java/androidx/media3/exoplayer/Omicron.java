/*
 * ListenerSet event that stores an int and two PositionInfo values and, on dispatch, passes them
 * with the listener to ExoPlayerImpl.Eta.
 */
package androidx.media3.exoplayer;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class Omicron implements ListenerSet.Event {
    public final Player.PositionInfo Gamma;
    public final Player.PositionInfo Delta;
    public final int Beta;

    public Omicron(Player.PositionInfo firstPosition, Player.PositionInfo secondPosition, int value) {
        this.Beta = value;
        this.Gamma = firstPosition;
        this.Delta = secondPosition;
    }

    @Override
    public final void invoke(Object obj) {
        // The int goes first, then the first and second positions in constructor order.
        ExoPlayerImpl.Eta(this.Beta, this.Gamma, this.Delta, (Player.Listener) obj);
    }
}
