/*
 * Defers a camera availability change to the callback inside an
 * AvailabilityCallbackExecutorWrapper and passes along the camera id.
 */
package androidx.camera.camera2.internal.compat;

public final class Iota implements Runnable {
    public final int type;
    public final CameraManagerCompat.AvailabilityCallbackExecutorWrapper wrapper;
    public final String id;

    public Iota(CameraManagerCompat.AvailabilityCallbackExecutorWrapper availabilityCallbackExecutorWrapper, String str, int i) {
        this.type = i;
        this.wrapper = availabilityCallbackExecutorWrapper;
        this.id = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Selector 0 reports the camera available; every other value, such as 1 or 7, reports it
        // unavailable with the same id.
        switch (this.type) {
            case 0:
                this.wrapper.mWrappedCallback.onCameraAvailable(this.id);
                return;
            default:
                this.wrapper.mWrappedCallback.onCameraUnavailable(this.id);
                return;
        }
    }
}
