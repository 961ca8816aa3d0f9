/*
 * Runs an action on a captured View: mode 0 casts it to DefaultTimeBar and calls
 * DefaultTimeBar.Beta, and any other mode casts it to PlayerControlView and calls
 * PlayerControlView.Gamma.
 */
package androidx.media3.ui;

import android.view.View;

public final class Alpha implements Runnable {

    // Selects which view type the target is.
    public final int Beta;

    public final View Gamma;

    public Alpha(View view, int i) {
        this.Beta = i;
        this.Gamma = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.Beta) {
            case 0:
                DefaultTimeBar.Beta((DefaultTimeBar) this.Gamma);
                break;
            default:
                PlayerControlView.Gamma((PlayerControlView) this.Gamma);
                break;
        }
    }
}
