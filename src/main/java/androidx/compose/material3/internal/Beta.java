/*
 * Static helper that marks a View with View.IMPORTANT_FOR_AUTOFILL_YES.
 */
package androidx.compose.material3.internal;

import android.view.View;

public abstract class Beta {
    public static void Kappa(View view) {
        view.setImportantForAutofill(1);
    }
}
