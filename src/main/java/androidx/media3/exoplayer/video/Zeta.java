/*
 * Defers a decoder counters notification: a dispatcher, a DecoderCounters instance and an int mode
 * are captured, and run() passes the counters to EventDispatcher.Epsilon for mode 0 or to
 * EventDispatcher.Delta for any other mode.
 */
package androidx.media3.exoplayer.video;

import androidx.media3.exoplayer.DecoderCounters;

public final class Zeta implements Runnable {

    // Selects which decoder event is delivered when run.
    public final int Beta;

    public final VideoRendererEventListener.EventDispatcher Gamma;

    /**
     * The same reference captured here is handed over when run() executes, not when this object is
     * built.
     */
    public final DecoderCounters Delta;

    public Zeta(VideoRendererEventListener.EventDispatcher eventDispatcher, DecoderCounters decoderCounters, int i) {
        this.Beta = i;
        this.Gamma = eventDispatcher;
        this.Delta = decoderCounters;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.Beta) {
            case 0:
                VideoRendererEventListener.EventDispatcher.Epsilon(this.Gamma, this.Delta);
                break;
            default:
                VideoRendererEventListener.EventDispatcher.Delta(this.Gamma, this.Delta);
                break;
        }
    }
}
