/*
 * Preview surface provider that keeps no state and forwards each surface request to the static
 * CameraUseCaseAdapter.Alpha.
 */
package androidx.camera.core.internal;

import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;

public final class Beta implements Preview.SurfaceProvider {

    @Override
    public final void onSurfaceRequested(SurfaceRequest request) {
        CameraUseCaseAdapter.Alpha(request);
    }
}
