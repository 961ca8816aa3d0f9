/*
 * Forwards each image-available callback from an ImageReader straight to LayerManager.Alpha.
 */
package androidx.compose.ui.graphics.layer;

import android.media.ImageReader;

public final class Beta implements ImageReader.OnImageAvailableListener {
    @Override
    public final void onImageAvailable(ImageReader reader) {
        LayerManager.Alpha(reader);
    }
}
