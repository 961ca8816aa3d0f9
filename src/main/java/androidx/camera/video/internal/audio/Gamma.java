/*
 * Defers one of two argument-free AudioSource operations: the constructor records the source and
 * the selector, and run() picks the call.
 */
package androidx.camera.video.internal.audio;

/**
 * Runs one of two deferred {@link AudioSource} actions, chosen by {@link #Beta}.
 */
public final class Gamma implements Runnable
{
    public final AudioSource Gamma;
    public final int Beta;
    
    public Gamma(final AudioSource source, final int type) {
        this.Beta = type;
        this.Gamma = source;
    }
    
    @Override
    public void run() {
        // 0 runs Eta; anything else, for example 1, runs Mu.
        switch (this.Beta) {
            case 0: {
                AudioSource.Eta(this.Gamma);
                break;
            }
            default: {
                AudioSource.Mu(this.Gamma);
                break;
            }
        }
    }
}
