/*
 * Runnable whose kind, fixed at construction, picks which one of three actions runs on its stored
 * target.
 */
package androidx.compose.ui.platform;

import kotlin.jvm.functions.Function0;

// Shared runnable; Beta selects which action runs on the target.
public final class Delta implements Runnable {
    public final int Beta;
    public final Object Gamma;

    public Delta(Object target, int kind) {
        Beta = kind;
        Gamma = target;
    }

    @Override
    public final void run() {
        // Kinds 0 and 1 are matched explicitly, and every other value falls through to the
        // accessibility delegate; the target's type must match the kind or the cast throws.
        switch (Beta) {
            case 0:
                AndroidComposeView$snapshotObserver$1.Alpha((Function0) Gamma);
                return;
            case 1:
                AndroidComposeView.Beta((AndroidComposeView) Gamma);
                return;
            default:
                AndroidComposeViewAccessibilityDelegateCompat.Beta((AndroidComposeViewAccessibilityDelegateCompat) Gamma);
                return;
        }
    }
}
