/*
 * Runnable bound to one SurfaceEdge, where the int kind picks which of three static SurfaceEdge
 * helpers runs on that edge.
 */
package androidx.camera.core.processing;

public final class Lambda implements Runnable {
    public final int Beta;
    public final SurfaceEdge Gamma;

    public Lambda(SurfaceEdge surfaceEdge, int kind) {
        this.Beta = kind;
        this.Gamma = surfaceEdge;
    }

    @Override
    public final void run() {
        // 0 runs Beta, 1 runs Epsilon, and all other values, including negatives, run Gamma.
        switch (this.Beta) {
            case 0:
                SurfaceEdge.Beta(this.Gamma);
                return;
            case 1:
                SurfaceEdge.Epsilon(this.Gamma);
                return;
            default:
                SurfaceEdge.Gamma(this.Gamma);
                return;
        }
    }
}
