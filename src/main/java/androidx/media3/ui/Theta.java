/*
 * Forwards layout changes of a watched View to PlayerControlViewLayoutManager.Lambda in mode 0, or
 * to PlayerControlView.Alpha otherwise, passing the view and all eight bounds unchanged.
 */
package androidx.media3.ui;

import android.view.View;

public final class Theta implements View.OnLayoutChangeListener {

    // Selects which layout handler the target is.
    public final int Beta;

    public final Object Gamma;

    public Theta(Object obj, int i) {
        this.Beta = i;
        this.Gamma = obj;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        switch (this.Beta) {
            case 0:
                PlayerControlViewLayoutManager.Lambda((PlayerControlViewLayoutManager) this.Gamma, view, i, i2, i3, i4, i5, i6, i7, i8);
                break;
            default:
                PlayerControlView.Alpha((PlayerControlView) this.Gamma, view, i, i2, i3, i4, i5, i6, i7, i8);
                break;
        }
    }
}
