/*
 * Holds a buffered stream and a selector so one of four static BufferedAudioStream operations can
 * be queued; no other state is kept, so each run repeats the same call.
 */
package androidx.camera.video.internal.audio;

/**
 * Runs one of several deferred {@link BufferedAudioStream} actions, chosen by {@link #Beta}.
 */
public final class Epsilon implements Runnable
{
    public final int Beta;
    public final BufferedAudioStream Gamma;
    
    public Epsilon(final BufferedAudioStream stream, final int type) {
        this.Beta = type;
        this.Gamma = stream;
    }
    
    @Override
    public void run() {
        // Selectors 0, 1 and 2 map to Alpha, Beta and Zeta; any other value, such as 3, goes to
        // Gamma.
        switch (this.Beta) {
            case 0: {
                BufferedAudioStream.Alpha(this.Gamma);
                break;
            }
            case 1: {
                BufferedAudioStream.Beta(this.Gamma);
                break;
            }
            case 2: {
                BufferedAudioStream.Zeta(this.Gamma);
                break;
            }
            default: {
                BufferedAudioStream.Gamma(this.Gamma);
                break;
            }
        }
    }
}
