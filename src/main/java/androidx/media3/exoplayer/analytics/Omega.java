/*
 * Static wrappers around Android framework calls: they create builders for playback metrics,
 * state, error, network and track-change events, set track-change fields, check for the empty log
 * session id, and look up screen corners from window insets. These classes and
 * WindowInsets.getRoundedCorner exist only from Android API level 31, so none of these methods may
 * run on an older device.
 */
package androidx.media3.exoplayer.analytics;

import android.media.metrics.LogSessionId;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.view.RoundedCorner;
import android.view.WindowInsets;

public abstract class Omega {
    public static void Chi(TrackChangeEvent.Builder builder) {
        // 0 is TrackChangeEvent.TRACK_STATE_OFF.
        builder.setTrackState(0);
    }

    public static PlaybackErrorEvent.Builder Eta() {
        return new PlaybackErrorEvent.Builder();
    }

    public static PlaybackStateEvent.Builder Iota() {
        return new PlaybackStateEvent.Builder();
    }

    public static TrackChangeEvent.Builder Lambda(int trackType) {
        return new TrackChangeEvent.Builder(trackType);
    }

    public static void Omega(TrackChangeEvent.Builder builder, int reason) {
        builder.setTrackChangeReason(reason);
    }

    public static RoundedCorner Omicron(WindowInsets windowInsets) {
        // 0 is RoundedCorner.POSITION_TOP_LEFT; the result is null when the display reports no
        // such corner.
        return windowInsets.getRoundedCorner(0);
    }

    public static void Psi(TrackChangeEvent.Builder builder, float frameRate) {
        builder.setVideoFrameRate(frameRate);
    }

    public static PlaybackMetrics.Builder Theta() {
        return new PlaybackMetrics.Builder();
    }

    public static NetworkEvent.Builder Zeta() {
        return new NetworkEvent.Builder();
    }

    public static boolean _d(LogSessionId logSessionId) {
        return logSessionId.equals(LogSessionId.LOG_SESSION_ID_NONE);
    }

    public static RoundedCorner _f(WindowInsets windowInsets) {
        // 1 is RoundedCorner.POSITION_TOP_RIGHT, and the result is null if that corner is not
        // rounded.
        return windowInsets.getRoundedCorner(1);
    }

    public static void a(TrackChangeEvent.Builder builder) {
        // 1 is TrackChangeEvent.TRACK_STATE_ON.
        builder.setTrackState(1);
    }
}
