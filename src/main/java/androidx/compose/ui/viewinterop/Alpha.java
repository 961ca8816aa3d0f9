/*
 * Runnable that, when run, passes its stored function to one of two view-holder routines, chosen
 * by the kind fixed at construction.
 */
package androidx.compose.ui.viewinterop;

import kotlin.jvm.functions.Function0;

// Shared runnable; Beta selects which action runs the function.
public final class Alpha implements Runnable {
    public final int Beta;
    public final Function0 Gamma;

    public Alpha(Function0 function, int kind) {
        Beta = kind;
        Gamma = function;
    }

    @Override
    public final void run() {
        // Only kind 0 takes the first routine; every other kind goes to AndroidViewHolder.Alpha.
        switch (Beta) {
            case 0:
                AndroidViewHolder$Companion$OnCommitAffectingUpdate$1.Alpha(Gamma);
                return;
            default:
                AndroidViewHolder.Alpha(Gamma);
                return;
        }
    }
}
