/*
 * Receives the result of an asynchronous PixelCopy request and hands the status code, the bitmap
 * being filled and the caller's callback to one of two ScreenShotHelper routines selected by $id.
 */
package com.belnofen.design.util;

import android.graphics.Bitmap;
import android.view.PixelCopy;

import kotlin.jvm.functions.Function1;

public final class BitmapCopyListener implements PixelCopy.OnPixelCopyFinishedListener {
    public final int $id;
    public final Bitmap $targetBitmap;
    public final Function1 $callback;

    public BitmapCopyListener(Function1 function1, Bitmap bitmap, int i) {
        this.$id = i;
        this.$callback = function1;
        this.$targetBitmap = bitmap;
    }

    /**
     * The argument is a PixelCopy result code such as PixelCopy.SUCCESS; it is forwarded as is,
     * and every id other than 0 takes the second routine.
     */
    @Override
    public final void onPixelCopyFinished(int i) {
        switch (this.$id) {
            case 0:
                ScreenShotHelper.takeScreenShotPrivately$lambda$1$lambda$0(this.$callback, this.$targetBitmap, i);
                return;
            default:
                ScreenShotHelper.takeScreenShotPrivately$lambda$4$lambda$3(this.$callback, this.$targetBitmap, i);
                return;
        }
    }
}
