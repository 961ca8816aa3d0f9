/*
 * Runs one Camera2CameraControl option operation against a stored Completer, packaged as a
 * Runnable so it can be posted to an executor.
 */
package androidx.camera.camera2.interop;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class Beta implements Runnable {
    public final int type;
    public final Camera2CameraControl control;
    public final CallbackToFutureAdapter.Completer completer;

    public Beta(Camera2CameraControl camera2CameraControl, CallbackToFutureAdapter.Completer completer, int i) {
        this.type = i;
        this.control = camera2CameraControl;
        this.completer = completer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Uses the same selector mapping as the interop Alpha resolver: 0 applies, 1 clears, and
        // any other value submits. The control and the completer go to the static helper
        // unchanged.
        switch (this.type) {
            case 0:
                Camera2CameraControl.applyOptions(this.control, this.completer);
                return;
            case 1:
                Camera2CameraControl.clearOptions(this.control, this.completer);
                return;
            default:
                Camera2CameraControl.submitOptions(this.control, this.completer);
                return;
        }
    }
}
