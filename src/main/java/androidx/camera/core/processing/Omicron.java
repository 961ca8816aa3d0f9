/*
 * Runnable holding one target whose type depends on kind; run performs one action on it. The
 * action may release a use count, close a surface output, decline a surface request, or call a
 * static helper of DefaultSurfaceProcessor or SurfaceProcessorNode.
 */
package androidx.camera.core.processing;

import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.SurfaceRequest;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class Omicron implements Runnable {
    public final int Beta;
    public final Object Gamma;

    public Omicron(Object target, int kind) {
        this.Beta = kind;
        this.Gamma = target;
    }

    @Override
    public final void run() {
        // Kinds 0 to 4 each expect a specific target type, and every other value treats the target
        // as a SurfaceProcessorNode.
        switch (this.Beta) {
            case 0:
                ((SurfaceEdge.SettableSurface) this.Gamma).decrementUseCount();
                return;
            // For kind 1 the target is the completer itself rather than a processor.
            case 1:
                DefaultSurfaceProcessor.Epsilon((CallbackToFutureAdapter.Completer) this.Gamma);
                return;
            case 2:
                ((SurfaceOutput) this.Gamma).close();
                return;
            // Kind 3 tells the requester that this request will receive no surface.
            case 3:
                ((SurfaceRequest) this.Gamma).willNotProvideSurface();
                return;
            case 4:
                DefaultSurfaceProcessor.Theta((DefaultSurfaceProcessor) this.Gamma);
                return;
            default:
                SurfaceProcessorNode.Gamma((SurfaceProcessorNode) this.Gamma);
                return;
        }
    }
}
