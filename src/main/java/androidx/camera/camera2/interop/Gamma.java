/*
 * Forwards one boolean to one of three unrelated targets chosen by the selector. 0 sets capture
 * enabled on a Camera2CameraControl, 1 reports a silence state to an
 * AudioStream.AudioStreamCallback, and any other value notifies an audio renderer EventDispatcher.
 */
package androidx.camera.camera2.interop;

import androidx.camera.video.internal.audio.AudioStream;
import androidx.camera.video.internal.audio.AudioStreamImpl;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

public final class Gamma implements Runnable {
    public final int type;
    public final Object target;
    /**
     * The flag is passed through unchanged; what true means depends on which target the selector
     * picks.
     */
    public final boolean enabled;

    public Gamma(int i, Object obj, boolean z) {
        this.type = i;
        this.target = obj;
        this.enabled = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // target must have the type the selector expects, or the cast throws ClassCastException.
        switch (this.type) {
            case 0:
                Camera2CameraControl.setCaptureEnabled((Camera2CameraControl) this.target, this.enabled);
                return;
            case 1:
                AudioStreamImpl.notifySilenceStateChanged((AudioStream.AudioStreamCallback) this.target, this.enabled);
                return;
            default:
                AudioRendererEventListener.EventDispatcher.notifyEnabled((AudioRendererEventListener.EventDispatcher) this.target, this.enabled);
                return;
        }
    }
}
