/*
 * Stateless ScrolledOffset whose value comes from a no-argument two-row app bar helper on each
 * call.
 */
package androidx.compose.material3;

public final class Beta implements ScrolledOffset {
    @Override // androidx.compose.material3.ScrolledOffset
    public final float offset() {
        return AppBarKt$TwoRowsTopAppBar$6.Beta();
    }
}
