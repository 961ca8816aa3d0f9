/*
 * Comparator that orders Invalidation objects through a ComposerKt helper; both arguments are
 * cast, so a non-Invalidation argument throws ClassCastException.
 */
package androidx.compose.runtime;

import java.util.Comparator;

public final class Alpha implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return ComposerKt.Alpha((Invalidation) obj, (Invalidation) obj2);
    }
}
