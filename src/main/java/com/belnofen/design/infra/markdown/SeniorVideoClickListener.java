/*
 * Forwards clicks to one of two static click handlers on SeniorVideoView, passing the video view
 * captured at construction and the clicked view.
 */
package com.belnofen.design.infra.markdown;

import android.view.View;

public final class SeniorVideoClickListener implements View.OnClickListener {
    public final int index;
    public final SeniorVideoView seniorVideoView;

    public SeniorVideoClickListener(SeniorVideoView seniorVideoView, int i) {
        this.index = i;
        this.seniorVideoView = seniorVideoView;
    }

    @Override
    public final void onClick(View view) {
        SeniorVideoView seniorVideoView = this.seniorVideoView;
        // Only index 0 reaches clickLambda0. Every other value, including negatives, goes to
        // clickLambda1.
        switch (this.index) {
            case 0: {
                SeniorVideoView.clickLambda0(seniorVideoView, view);
                return;
            }
        }
        SeniorVideoView.clickLambda1(seniorVideoView, view);
    }
}
