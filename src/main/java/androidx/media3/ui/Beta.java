/*
 * Runs one of two actions on a captured LegacyPlayerControlView: mode 0 calls the static
 * LegacyPlayerControlView.Alpha with the view, and every other mode calls hide() on it.
 */
package androidx.media3.ui;

public final class Beta implements Runnable {

    // Selects which action runs on the control view.
    public final int Beta;

    public final LegacyPlayerControlView Gamma;

    public Beta(LegacyPlayerControlView legacyPlayerControlView, int i) {
        this.Beta = i;
        this.Gamma = legacyPlayerControlView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.Beta) {
            case 0:
                LegacyPlayerControlView.Alpha(this.Gamma);
                break;
            default:
                // The only branch here that invokes an instance method rather than a static
                // helper.
                this.Gamma.hide();
                break;
        }
    }
}
