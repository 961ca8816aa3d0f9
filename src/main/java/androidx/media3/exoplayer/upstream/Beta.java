/*
 * Supplies CmcdConfiguration objects by passing each MediaItem straight to the static
 * CmcdConfiguration.Factory.Alpha, holding no state of its own.
 */
package androidx.media3.exoplayer.upstream;

import androidx.media3.common.MediaItem;

public final class Beta implements CmcdConfiguration.Factory {
    @Override // androidx.media3.exoplayer.upstream.CmcdConfiguration.Factory
    public final CmcdConfiguration createCmcdConfiguration(MediaItem mediaItem) {
        return CmcdConfiguration.Factory.Alpha(mediaItem);
    }
}
