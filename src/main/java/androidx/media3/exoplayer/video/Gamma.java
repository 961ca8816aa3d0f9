/*
 * Supplies a value by calling
 * MediaCodecVideoRenderer.ReflectiveDefaultVideoFrameProcessorFactory.Alpha on every get, caching
 * nothing.
 */
package androidx.media3.exoplayer.video;

import com.google.common.base.Supplier;

public final class Gamma implements Supplier {
    @Override // com.google.common.base.Supplier
    public final Object get() {
        return MediaCodecVideoRenderer.ReflectiveDefaultVideoFrameProcessorFactory.Alpha();
    }
}
