/*
 * ListenerSet event that carries one boolean and, when dispatched to a Player.Listener, hands both
 * to one of three ExoPlayerImpl helpers chosen by kind.
 */
package androidx.media3.exoplayer;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class Kappa implements ListenerSet.Event {
    public final int Beta;
    public final boolean Gamma;

    public Kappa(boolean value, int kind) {
        this.Beta = kind;
        this.Gamma = value;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.Beta) {
            case 0:
                ExoPlayerImpl.Theta(this.Gamma, (Player.Listener) obj);
                return;
            case 1:
                ExoPlayerImpl.Iota(this.Gamma, (Player.Listener) obj);
                return;
            // Any kind other than 0 or 1 goes to the ComponentListener helper.
            default:
                ExoPlayerImpl.ComponentListener.Eta(this.Gamma, (Player.Listener) obj);
                return;
        }
    }
}
