/*
 * Guava Supplier that keeps a Context and, on each get, hands it to one of six ExoPlayer.Builder
 * helpers chosen by the kind fixed in the constructor.
 */
package androidx.media3.exoplayer;

import android.content.Context;

import com.google.common.base.Supplier;

public final class Delta implements Supplier {
    public final Context Gamma;
    public final int Beta;

    public Delta(Context context, int kind) {
        this.Beta = kind;
        this.Gamma = context;
    }

    @Override
    public final Object get() {
        switch (this.Beta) {
            case 0:
                return ExoPlayer.Builder.Beta(this.Gamma);
            case 1:
                return ExoPlayer.Builder.Epsilon(this.Gamma);
            case 2:
                return ExoPlayer.Builder.Delta(this.Gamma);
            case 3:
                return ExoPlayer.Builder.Phi(this.Gamma);
            case 4:
                return ExoPlayer.Builder.Mu(this.Gamma);
            // Kind 5 and any value outside 0 to 4, including negatives, fall through to Lambda.
            default:
                return ExoPlayer.Builder.Lambda(this.Gamma);
        }
    }
}
