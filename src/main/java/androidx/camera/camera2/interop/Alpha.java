/*
 * A resolver for CallbackToFutureAdapter. Once it receives a Completer, it starts one of three
 * Camera2CameraControl option operations on the stored control and returns whatever that helper
 * returns.
 */
package androidx.camera.camera2.interop;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class Alpha implements CallbackToFutureAdapter.Resolver {
    public final int type;
    public final Camera2CameraControl control;

    public Alpha(Camera2CameraControl camera2CameraControl, int i) {
        this.type = i;
        this.control = camera2CameraControl;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // 0 applies options and 1 clears them; any other value submits them, so a wrong selector
        // turns into a submit.
        switch (this.type) {
            case 0:
                return Camera2CameraControl.applyOptionsAsync(this.control, completer);
            case 1:
                return Camera2CameraControl.clearOptionsAsync(this.control, completer);
            default:
                return Camera2CameraControl.submitOptionsAsync(this.control, completer);
        }
    }
}
