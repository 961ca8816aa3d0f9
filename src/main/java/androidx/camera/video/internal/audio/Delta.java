/*
 * Wraps a source callback, a flag and a selector so one callback notification can be handed to
 * whatever runs this object later; all three fields are final and set once.
 */
package androidx.camera.video.internal.audio;

/**
 * Runs one of two deferred {@link AudioSource.AudioSourceCallback} notifications, chosen by {@link #Beta}.
 */
public final class Delta implements Runnable
{
    public final AudioSource.AudioSourceCallback Gamma;
    public final boolean Delta;
    public final int Beta;
    
    public Delta(final AudioSource.AudioSourceCallback callback, final boolean enabled, final int type) {
        this.Beta = type;
        this.Gamma = callback;
        this.Delta = enabled;
    }
    
    @Override
    public void run() {
        // Only 0 selects Theta; every other selector value reaches Kappa.
        switch (this.Beta) {
            case 0: {
                AudioSource.Theta(this.Gamma, this.Delta);
                break;
            }
            default: {
                AudioSource.Kappa(this.Gamma, this.Delta);
                break;
            }
        }
    }
}
