/*
 * Supplies a camera configuration by passing the camera info and context to the static
 * CameraConfigProvider.Alpha and returning its result.
 */
package androidx.camera.core.impl;

import android.content.Context;

import androidx.camera.core.CameraInfo;

public final class Alpha implements CameraConfigProvider {

    @Override
    public final CameraConfig getConfig(CameraInfo cameraInfo, Context context) {
        return CameraConfigProvider.Alpha(cameraInfo, context);
    }
}
