/*
 * Guava Supplier holding a RenderersFactory; each get forwards it to one of four ExoPlayer.Builder
 * helpers, selected by the kind stored at construction.
 */
package androidx.media3.exoplayer;

import com.google.common.base.Supplier;

public final class Epsilon implements Supplier {
    public final int Beta;
    public final RenderersFactory Gamma;

    public Epsilon(RenderersFactory renderersFactory, int kind) {
        this.Beta = kind;
        this.Gamma = renderersFactory;
    }

    @Override
    public final Object get() {
        switch (this.Beta) {
            case 0:
                return ExoPlayer.Builder.Alpha(this.Gamma);
            case 1:
                return ExoPlayer.Builder.Zeta(this.Gamma);
            case 2:
                return ExoPlayer.Builder.Rho(this.Gamma);
            // Reached for kind 3 and for any value that is not 0, 1 or 2.
            default:
                return ExoPlayer.Builder.Xi(this.Gamma);
        }
    }
}
