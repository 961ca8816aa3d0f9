/*
 * Choreographer frame callback that, on each frame, hands the frame time and its stored runnable
 * to TextInputServiceAndroid_androidKt.Alpha.
 */
package androidx.compose.ui.text.input;

import android.view.Choreographer;

public final class Alpha implements Choreographer.FrameCallback {
    public final Runnable Beta;

    public Alpha(Runnable runnable) {
        Beta = runnable;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        TextInputServiceAndroid_androidKt.Alpha(frameTimeNanos, Beta);
    }
}
