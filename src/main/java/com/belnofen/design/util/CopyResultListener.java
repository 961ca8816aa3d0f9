/*
 * Forwards a PixelCopy completion status to either the root-view or the full-screen capture
 * routine of ScreenShotHelper, depending on the $id fixed at construction; nothing else is
 * carried.
 */
package com.belnofen.design.util;

import android.view.PixelCopy;

public final class CopyResultListener implements PixelCopy.OnPixelCopyFinishedListener {
    public final int $id;

    public CopyResultListener(int i) {
        this.$id = i;
    }

    @Override
    public final void onPixelCopyFinished(int i) {
        switch (this.$id) {
            case 0:
                ScreenShotHelper.takeRootViewShot$lambda$7(i);
                return;
            default:
                ScreenShotHelper.takeFullScreenShot$lambda$6(i);
                return;
        }
    }
}
