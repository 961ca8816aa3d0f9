/*
 * Packages a deferred call as a Runnable: an int mode, a target and an argument are captured at
 * construction, and run() casts both objects and hands them to one of five static methods. Modes 0
 * and 1 pass a CompositingVideoSinkProvider.VideoSinkImpl a VideoSize or a
 * VideoFrameProcessingException; modes 2, 3 and any other value go to
 * VideoRendererEventListener.EventDispatcher with a VideoSize, an Exception or a String.
 */
package androidx.media3.exoplayer.video;

import androidx.media3.common.VideoFrameProcessingException;
import androidx.media3.common.VideoSize;

public final class Alpha implements Runnable {

    // Selects which event is delivered when run.
    public final int Beta;

    /**
     * Target whose static handler is called; its runtime class must suit the mode in Beta.
     */
    public final Object Gamma;

    /**
     * Argument forwarded to the handler, cast to whatever type the chosen case expects.
     */
    public final Object Delta;

    public Alpha(int i, Object obj, Object obj2) {
        this.Beta = i;
        this.Gamma = obj;
        this.Delta = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.Beta) {
            case 0:
                CompositingVideoSinkProvider.VideoSinkImpl.Gamma((CompositingVideoSinkProvider.VideoSinkImpl) this.Gamma, (VideoSize) this.Delta);
                break;
            case 1:
                CompositingVideoSinkProvider.VideoSinkImpl.Beta((CompositingVideoSinkProvider.VideoSinkImpl) this.Gamma, (VideoFrameProcessingException) this.Delta);
                break;
            case 2:
                VideoRendererEventListener.EventDispatcher.Zeta((VideoRendererEventListener.EventDispatcher) this.Gamma, (VideoSize) this.Delta);
                break;
            case 3:
                VideoRendererEventListener.EventDispatcher.Beta((VideoRendererEventListener.EventDispatcher) this.Gamma, (Exception) this.Delta);
                break;
            default:
                VideoRendererEventListener.EventDispatcher.Iota((VideoRendererEventListener.EventDispatcher) this.Gamma, (String) this.Delta);
                break;
        }
    }
}
