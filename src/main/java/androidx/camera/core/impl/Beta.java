/*
 * Camera filter whose behavior is fixed at construction, where an int selector routes each filter
 * call to one of two static CameraFilters helpers.
 */
package androidx.camera.core.impl;

import androidx.camera.core.CameraFilter;

import java.util.List;

public final class Beta implements CameraFilter {

    public final int Alpha;

    public Beta(int cameraFilter) {
        Alpha = cameraFilter;
    }

    @Override
    public final List filter(List cameras) {
        // Selector 0 uses CameraFilters.Alpha, and every other value, including negatives, falls
        // to CameraFilters.Beta.
        switch (Alpha) {
            case 0:
                return CameraFilters.Alpha(cameras);
            default:
                return CameraFilters.Beta(cameras);
        }
    }
}
