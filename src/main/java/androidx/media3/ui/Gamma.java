/*
 * Routes a click to one of five static handlers in the player control UI, each given the stored
 * target cast to its class plus the clicked View. Modes 0 to 3 target
 * PlayerControlView.AudioTrackSelectionAdapter, PlayerControlView.SettingViewHolder,
 * PlayerControlView.TextTrackSelectionAdapter and PlayerControlViewLayoutManager; any other mode
 * targets PlayerControlView itself.
 */
package androidx.media3.ui;

import android.view.View;

public final class Gamma implements View.OnClickListener {

    // Selects which click handler the target is.
    public final int Beta;

    /**
     * Object owning the handler; if its class does not match Beta, the cast throws
     * ClassCastException when the click arrives.
     */
    public final Object Gamma;

    public Gamma(Object obj, int i) {
        this.Beta = i;
        this.Gamma = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.Beta) {
            case 0:
                PlayerControlView.AudioTrackSelectionAdapter.Beta((PlayerControlView.AudioTrackSelectionAdapter) this.Gamma, view);
                break;
            case 1:
                PlayerControlView.SettingViewHolder.Alpha((PlayerControlView.SettingViewHolder) this.Gamma, view);
                break;
            case 2:
                PlayerControlView.TextTrackSelectionAdapter.Beta((PlayerControlView.TextTrackSelectionAdapter) this.Gamma, view);
                break;
            case 3:
                PlayerControlViewLayoutManager.Nu((PlayerControlViewLayoutManager) this.Gamma, view);
                break;
            default:
                PlayerControlView.Beta((PlayerControlView) this.Gamma, view);
                break;
        }
    }
}
