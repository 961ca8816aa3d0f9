/*
 * Handler callback whose kind, fixed at construction, picks which of two handlers gets each
 * message.
 */
package androidx.compose.ui.graphics.layer;

import android.os.Handler;
import android.os.Message;

import androidx.media3.common.util.ListenerSet;

// Shared handler callback; Beta selects which target receives the message.
public final class Gamma implements Handler.Callback {
    public final int Beta;
    public final Object Gamma;

    public Gamma(Object target, int kind) {
        Beta = kind;
        Gamma = target;
    }

    @Override
    public final boolean handleMessage(Message message) {
        // Kind 0 goes to LayerManager and any other value goes to ListenerSet, so the stored
        // target must match the kind or the cast throws.
        switch (Beta) {
            case 0:
                return LayerManager.Beta((LayerManager) Gamma, message);
            default:
                return ListenerSet.Beta((ListenerSet) Gamma, message);
        }
    }
}
