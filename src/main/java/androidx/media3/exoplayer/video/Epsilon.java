/*
 * Defers one of two EventDispatcher notifications that each take an int and a long. The
 * constructor overload fixes the mode: (dispatcher, int, long) sets 0 so run() calls
 * EventDispatcher.Gamma, while (dispatcher, long, int) sets 1 so run() calls EventDispatcher.Eta,
 * both given the int before the long.
 */
package androidx.media3.exoplayer.video;

public final class Epsilon implements Runnable {

    // Selects which event is delivered when run; set by the chosen constructor.
    public final int Beta;

    public final VideoRendererEventListener.EventDispatcher Gamma;

    /**
     * Int argument, passed first to the delegate in either mode.
     */
    public final int Epsilon;

    /**
     * Long argument, passed second to the delegate in either mode.
     */
    public final long Delta;

    public Epsilon(VideoRendererEventListener.EventDispatcher eventDispatcher, int i, long j) {
        this.Beta = 0;
        this.Gamma = eventDispatcher;
        this.Epsilon = i;
        this.Delta = j;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.Beta) {
            case 0:
                VideoRendererEventListener.EventDispatcher.Gamma(this.Gamma, this.Epsilon, this.Delta);
                return;
            default:
                VideoRendererEventListener.EventDispatcher eventDispatcher = this.Gamma;
                long j = this.Delta;
                int i = this.Epsilon;
                VideoRendererEventListener.EventDispatcher.Eta(eventDispatcher, i, j);
                return;
        }
    }

    /**
     * Only the parameter order differs from the other constructor, which lets Java overload
     * resolution select mode 1.
     */
    public Epsilon(VideoRendererEventListener.EventDispatcher eventDispatcher, long j, int i) {
        this.Beta = 1;
        this.Gamma = eventDispatcher;
        this.Delta = j;
        this.Epsilon = i;
    }
}
