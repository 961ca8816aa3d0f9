/*
 * Each create call builds a fresh AudioStreamImpl from the given settings and context; nothing is
 * cached between calls.
 */
package androidx.camera.video.internal.audio;

import android.content.Context;

/**
 * Creates {@link AudioStreamImpl} instances.
 */
public final class Beta implements AudioStreamFactory
{
    @Override
    public AudioStream create(final AudioSettings audioSettings, final Context context) throws AudioStream.AudioStreamException {
        return new AudioStreamImpl(audioSettings, context);
    }
}
