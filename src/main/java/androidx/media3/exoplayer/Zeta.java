/*
 * Guava Supplier holding a MediaSource.Factory; each get forwards it to one of four
 * ExoPlayer.Builder helpers chosen by the stored kind.
 */
package androidx.media3.exoplayer;

import androidx.media3.exoplayer.source.MediaSource;

import com.google.common.base.Supplier;

public final class Zeta implements Supplier {
    public final MediaSource.Factory Gamma;
    public final int Beta;

    public Zeta(MediaSource.Factory factory, int kind) {
        this.Beta = kind;
        this.Gamma = factory;
    }

    @Override
    public final Object get() {
        switch (this.Beta) {
            case 0:
                return ExoPlayer.Builder.Kappa(this.Gamma);
            case 1:
                return ExoPlayer.Builder.Pi(this.Gamma);
            case 2:
                return ExoPlayer.Builder.Gamma(this.Gamma);
            // Kind 3 and every value outside 0 to 2 reach Theta.
            default:
                return ExoPlayer.Builder.Theta(this.Gamma);
        }
    }
}
