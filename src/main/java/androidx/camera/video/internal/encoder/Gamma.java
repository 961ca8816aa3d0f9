/*
 * Bundles a selector with a target and one argument, both held as Object, so ten different
 * encoder, buffer-input, codec-callback and surface notifications can share one Runnable class.
 * run() casts both references to the types of the selected branch, so a mismatched pair fails with
 * ClassCastException only when the task runs, not when it is built.
 */
package androidx.camera.video.internal.encoder;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.Surface;

import androidx.camera.core.impl.Observable;
import androidx.camera.video.internal.BufferProvider;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.Map;

/**
 * Runs one of several deferred encoder actions with two arguments, chosen by {@link #Beta}.
 */
public final class Gamma implements Runnable
{
    /**
     * Depending on the selector, this holds the encoder, a map entry, an observer, a buffer input,
     * a codec callback, an encoder callback or a surface listener.
     */
    public final Object Gamma;
    public final Object Delta;
    public final int Beta;
    
    public Gamma(final int type, final Object target, final Object argument) {
        this.Beta = type;
        this.Gamma = target;
        this.Delta = argument;
    }
    
    @Override
    public void run() {
        // Selectors 0 to 8 have explicit branches; every other value, for example 9, passes a
        // CallbackToFutureAdapter completer to Lambda.
        switch (this.Beta) {
            case 0: {
                EncoderImpl.Beta((EncoderImpl)this.Gamma, (InputBufferImpl)this.Delta);
                break;
            }
            case 1: {
                // Here the target is a Map.Entry rather than an encoder, and it is paired with a
                // BufferProvider state.
                EncoderImpl.ByteBufferInput.Beta((Map.Entry)this.Gamma, (BufferProvider.State)this.Delta);
                break;
            }
            case 2: {
                EncoderImpl.ByteBufferInput.Epsilon((Observable.Observer<BufferProvider.State>)this.Gamma, (BufferProvider.State)this.Delta);
                break;
            }
            case 3: {
                EncoderImpl.ByteBufferInput.Zeta((EncoderImpl.ByteBufferInput)this.Gamma, (Observable.Observer<BufferProvider.State>)this.Delta);
                break;
            }
            case 4: {
                EncoderImpl.MediaCodecCallback.Zeta((EncoderImpl.MediaCodecCallback)this.Gamma, (MediaFormat)this.Delta);
                break;
            }
            case 5: {
                EncoderImpl.MediaCodecCallback.Gamma((EncoderCallback)this.Gamma, (EncodedDataImpl)this.Delta);
                break;
            }
            case 6: {
                EncoderImpl.MediaCodecCallback.Delta((EncoderCallback)this.Gamma, (MediaFormat)this.Delta);
                break;
            }
            case 7: {
                EncoderImpl.MediaCodecCallback.Theta((EncoderImpl.MediaCodecCallback)this.Gamma, (MediaCodec.CodecException)this.Delta);
                break;
            }
            case 8: {
                // The argument is cast to Surface, so this selector must be built with a Surface
                // and not with a MediaFormat or a codec exception.
                EncoderImpl.SurfaceInput.Alpha((Encoder.SurfaceInput.OnSurfaceUpdateListener)this.Gamma, (Surface)this.Delta);
                break;
            }
            default: {
                final EncoderImpl encoderImpl = (EncoderImpl)this.Gamma;
                final CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer)this.Delta;
                EncoderImpl.Lambda(encoderImpl, completer);
                break;
            }
        }
    }
}
