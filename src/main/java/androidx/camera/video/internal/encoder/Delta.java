/*
 * Queues one of six argument-free EncoderImpl operations: the encoder and the selector are fixed
 * at construction, and run() maps the selector to a static EncoderImpl method.
 */
package androidx.camera.video.internal.encoder;

/**
 * Runs one of several deferred {@link EncoderImpl} actions, chosen by {@link #Beta}.
 */
public final class Delta implements Runnable
{
    public final EncoderImpl Gamma;
    public final int Beta;
    
    public Delta(final EncoderImpl encoder, final int type) {
        this.Beta = type;
        this.Gamma = encoder;
    }
    
    @Override
    public void run() {
        // Selectors 0 through 4 call Alpha, Pi, Epsilon, Kappa and Iota in that order; any other
        // selector, such as 5, calls Gamma.
        switch (this.Beta) {
            case 0: {
                EncoderImpl.Alpha(this.Gamma);
                break;
            }
            case 1: {
                EncoderImpl.Pi(this.Gamma);
                break;
            }
            case 2: {
                EncoderImpl.Epsilon(this.Gamma);
                break;
            }
            case 3: {
                EncoderImpl.Kappa(this.Gamma);
                break;
            }
            case 4: {
                EncoderImpl.Iota(this.Gamma);
                break;
            }
            default: {
                EncoderImpl.Gamma(this.Gamma);
                break;
            }
        }
    }
}
