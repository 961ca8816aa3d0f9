/*
 * Restores a Bundleable from a Bundle through a static factory picked at construction: 0 selects
 * DefaultTrackSelector.Parameters.Alpha, and every other int selects
 * DefaultTrackSelector.SelectionOverride.Alpha.
 */
package androidx.media3.exoplayer.trackselection;

import android.os.Bundle;

import androidx.media3.common.Bundleable;

public final class Delta implements Bundleable.Creator {

    // Selects which type is restored from the bundle.
    public final int Beta;

    public Delta(int i) {
        this.Beta = i;
    }

    @Override // androidx.media3.common.Bundleable.Creator
    public final Bundleable fromBundle(Bundle bundle) {
        // Only 0 is distinguished, so values such as 1 or -5 all take the default branch.
        switch (this.Beta) {
            case 0:
                return DefaultTrackSelector.Parameters.Alpha(bundle);
            default:
                return DefaultTrackSelector.SelectionOverride.Alpha(bundle);
        }
    }
}
