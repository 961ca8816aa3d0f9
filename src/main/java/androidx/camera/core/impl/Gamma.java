/*
 * Camera filter holding an untyped payload whose meaning depends on the filter type: type 0 treats
 * it as a CameraInfoInternal, and any other type treats it as a String for
 * Camera2CameraCoordinator.Alpha.
 */
package androidx.camera.core.impl;

import androidx.camera.camera2.internal.concurrent.Camera2CameraCoordinator;
import androidx.camera.core.CameraFilter;

import java.util.List;

public final class Gamma implements CameraFilter {

    public final int Alpha;
    /**
     * The payload is cast only inside filter, so a payload of the wrong type for the chosen
     * filterType throws ClassCastException when filtering runs, not in the constructor.
     */
    public final Object Beta;

    public Gamma(Object filterObject, int filterType) {
        Alpha = filterType;
        Beta = filterObject;
    }

    @Override
    public final List filter(List cameras) {
        switch (Alpha) {
            case 0:
                return CameraInfoInternal.Alpha((CameraInfoInternal) Beta, cameras);
            default:
                return Camera2CameraCoordinator.Alpha((String) Beta, cameras);
        }
    }
}
