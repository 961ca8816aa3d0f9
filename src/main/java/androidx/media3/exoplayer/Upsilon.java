/*
 * Runnable that defers one of two calls, each taking a target and an argument stored as plain
 * Objects: kind 0 targets an ExoPlayerImpl and any other kind an ExoPlayerImplInternal.
 */
package androidx.media3.exoplayer;

public final class Upsilon implements Runnable {
    public final int Beta;
    public final Object Gamma;
    public final Object Delta;

    public Upsilon(int kind, Object target, Object argument) {
        this.Beta = kind;
        this.Gamma = target;
        this.Delta = argument;
    }

    @Override
    public final void run() {
        // The casts happen only here, so a mismatched target or argument fails with
        // ClassCastException when run, not when built.
        switch (this.Beta) {
            case 0:
                ExoPlayerImpl.Psi((ExoPlayerImpl) this.Gamma, (ExoPlayerImplInternal.PlaybackInfoUpdate) this.Delta);
                return;
            default:
                ExoPlayerImplInternal.Alpha((ExoPlayerImplInternal) this.Gamma, (PlayerMessage) this.Delta);
                return;
        }
    }
}
