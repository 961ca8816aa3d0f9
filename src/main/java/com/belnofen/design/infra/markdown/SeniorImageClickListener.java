/*
 * Forwards clicks to one of three static click handlers on SeniorImageView, passing the image view
 * captured at construction and the clicked view.
 */
package com.belnofen.design.infra.markdown;

import android.view.View;

public final class SeniorImageClickListener implements View.OnClickListener {
    public final int index;
    public final SeniorImageView seniorImageView;

    public SeniorImageClickListener(SeniorImageView seniorImageView, int i) {
        this.index = i;
        this.seniorImageView = seniorImageView;
    }

    @Override
    public final void onClick(View view) {
        SeniorImageView seniorImageView = this.seniorImageView;
        // 0 and 1 pick clickLambda0 and clickLambda1. Any other value, not just 2, reaches
        // clickLambda2.
        switch (this.index) {
            case 0: {
                SeniorImageView.clickLambda0(seniorImageView, view);
                return;
            }
            case 1: {
                SeniorImageView.clickLambda1(seniorImageView, view);
                return;
            }
        }
        SeniorImageView.clickLambda2(seniorImageView, view);
    }
}
