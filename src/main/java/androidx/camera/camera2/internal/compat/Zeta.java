package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraCaptureSession;

/**
 * Carries one capture-session state event for a wrapper and session.
 */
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
        // Type 0 means configured, 1 configure failed, 2 ready, 3 active and 4 capture queue
        // empty. Since closed is the default branch, an out-of-range type reports the session as
        // closed instead of failing.
        switch (this.type) {
            case 0:
                CameraCaptureSessionCompat.StateCallbackExecutorWrapper.onConfigured(this.wrapper, this.session);
                return;
            case 1:
                CameraCaptureSessionCompat.StateCallbackExecutorWrapper.onConfigureFailed(this.wrapper, this.session);
                return;
            case 2:
                CameraCaptureSessionCompat.StateCallbackExecutorWrapper.onReady(this.wrapper, this.session);
                return;
            case 3:
                CameraCaptureSessionCompat.StateCallbackExecutorWrapper.onActive(this.wrapper, this.session);
                return;
            case 4:
                CameraCaptureSessionCompat.StateCallbackExecutorWrapper.onCaptureQueueEmpty(this.wrapper, this.session);
                return;
            default:
                CameraCaptureSessionCompat.StateCallbackExecutorWrapper.onClosed(this.wrapper, this.session);
                return;
        }
    }
}
