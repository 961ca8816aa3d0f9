/*
 * Runs before each frame: it stores the screen positions of two views in the controller's arrays,
 * then calls the controller's Eta.
 */
package eightbitlab.com.blurview;

import android.view.ViewTreeObserver;

public final class Beta implements ViewTreeObserver.OnPreDrawListener {
    public final RenderNodeBlurController Beta;

    public Beta(RenderNodeBlurController renderNodeBlurController) {
        this.Beta = renderNodeBlurController;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        RenderNodeBlurController controller = this.Beta;
        controller.Delta_2.getLocationOnScreen(controller.Alpha_2);
        controller.Gamma.getLocationOnScreen(controller.Beta_2);
        controller.Eta();
        // Returning true lets the pending draw go ahead.
        return true;
    }
}
