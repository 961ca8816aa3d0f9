/*
 * Static helper that forwards a visibility change of a view's virtual child to the platform
 * AutofillManager, passing the child id i and the visible flag z unchanged.
 */
package androidx.compose.ui.autofill;

import android.view.View;

public abstract class Alpha {
    public static void Beta(View view, android.view.autofill.AutofillManager autofillManager, int i, boolean z) {
        autofillManager.notifyViewVisibilityChanged(view, i, z);
    }
}
