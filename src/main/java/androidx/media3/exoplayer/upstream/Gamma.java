/*
 * Relays network type changes to a bandwidth meter: the target and an int mode are stored at
 * construction, and each onNetworkTypeChanged call forwards the new network type to a static
 * method on the target's class.
 */
package androidx.media3.exoplayer.upstream;

import androidx.media3.common.util.NetworkTypeObserver;
import androidx.media3.exoplayer.upstream.experimental.ExperimentalBandwidthMeter;

public final class Gamma implements NetworkTypeObserver.Listener {

    // Selects which bandwidth meter type the target is.
    public final int Alpha;

    /**
     * Meter receiving notifications; its runtime class must match Alpha, 0 for
     * DefaultBandwidthMeter and anything else for ExperimentalBandwidthMeter, or the cast in
     * onNetworkTypeChanged throws.
     */
    public final Object Beta;

    public Gamma(Object obj, int i) {
        this.Alpha = i;
        this.Beta = obj;
    }

    @Override // androidx.media3.common.util.NetworkTypeObserver.Listener
    public final void onNetworkTypeChanged(int i) {
        switch (this.Alpha) {
            case 0:
                DefaultBandwidthMeter.Alpha((DefaultBandwidthMeter) this.Beta, i);
                break;
            default:
                ExperimentalBandwidthMeter.Alpha((ExperimentalBandwidthMeter) this.Beta, i);
                break;
        }
    }
}
