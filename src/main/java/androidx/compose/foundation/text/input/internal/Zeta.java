/*
 * Static wrappers over newer platform and Material APIs. They cover search-bar handwriting bounds
 * offsets, grapheme-cluster segment finders, the background-activity-start mode for pending
 * intents, and a surface view's surface lifecycle.
 */
package androidx.compose.foundation.text.input.internal;

import android.app.ActivityOptions;
import android.text.GraphemeClusterSegmentFinder;
import android.text.SegmentFinder;
import android.text.TextPaint;
import android.view.SurfaceView;

import com.google.android.material.search.SearchBar;

public abstract class Zeta {
    /**
     * Only the left and right offsets are set, and top and bottom stay at zero.
     */
    public static void Chi(SearchBar searchBar, float f, float f2) {
        searchBar.setHandwritingBoundsOffsets(f, 0.0f, f2, 0.0f);
    }

    public static GraphemeClusterSegmentFinder Iota(CharSequence charSequence, TextPaint textPaint) {
        return new GraphemeClusterSegmentFinder(charSequence, textPaint);
    }

    /**
     * The cast is unchecked, so an argument that is not a SegmentFinder throws ClassCastException.
     */
    public static SegmentFinder Kappa(Object obj) {
        return (SegmentFinder) obj;
    }

    /**
     * Rho has an empty body and does nothing.
     */
    public static void Rho() {
    }

    /**
     * Sigma fixes the mode at 1, while Tau takes the mode from the caller.
     */
    public static void Sigma(ActivityOptions activityOptions) {
        activityOptions.setPendingIntentBackgroundActivityStartMode(1);
    }

    public static void Tau(ActivityOptions activityOptions, int mode) {
        activityOptions.setPendingIntentBackgroundActivityStartMode(mode);
    }

    public static void Upsilon(SurfaceView surfaceView) {
        surfaceView.setSurfaceLifecycle(2);
    }
}
