/*
 * Shares one per-frame animation listener across five targets, picking the static handler by
 * variant and casting the stored target to that handler's type. Variants 0 to 3 update a skew
 * selection view, a web progress bar, a TextView and a RecyclerView scroll. Any other value
 * reaches the work-creation fragment.
 */
package com.belnofen.design.infra.base.ui.components;

import android.animation.ValueAnimator;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnofen.design.infra.common.kts.TextViewKtKt;
import com.belnofen.design.infra.common.kts.ViewKtKt;
import com.belnofen.design.module.asset.works.creation.WorkCreationFragment;

public final class ViewAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    // selects which captured handler runs on each animation frame
    public final int variant;
    /**
     * Must match the variant's cast, because a mismatch shows up as ClassCastException on the
     * first animation frame rather than at construction.
     */
    public final Object target;

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.variant) {
            case 0:
                SkewSelectionView.onSkewAnimationUpdate((SkewSelectionView) this.target, valueAnimator);
                return;
            case 1:
                WebProgress.onProgressAnimationUpdate((WebProgress) this.target, valueAnimator);
                return;
            case 2:
                TextViewKtKt.onTextAnimationUpdate((TextView) this.target, valueAnimator);
                return;
            case 3:
                ViewKtKt.onScrollAnimationUpdate((RecyclerView) this.target, valueAnimator);
                return;
            default:
                WorkCreationFragment.onCreationAnimationUpdate((WorkCreationFragment) this.target, valueAnimator);
                return;
        }
    }

    public ViewAnimatorListener(Object target, int i) {
        this.variant = i;
        this.target = target;
    }
}
