/*
 * Stores a target object and an int so the same instance can act either as a listener set event or
 * as an accessibility command. The target's real type depends on which entry point is used and,
 * for invoke, on the selector. Each path casts it back before forwarding the int.
 */
package androidx.media3.common;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.media3.common.util.ListenerSet;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class TargetedCommandEvent implements ListenerSet.Event, AccessibilityViewCommand {
    public final Object target;
    public final int argument;
    // Selects which SimpleBasePlayer notification invoke() forwards to.
    public final int value;

    /**
     * The first int is the argument forwarded to the helpers and the second is the selector. The
     * target must match the path that will be used.
     */
    public TargetedCommandEvent(Object obj, int i, int i2) {
        this.value = i2;
        this.target = obj;
        this.argument = i;
    }

    /**
     * Ignores the view and command arguments, calls Gamma on the target with the stored int, and
     * always reports the command as handled.
     */
    @Override // androidx.core.view.accessibility.AccessibilityViewCommand
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        int unused = SideSheetBehavior._b;
        ((SideSheetBehavior) this.target).Gamma(this.argument);
        return true;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        int i = this.value;
        // The listener cast happens before the switch, so a non-listener argument fails on every
        // branch.
        Player.Listener listener = (Player.Listener) obj;
        switch (i) {
            case 0:
                SimpleBasePlayer._f((MediaItem) this.target, this.argument, listener);
                return;
            // Any selector other than 0 treats the target as a player state, so the target must
            // have been created as SimpleBasePlayer.State for those values.
            default:
                SimpleBasePlayer.t((SimpleBasePlayer.State) this.target, this.argument, listener);
                return;
        }
    }
}
