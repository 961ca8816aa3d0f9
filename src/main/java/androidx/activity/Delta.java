/*
 * Lifecycle observer that ties an OnBackPressedDispatcher to a ComponentActivity. It hands both,
 * with every lifecycle owner and event it gets, to the static ComponentActivity.Gamma handler, and
 * it keeps no other state.
 */
package androidx.activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class Delta implements LifecycleEventObserver {

    public final OnBackPressedDispatcher Beta;

    public final ComponentActivity Gamma;

    public Delta(ComponentActivity componentActivity, OnBackPressedDispatcher onBackPressedDispatcher) {
        this.Beta = onBackPressedDispatcher;
        this.Gamma = componentActivity;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        // The dispatcher is passed ahead of the activity, which is the reverse of the
        // constructor's order.
        ComponentActivity.Gamma(this.Beta, this.Gamma, lifecycleOwner, event);
    }
}
