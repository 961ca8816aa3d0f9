/*
 * Executor whose kind, fixed at construction, picks how each runnable is dispatched: through a
 * Choreographer-based text input helper or through a SimpleBasePlayer.
 */
package androidx.compose.ui.text.input;

import android.view.Choreographer;

import androidx.media3.common.SimpleBasePlayer;

import java.util.concurrent.Executor;

// Shared executor; Beta selects how the runnable is dispatched.
public final class Beta implements Executor {
    public final int Beta;
    public final Object Gamma;

    public Beta(Object target, int kind) {
        Beta = kind;
        Gamma = target;
    }

    @Override
    public final void execute(Runnable runnable) {
        // Kind 0 needs a Choreographer target, and any other kind needs a SimpleBasePlayer, or the
        // cast throws.
        switch (Beta) {
            case 0:
                TextInputServiceAndroid_androidKt.Beta((Choreographer) Gamma, runnable);
                return;
            default:
                SimpleBasePlayer.Nu((SimpleBasePlayer) Gamma, runnable);
                return;
        }
    }
}
