/*
 * A Runnable that calls one of two static SeniorVideoView routines on the view captured at
 * construction.
 */
package com.belnofen.design.infra.markdown;

public final class SeniorVideoTask implements Runnable {
    public final int index;
    public final SeniorVideoView seniorVideoView;

    public SeniorVideoTask(SeniorVideoView seniorVideoView, int i) {
        this.index = i;
        this.seniorVideoView = seniorVideoView;
    }

    @Override
    public final void run() {
        // Index 0 runs runLambda0, and any other index runs runLambda1.
        switch (this.index) {
            case 0: {
                SeniorVideoView.runLambda0(this.seniorVideoView);
                return;
            }
        }
        SeniorVideoView.runLambda1(this.seniorVideoView);
    }
}
