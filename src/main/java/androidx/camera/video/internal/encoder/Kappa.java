/*
 * Defers encoder calls that need several values at once: an untyped target, an int, and two
 * further references. These two are a buffer info and a codec for selector 0, or a message and a
 * throwable otherwise.
 */
package androidx.camera.video.internal.encoder;

import android.media.MediaCodec;

/**
 * Runs one of several deferred encoder actions, chosen by {@link #Beta}.
 */
public final class Kappa implements Runnable
{
    public final Object Delta;
    public final Object Epsilon;
    public final Object Zeta;
    public final int Gamma;
    public final int Beta;
    
    public Kappa(final EncoderImpl.MediaCodecCallback mediaCodecCallback, final MediaCodec.BufferInfo info, final MediaCodec codec, final int value) {
        // This overload always uses selector 0 and stores the buffer info in Epsilon and the codec
        // in Zeta, matching the casts in that branch.
        this.Beta = 0;
        this.Delta = mediaCodecCallback;
        this.Epsilon = info;
        this.Zeta = codec;
        this.Gamma = value;
    }
    
    public Kappa(final Object target, final int value, final String message, final Throwable error, final int type) {
        this.Beta = type;
        this.Delta = target;
        this.Gamma = value;
        this.Epsilon = message;
        this.Zeta = error;
    }
    
    @Override
    public void run() {
        // Selector 1 treats the target as an EncoderCallback; any value other than 0 or 1 treats
        // it as the EncoderImpl itself.
        switch (this.Beta) {
            case 0: {
                EncoderImpl.MediaCodecCallback.Alpha((EncoderImpl.MediaCodecCallback)this.Delta, (MediaCodec.BufferInfo)this.Epsilon, (MediaCodec)this.Zeta, this.Gamma);
                break;
            }
            case 1: {
                EncoderImpl.Theta((EncoderCallback)this.Delta, this.Gamma, (String)this.Epsilon, (Throwable)this.Zeta);
                break;
            }
            default: {
                EncoderImpl.Zeta((EncoderImpl)this.Delta, this.Gamma, (String)this.Epsilon, (Throwable)this.Zeta);
                break;
            }
        }
    }
}
