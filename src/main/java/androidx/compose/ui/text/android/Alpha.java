/*
 * Adapts a two-argument function to Layout.TextInclusionStrategy by passing it, with the segment
 * bounds and area, to AndroidLayoutApi34.Alpha for each test.
 */
package androidx.compose.ui.text.android;

import android.graphics.RectF;
import android.text.Layout;

import kotlin.jvm.functions.Function2;

public final class Alpha implements Layout.TextInclusionStrategy {
    public final Function2 Alpha;

    public Alpha(Function2 function) {
        Alpha = function;
    }

    @Override
    public final boolean isSegmentInside(RectF segmentBounds, RectF area) {
        return AndroidLayoutApi34.Alpha(Alpha, segmentBounds, area);
    }
}
