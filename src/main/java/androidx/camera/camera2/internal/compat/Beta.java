/*
 * Replays one capture-callback event on the callback held by a CaptureCallbackExecutorWrapper, so
 * the event can be handed to an executor as a Runnable. The constructor stores the session, the
 * request, an untyped result and a selector. run() uses the selector to pick the callback method
 * and casts the stored result to the type that method takes.
 */
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

public final class Beta implements Runnable {
    public final int type;
    public final CameraCaptureSessionCompat.CaptureCallbackExecutorWrapper wrapper;
    public final CameraCaptureSession session;
    public final CaptureRequest request;
    /**
     * The runtime type must match the selector: TotalCaptureResult for 0, CaptureResult for 1, and
     * CaptureFailure for any other value; otherwise run() throws ClassCastException.
     */
    public final Object result;

    public Beta(CameraCaptureSessionCompat.CaptureCallbackExecutorWrapper wrapper, CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, Object obj, int i) {
        this.type = i;
        this.wrapper = wrapper;
        this.session = cameraCaptureSession;
        this.request = captureRequest;
        this.result = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Example: type 1 calls onCaptureProgressed, while 5 or -1 falls through to
        // onCaptureFailed.
        switch (this.type) {
            case 0:
                this.wrapper.mWrappedCallback.onCaptureCompleted(this.session, this.request, (TotalCaptureResult) this.result);
                return;
            case 1:
                this.wrapper.mWrappedCallback.onCaptureProgressed(this.session, this.request, (CaptureResult) this.result);
                return;
            default:
                this.wrapper.mWrappedCallback.onCaptureFailed(this.session, this.request, (CaptureFailure) this.result);
                return;
        }
    }
}
