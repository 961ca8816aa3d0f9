/*
 * Delivers one capture-session state event to the callback held by a
 * CameraCaptureSessionCompat.StateCallbackExecutorWrapper, so the event can run on an executor.
 * The int selector chooses among six callback methods, and each of them receives only the stored
 * session.
 */
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraCaptureSession;

public final class Zeta implements Runnable {
    public final int type;
    public final CameraCaptureSessionCompat.StateCallbackExecutorWrapper wrapper;
    public final CameraCaptureSession session;

    public Zeta(CameraCaptureSessionCompat.StateCallbackExecutorWrapper stateCallbackExecutorWrapper, CameraCaptureSession cameraCaptureSession, int i) {
        this.type = i;
        this.wrapper = stateCallbackExecutorWrapper;
        this.session = cameraCaptureSession;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // 0 configured, 1 configure failed, 2 ready, 3 active, 4 capture queue empty; any other
        // value, negatives included, becomes onClosed.
        switch (this.type) {
            case 0:
                this.wrapper.mWrappedCallback.onConfigured(this.session);
                return;
            case 1:
                this.wrapper.mWrappedCallback.onConfigureFailed(this.session);
                return;
            case 2:
                this.wrapper.mWrappedCallback.onReady(this.session);
                return;
            case 3:
                this.wrapper.mWrappedCallback.onActive(this.session);
                return;
            case 4:
                this.wrapper.mWrappedCallback.onCaptureQueueEmpty(this.session);
                return;
            default:
                this.wrapper.mWrappedCallback.onClosed(this.session);
                return;
        }
    }
}
