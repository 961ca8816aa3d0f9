/*
 * Guava Supplier that holds one LoadControl and, on each get, passes it to an ExoPlayer.Builder
 * helper picked by kind: 0 uses Eta and any other value uses Chi.
 */
package androidx.media3.exoplayer;

import com.google.common.base.Supplier;

public final class Beta implements Supplier {
    public final int Beta;
    public final LoadControl Gamma;

    public Beta(LoadControl loadControl, int kind) {
        this.Beta = kind;
        this.Gamma = loadControl;
    }

    @Override
    public final Object get() {
        switch (this.Beta) {
            case 0:
                return ExoPlayer.Builder.Eta(this.Gamma);
            default:
                return ExoPlayer.Builder.Chi(this.Gamma);
        }
    }
}
