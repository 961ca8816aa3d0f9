/*
 * A Runnable that runs one of four static routines against the SeniorImageView captured at
 * construction, chosen by the fixed index.
 */
package com.belnofen.design.infra.markdown;

public final class SeniorImageTask implements Runnable {
    public final int index;
    public final SeniorImageView seniorImageView;

    public SeniorImageTask(SeniorImageView seniorImageView, int i) {
        this.index = i;
        this.seniorImageView = seniorImageView;
    }

    @Override
    public final void run() {
        // 0 runs fitImageHeight, and 1 and 2 run the matching runLambda. Every other index runs
        // the runLambda on SeniorImageView$loadImage$1$4.
        switch (this.index) {
            case 0: {
                SeniorImageView.fitImageHeight(this.seniorImageView);
                return;
            }
            case 1: {
                SeniorImageView.runLambda1(this.seniorImageView);
                return;
            }
            case 2: {
                SeniorImageView.runLambda2(this.seniorImageView);
                return;
            }
        }
        SeniorImageView$loadImage$1$4.runLambda(this.seniorImageView);
    }
}
