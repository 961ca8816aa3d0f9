/*
 * Pairs a byte-buffer input with a ListenableFuture and a selector, so one of two ByteBufferInput
 * methods can receive both when this Runnable is executed.
 */
package androidx.camera.video.internal.encoder;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Runs one of two deferred {@link EncoderImpl.ByteBufferInput} actions on a future, chosen by {@link #Beta}.
 */
public final class Theta implements Runnable
{
    public final EncoderImpl.ByteBufferInput Gamma;
    public final ListenableFuture Delta;
    public final int Beta;
    
    public Theta(final EncoderImpl.ByteBufferInput input, final ListenableFuture future, final int type) {
        this.Beta = type;
        this.Gamma = input;
        this.Delta = future;
    }
    
    @Override
    public void run() {
        // Selector 0 calls Kappa and every other value calls Eta; both receive the same input and
        // future.
        switch (this.Beta) {
            case 0: {
                EncoderImpl.ByteBufferInput.Kappa(this.Gamma, this.Delta);
                break;
            }
            default: {
                EncoderImpl.ByteBufferInput.Eta(this.Gamma, this.Delta);
                break;
            }
        }
    }
}
