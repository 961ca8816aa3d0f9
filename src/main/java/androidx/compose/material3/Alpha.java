/*
 * Adapts a TopAppBarScrollBehavior to ScrolledOffset for two app bar layouts. The int fixed at
 * construction picks which static AppBarKt helper receives the stored behavior, and the offset is
 * recomputed on every offset() call rather than cached.
 */
package androidx.compose.material3;

public final class Alpha implements ScrolledOffset {
    public final TopAppBarScrollBehavior Beta;
    // Selects which app bar's offset function this instance stands for.
    public final int Alpha;

    public Alpha(TopAppBarScrollBehavior topAppBarScrollBehavior, int i) {
        this.Alpha = i;
        this.Beta = topAppBarScrollBehavior;
    }

    @Override // androidx.compose.material3.ScrolledOffset
    public final float offset() {
        float offset;
        // Only 0 selects the single-row helper; every other value, such as 1 or -1, falls to the
        // two-row one.
        switch (this.Alpha) {
            case 0:
                offset = AppBarKt$SingleRowTopAppBar$3.Alpha(this.Beta);
                break;
            default:
                offset = AppBarKt$TwoRowsTopAppBar$6.Alpha(this.Beta);
                break;
        }
        return offset;
    }
}
