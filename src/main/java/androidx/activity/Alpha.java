/*
 * Lifecycle observer that passes each lifecycle event and its owner, with the held
 * ComponentActivity, to one of two static ComponentActivity handlers. The type code fixed at
 * construction picks the handler.
 */
package androidx.activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class Alpha implements LifecycleEventObserver {

    public final int Beta;

    public final ComponentActivity Gamma;

    public Alpha(ComponentActivity componentActivity, int type) {
        this.Beta = type;
        this.Gamma = componentActivity;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        // Only 0 goes to Zeta. Every other value, negative ones included, goes to Eta.
        switch (this.Beta) {
            case 0:
                ComponentActivity.Zeta(this.Gamma, lifecycleOwner, event);
                return;
            default:
                ComponentActivity.Eta(this.Gamma, lifecycleOwner, event);
                return;
        }
    }
}
