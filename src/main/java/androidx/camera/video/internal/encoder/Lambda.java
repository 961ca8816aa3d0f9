/*
 * Holds an encoder callback and a selector, so one lifecycle notification can be queued and
 * delivered later instead of being called inline.
 */
package androidx.camera.video.internal.encoder;

/**
 * Delivers a deferred start, stop or pause notification to an {@link EncoderCallback}.
 */
public final class Lambda implements Runnable
{
    public final EncoderCallback Gamma;
    public final int Beta;
    
    public Lambda(final EncoderCallback callback, final int type) {
        this.Beta = type;
        this.Gamma = callback;
    }
    
    @Override
    public void run() {
        // 0 means stop and 1 means start; any other selector, such as 2, is treated as paused.
        switch (this.Beta) {
            case 0: {
                this.Gamma.onEncodeStop();
                break;
            }
            case 1: {
                this.Gamma.onEncodeStart();
                break;
            }
            default: {
                this.Gamma.onEncodePaused();
                break;
            }
        }
    }
}
