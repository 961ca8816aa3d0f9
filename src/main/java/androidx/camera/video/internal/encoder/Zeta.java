package androidx.camera.video.internal.encoder;

import android.media.MediaFormat;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Serves either as a future resolver for {@link EncoderImpl.ByteBufferInput} or as an
 * {@link OutputConfig} backed by a {@link MediaFormat}, depending on the held target.
 */
public final class Zeta implements CallbackToFutureAdapter.Resolver, OutputConfig
{
    public final Object Gamma;
    public final int Beta;
    
    public Zeta(final Object target, final int type) {
        this.Beta = type;
        this.Gamma = target;
    }
    
    @Override
    public Object attachCompleter(final CallbackToFutureAdapter.Completer completer) {
        // Type 0 resolves through Gamma and any other type through Theta. Both paths need an
        // EncoderImpl.ByteBufferInput target.
        switch (this.Beta) {
            case 0: {
                return EncoderImpl.ByteBufferInput.Gamma((EncoderImpl.ByteBufferInput)this.Gamma, completer);
            }
            default: {
                return EncoderImpl.ByteBufferInput.Theta((EncoderImpl.ByteBufferInput)this.Gamma, completer);
            }
        }
    }
    
    @Override
    public MediaFormat getMediaFormat() {
        return EncoderImpl.MediaCodecCallback.Beta((MediaFormat)this.Gamma);
    }
}
