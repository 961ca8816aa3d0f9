package androidx.camera.video.internal.encoder;

/**
 * Runs one of two deferred {@link EncoderImpl} actions with a timestamp, chosen by {@link #Beta}.
 */
public final class Alpha implements Runnable
{
    public final EncoderImpl Gamma;
    public final long Delta;
    public final int Beta;
    
    public Alpha(final EncoderImpl encoder, final long timestamp, final int type) {
        this.Beta = type;
        this.Gamma = encoder;
        this.Delta = timestamp;
    }
    
    @Override
    public void run() {
        // Type 0 passes the timestamp to Nu and any other value passes it to Eta. The long is
        // captured when the task is built, not when it runs.
        switch (this.Beta) {
            case 0: {
                EncoderImpl.Nu(this.Gamma, this.Delta);
                break;
            }
            default: {
                EncoderImpl.Eta(this.Gamma, this.Delta);
                break;
            }
        }
    }
}
