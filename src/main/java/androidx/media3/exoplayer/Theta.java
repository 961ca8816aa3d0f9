/*
 * Guava Supplier holding a TrackSelector; each get returns the result of passing it to
 * ExoPlayer.Builder.Tau for kind 0 or to ExoPlayer.Builder.Nu for any other kind.
 */
package androidx.media3.exoplayer;

import androidx.media3.exoplayer.trackselection.TrackSelector;

import com.google.common.base.Supplier;

public final class Theta implements Supplier {
    public final int Beta;
    public final TrackSelector Gamma;

    public Theta(TrackSelector trackSelector, int kind) {
        this.Beta = kind;
        this.Gamma = trackSelector;
    }

    @Override
    public final Object get() {
        switch (this.Beta) {
            case 0:
                return ExoPlayer.Builder.Tau(this.Gamma);
            default:
                return ExoPlayer.Builder.Nu(this.Gamma);
        }
    }
}
