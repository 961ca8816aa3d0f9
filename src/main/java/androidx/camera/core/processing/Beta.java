/*
 * Holds three objects and gives them a different meaning in each of two roles. As a future
 * resolver, it treats them as a DefaultSurfaceProcessor, a DynamicRange and a ShaderProvider, and
 * passes them with the completer to DefaultSurfaceProcessor.Eta. As a cancel listener, it treats
 * them as two Runnables around a Transition and hands them to FragmentTransitionSupport.Alpha.
 */
package androidx.camera.core.processing;

import androidx.camera.core.DynamicRange;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.os.CancellationSignal;
import androidx.transition.FragmentTransitionSupport;
import androidx.transition.Transition;

public final class Beta implements CallbackToFutureAdapter.Resolver, CancellationSignal.OnCancelListener {
    public final Object Beta;
    public final Object Gamma;
    public final Object Delta;

    public Beta(Object first, Object second, Object third) {
        this.Beta = first;
        this.Gamma = second;
        this.Delta = third;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return DefaultSurfaceProcessor.Eta((DefaultSurfaceProcessor) this.Beta, (DynamicRange) this.Gamma, (ShaderProvider) this.Delta, completer);
    }

    @Override // androidx.core.os.CancellationSignal.OnCancelListener
    public void onCancel() {
        // The same fields are cast to other types here, so an instance built for resolving cannot
        // also serve as a cancel listener.
        Runnable runnable = (Runnable) this.Delta;
        FragmentTransitionSupport.Alpha((Runnable) this.Beta, (Transition) this.Gamma, runnable);
    }
}
