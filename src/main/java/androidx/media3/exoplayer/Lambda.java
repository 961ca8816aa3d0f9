/*
 * One adapter bound to an ExoPlayerImpl serves three callback roles: a per-listener event, an
 * end-of-iteration event and a playback-info update listener. Only the one-argument invoke reads
 * the kind; the other two callbacks forward to fixed ExoPlayerImpl helpers whatever kind was
 * given.
 */
package androidx.media3.exoplayer;

import androidx.media3.common.FlagSet;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class Lambda implements ExoPlayerImplInternal.PlaybackInfoUpdateListener, ListenerSet.Event, ListenerSet.IterationFinishedEvent {
    public final int Beta;
    public final ExoPlayerImpl Gamma;

    public Lambda(ExoPlayerImpl exoPlayerImpl, int kind) {
        this.Beta = kind;
        this.Gamma = exoPlayerImpl;
    }

    @Override
    public void invoke(Object obj) {
        switch (this.Beta) {
            case 1:
                ExoPlayerImpl.Gamma(this.Gamma, (Player.Listener) obj);
                return;
            // Kind 0 and any value besides 1 come here.
            default:
                ExoPlayerImpl.Nu(this.Gamma, (Player.Listener) obj);
                return;
        }
    }

    @Override
    public void onPlaybackInfoUpdate(ExoPlayerImplInternal.PlaybackInfoUpdate playbackInfoUpdate) {
        ExoPlayerImpl._b(this.Gamma, playbackInfoUpdate);
    }

    @Override
    public void invoke(Object obj, FlagSet flagSet) {
        ExoPlayerImpl.Kappa(this.Gamma, (Player.Listener) obj, flagSet);
    }
}
