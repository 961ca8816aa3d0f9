/*
 * Holds a player state and a selector so a listener set can later deliver one specific change
 * notification to every listener. When invoked, it casts the listener to Player.Listener and hands
 * it with the stored state to one of 25 static SimpleBasePlayer helpers. No value is returned, and
 * the state object itself is never replaced. Several instances sharing one state can therefore
 * announce different aspects of the same snapshot. The selector is fixed at construction, so the
 * creator must choose the index that matches the notification intended.
 */
package androidx.media3.common;

import androidx.media3.common.util.ListenerSet;

public final class StateListenerEvent implements ListenerSet.Event {
    // Selects which SimpleBasePlayer notification invoke() forwards to.
    public final int value;
    public final SimpleBasePlayer.State state;

    /**
     * The state is stored, not inspected. Any change to it before invoke runs is what listeners
     * will see.
     */
    public StateListenerEvent(SimpleBasePlayer.State state, int i) {
        this.value = i;
        this.state = state;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.value) {
            case 0:
                SimpleBasePlayer.j(this.state, (Player.Listener) obj);
                return;
            case 1:
                SimpleBasePlayer.e(this.state, (Player.Listener) obj);
                return;
            case 2:
                SimpleBasePlayer.Kappa(this.state, (Player.Listener) obj);
                return;
            case 3:
                SimpleBasePlayer.Beta(this.state, (Player.Listener) obj);
                return;
            case 4:
                SimpleBasePlayer.s(this.state, (Player.Listener) obj);
                return;
            case 5:
                SimpleBasePlayer.C(this.state, (Player.Listener) obj);
                return;
            case 6:
                SimpleBasePlayer.o(this.state, (Player.Listener) obj);
                return;
            case 7:
                SimpleBasePlayer.Psi(this.state, (Player.Listener) obj);
                return;
            case 8:
                SimpleBasePlayer.u(this.state, (Player.Listener) obj);
                return;
            case 9:
                SimpleBasePlayer.Iota(this.state, (Player.Listener) obj);
                return;
            case 10:
                SimpleBasePlayer.v(this.state, (Player.Listener) obj);
                return;
            case 11:
                SimpleBasePlayer.q(this.state, (Player.Listener) obj);
                return;
            case 12:
                SimpleBasePlayer.D(this.state, (Player.Listener) obj);
                return;
            case 13:
                SimpleBasePlayer.Epsilon(this.state, (Player.Listener) obj);
                return;
            case 14:
                SimpleBasePlayer._b(this.state, (Player.Listener) obj);
                return;
            case 15:
                SimpleBasePlayer.H(this.state, (Player.Listener) obj);
                return;
            case 16:
                SimpleBasePlayer.b(this.state, (Player.Listener) obj);
                return;
            case 17:
                SimpleBasePlayer.a(this.state, (Player.Listener) obj);
                return;
            case 18:
                SimpleBasePlayer.B(this.state, (Player.Listener) obj);
                return;
            case 19:
                SimpleBasePlayer.E(this.state, (Player.Listener) obj);
                return;
            case 20:
                SimpleBasePlayer.p(this.state, (Player.Listener) obj);
                return;
            case 21:
                SimpleBasePlayer.Theta(this.state, (Player.Listener) obj);
                return;
            case 22:
                SimpleBasePlayer.Lambda(this.state, (Player.Listener) obj);
                return;
            case 23:
                SimpleBasePlayer.Rho(this.state, (Player.Listener) obj);
                return;
            // Value 24 reaches this branch, and so does any number outside 0 to 23, such as a
            // negative selector.
            default:
                SimpleBasePlayer.n(this.state, (Player.Listener) obj);
                return;
        }
    }
}
