/*
 * Packages an audio source, a flag and a selector as a Runnable, so one AudioSource call can be
 * queued now and run later.
 */
package androidx.camera.video.internal.audio;

/**
 * Runs one of two deferred {@link AudioSource} actions, chosen by {@link #Beta}.
 */
public final class Alpha implements Runnable
{
    public final AudioSource Gamma;
    public final boolean Delta;
    public final int Beta;
    
    public Alpha(final AudioSource source, final boolean enabled, final int type) {
        this.Beta = type;
        this.Gamma = source;
        this.Delta = enabled;
    }
    
    @Override
    public void run() {
        // Selector 0 calls Epsilon; any other value, such as 1 or -3, falls through to Lambda.
        switch (this.Beta) {
            case 0: {
                AudioSource.Epsilon(this.Gamma, this.Delta);
                break;
            }
            default: {
                AudioSource.Lambda(this.Gamma, this.Delta);
                break;
            }
        }
    }
}
