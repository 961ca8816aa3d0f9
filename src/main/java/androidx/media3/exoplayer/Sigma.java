/*
 * ListenerSet event carrying one int value; the kind chosen at construction routes it to
 * ExoPlayerImpl.Alpha for kind 0 or ExoPlayerImpl.Delta for every other kind.
 */
package androidx.media3.exoplayer;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class Sigma implements ListenerSet.Event {
    public final int Beta;
    public final int Gamma;

    /**
     * The value argument comes first but is stored in Gamma, while kind goes to Beta.
     */
    public Sigma(int value, int kind) {
        this.Beta = kind;
        this.Gamma = value;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.Beta) {
            case 0:
                ExoPlayerImpl.Alpha(this.Gamma, (Player.Listener) obj);
                return;
            default:
                ExoPlayerImpl.Delta(this.Gamma, (Player.Listener) obj);
                return;
        }
    }
}
