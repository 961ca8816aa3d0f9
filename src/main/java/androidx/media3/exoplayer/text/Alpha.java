/*
 * Adapts a Guava Function to one of two static MergingCuesResolver methods, chosen by the int
 * given at construction: 0 calls MergingCuesResolver.Beta and any other value calls
 * MergingCuesResolver.Alpha.
 */
package androidx.media3.exoplayer.text;

import androidx.media3.extractor.text.CuesWithTiming;

import com.google.common.base.Function;

public final class Alpha implements Function {

    // Selects which resolver method this instance forwards to.
    public final int Beta;

    public Alpha(int i) {
        this.Beta = i;
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object obj) {
        switch (this.Beta) {
            case 0:
                // Both branches cast the input to CuesWithTiming, so any other argument type
                // throws ClassCastException before a resolver method runs.
                return MergingCuesResolver.Beta((CuesWithTiming) obj);
            default:
                return MergingCuesResolver.Alpha((CuesWithTiming) obj);
        }
    }
}
