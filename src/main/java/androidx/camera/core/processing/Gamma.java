/*
 * Runnable with an int kind and two objects; run casts the objects to the types that kind needs
 * and calls one static helper. Kinds 0, 2 and 3 act on a DefaultSurfaceProcessor with a pending
 * snapshot, a surface output or a surface request. Kind 1 acts on a SurfaceOutputImpl with an
 * AtomicReference, and kinds 4 and 5 act on a SurfaceProcessorWithExecutor.
 */
package androidx.camera.core.processing;

import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.SurfaceRequest;

import java.util.concurrent.atomic.AtomicReference;

public final class Gamma implements Runnable {
    public final int Beta;
    public final Object Gamma;
    public final Object Delta;

    public Gamma(int kind, Object first, Object second) {
        this.Beta = kind;
        this.Gamma = first;
        this.Delta = second;
    }

    @Override
    public final void run() {
        // Any value above 4 or below 0 takes the default branch. The kind given to the constructor
        // must match the objects, or the casts throw ClassCastException when the task runs.
        switch (this.Beta) {
            case 0:
                DefaultSurfaceProcessor.Zeta((DefaultSurfaceProcessor) this.Gamma, (AutoValue_DefaultSurfaceProcessor_PendingSnapshot) this.Delta);
                return;
            case 1:
                SurfaceOutputImpl.Beta((SurfaceOutputImpl) this.Gamma, (AtomicReference) this.Delta);
                return;
            case 2:
                DefaultSurfaceProcessor.Lambda((DefaultSurfaceProcessor) this.Gamma, (SurfaceOutput) this.Delta);
                return;
            case 3:
                DefaultSurfaceProcessor.Delta((DefaultSurfaceProcessor) this.Gamma, (SurfaceRequest) this.Delta);
                return;
            case 4:
                SurfaceProcessorWithExecutor.Beta((SurfaceProcessorWithExecutor) this.Gamma, (SurfaceRequest) this.Delta);
                return;
            default:
                SurfaceProcessorWithExecutor.Alpha((SurfaceProcessorWithExecutor) this.Gamma, (SurfaceOutput) this.Delta);
                return;
        }
    }
}
