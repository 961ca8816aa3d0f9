/*
 * Carries three untyped references and a selector so one of three encoder actions can run later;
 * run() casts the references to the types the chosen branch needs.
 */
package androidx.camera.video.internal.encoder;

import androidx.camera.core.impl.Observable;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/**
 * Runs one of several deferred encoder actions with three arguments, chosen by {@link #Beta}.
 */
public final class Epsilon implements Runnable
{
    public final Object Delta;
    public final Object Gamma;
    public final Object Epsilon;
    public final int Beta;
    
    /**
     * The argument order differs from the field names: the second argument is stored in Epsilon,
     * the third is the selector, and the fourth is stored in Gamma. Branch 0 reads Gamma as an
     * Executor, and the default branch reads it as a Runnable.
     */
    public Epsilon(final Object owner, final Object callback, final int type, final Object task) {
        this.Beta = type;
        this.Delta = owner;
        this.Epsilon = callback;
        this.Gamma = task;
    }
    
    public Epsilon(final EncoderImpl.MediaCodecCallback mediaCodecCallback, final Executor executor, final EncoderCallback encoderCallback) {
        // This overload fixes the selector at 1, so the media codec callback branch always runs
        // with this executor and encoder callback.
        this.Beta = 1;
        this.Delta = mediaCodecCallback;
        this.Gamma = executor;
        this.Epsilon = encoderCallback;
    }
    
    @Override
    public void run() {
        switch (this.Beta) {
            case 0: {
                EncoderImpl.ByteBufferInput.Delta((EncoderImpl.ByteBufferInput)this.Delta, (Observable.Observer)this.Epsilon, (Executor)this.Gamma);
                break;
            }
            case 1: {
                EncoderImpl.MediaCodecCallback.Epsilon((EncoderImpl.MediaCodecCallback)this.Delta, (Executor)this.Gamma, (EncoderCallback)this.Epsilon);
                break;
            }
            default: {
                final EncoderImpl encoderImpl = (EncoderImpl)this.Delta;
                final ArrayList list = (ArrayList)this.Epsilon;
                final Runnable runnable = (Runnable)this.Gamma;
                EncoderImpl.Delta(encoderImpl, list, runnable);
            }
        }
    }
}
