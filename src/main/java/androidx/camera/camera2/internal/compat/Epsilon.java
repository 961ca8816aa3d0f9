package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;

/**
 * Shared by two callback kinds. The target and closeable fields are cast according to type, so
 * they must be passed as a matching pair.
 */
public final class Epsilon implements Runnable {
    public final int type;
    public final Object target;
    public final AutoCloseable closeable;
    public final int arg;

    public Epsilon(Object obj, AutoCloseable autoCloseable, int i, int i2) {
        this.type = i2;
        this.target = obj;
        this.closeable = autoCloseable;
        this.arg = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Type 0 reports an aborted capture sequence to a capture-callback wrapper. Any other value
        // sends a device error. In both cases arg is passed through unchanged.
        switch (this.type) {
            case 0:
                ((CameraCaptureSessionCompat.CaptureCallbackExecutorWrapper) this.target).mWrappedCallback.onCaptureSequenceAborted((CameraCaptureSession) this.closeable, this.arg);
                return;
            default:
                ((CameraDeviceCompat.StateCallbackExecutorWrapper) this.target).mWrappedCallback.onError((CameraDevice) this.closeable, this.arg);
                return;
        }
    }
}
