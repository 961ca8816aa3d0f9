/*
 * Forwards a camera device state change as a Runnable. It calls static helpers on
 * StateCallbackExecutorWrapper with the stored wrapper and device, rather than calling the wrapped
 * callback directly.
 */
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraDevice;

public final class Theta implements Runnable {
    public final int type;
    public final CameraDeviceCompat.StateCallbackExecutorWrapper wrapper;
    public final CameraDevice device;

    public Theta(CameraDeviceCompat.StateCallbackExecutorWrapper stateCallbackExecutorWrapper, CameraDevice cameraDevice, int i) {
        this.type = i;
        this.wrapper = stateCallbackExecutorWrapper;
        this.device = cameraDevice;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // 0 means disconnected and 1 means opened; any other value takes the error path, which
        // receives only the wrapper and the device and no error code.
        switch (this.type) {
            case 0:
                CameraDeviceCompat.StateCallbackExecutorWrapper.onDisconnected(this.wrapper, this.device);
                return;
            case 1:
                CameraDeviceCompat.StateCallbackExecutorWrapper.onOpened(this.wrapper, this.device);
                return;
            default:
                CameraDeviceCompat.StateCallbackExecutorWrapper.onError(this.wrapper, this.device);
                return;
        }
    }
}
