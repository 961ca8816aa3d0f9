/*
 * Guava Function that binds an AnalyticsCollector and, when applied, pairs it with the incoming
 * Clock in an ExoPlayer.Builder helper picked by kind.
 */
package androidx.media3.exoplayer;

import androidx.media3.common.util.Clock;
import androidx.media3.exoplayer.analytics.AnalyticsCollector;

import com.google.common.base.Function;

public final class Gamma implements Function {
    public final AnalyticsCollector Gamma;
    public final int Beta;

    public Gamma(AnalyticsCollector analyticsCollector, int kind) {
        this.Beta = kind;
        this.Gamma = analyticsCollector;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.Beta) {
            case 0:
                // The argument must be a Clock; anything else fails the cast with
                // ClassCastException before either helper runs.
                return ExoPlayer.Builder.Sigma(this.Gamma, (Clock) obj);
            default:
                return ExoPlayer.Builder.Omicron(this.Gamma, (Clock) obj);
        }
    }
}
