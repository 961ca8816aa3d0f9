/*
 * Handle whose dispose() unregisters a snapshot observer chosen at construction. The int selector
 * must match the stored object's type: 0 needs a Function2 and 1 a Function1, each handed to a
 * Snapshot.Companion routine, while any other value needs a SnapshotObserver handed to
 * SnapshotObserverKt. A mismatch shows up only when dispose() casts, as a ClassCastException.
 */
package androidx.compose.runtime.snapshots;

import androidx.compose.runtime.snapshots.tooling.SnapshotObserver;
import androidx.compose.runtime.snapshots.tooling.SnapshotObserverKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class Alpha implements ObserverHandle {
    public final Object Beta;
    // Selects which kind of observer this handle removes on dispose.
    public final int Alpha;

    /**
     * Both fields are final, so a given handle removes the same observer by the same route on each
     * dispose.
     */
    public Alpha(Object obj, int i) {
        this.Alpha = i;
        this.Beta = obj;
    }

    @Override // androidx.compose.runtime.snapshots.ObserverHandle
    public final void dispose() {
        switch (this.Alpha) {
            case 0:
                ((Snapshot.Companion) null).Alpha((Function2) this.Beta);
                return;
            case 1:
                ((Snapshot.Companion) null).Beta((Function1) this.Beta);
                return;
            default:
                SnapshotObserverKt.Alpha((SnapshotObserver) this.Beta);
                return;
        }
    }
}
