/*
 * Lets one animator-listener class drive two kinds of TISwitch animation. On each frame, variant 0
 * passes the animator to the thumb update handler and any other value passes it to the color
 * update handler; both act on the captured switch.
 */
package com.belnofen.design.infra.base.ui.components;

import android.animation.ValueAnimator;

public final class SwitchAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    // selects which captured handler runs on each animation frame
    public final int variant;
    public final TISwitch switchView;

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.variant) {
            case 0:
                TISwitch.onThumbAnimationUpdate(this.switchView, valueAnimator);
                return;
            default:
                TISwitch.onColorAnimationUpdate(this.switchView, valueAnimator);
                return;
        }
    }

    public SwitchAnimatorListener(TISwitch tISwitch, int i) {
        this.variant = i;
        this.switchView = tISwitch;
    }
}
