/*
 * Stateless task that calls DefaultSurfaceProcessor.Alpha with no arguments when run.
 */
package androidx.camera.core.processing;

public final class Epsilon implements Runnable {
    public Epsilon() {
    }

    @Override
    public final void run() {
        DefaultSurfaceProcessor.Alpha();
    }
}
