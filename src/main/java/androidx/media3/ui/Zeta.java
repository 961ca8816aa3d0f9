/*
 * Runs one of seven PlayerControlViewLayoutManager actions as a Runnable, chosen by the int
 * supplied with the manager at construction. run() calls Beta, Iota, Gamma, Kappa, Epsilon or Eta
 * for modes 0 to 5, and Theta for any other value, always passing the stored manager.
 */
package androidx.media3.ui;

public final class Zeta implements Runnable {

    // Selects which layout manager action runs.
    public final int Beta;

    public final PlayerControlViewLayoutManager Gamma;

    public Zeta(PlayerControlViewLayoutManager playerControlViewLayoutManager, int i) {
        this.Beta = i;
        this.Gamma = playerControlViewLayoutManager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Values such as 6, 7 or a negative number all fall through to Theta, so only 0 to 5
        // select distinct actions.
        switch (this.Beta) {
            case 0:
                PlayerControlViewLayoutManager.Beta(this.Gamma);
                break;
            case 1:
                PlayerControlViewLayoutManager.Iota(this.Gamma);
                break;
            case 2:
                PlayerControlViewLayoutManager.Gamma(this.Gamma);
                break;
            case 3:
                PlayerControlViewLayoutManager.Kappa(this.Gamma);
                break;
            case 4:
                PlayerControlViewLayoutManager.Epsilon(this.Gamma);
                break;
            case 5:
                PlayerControlViewLayoutManager.Eta(this.Gamma);
                break;
            default:
                PlayerControlViewLayoutManager.Theta(this.Gamma);
                break;
        }
    }
}
