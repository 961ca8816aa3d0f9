/*
 * Function3 with two uses chosen by the int field Beta: with 0 it passes the bitmap held in Gamma
 * to CommonUtils.Companion.BitmapPool.Beta, otherwise it relays the page number, progress and
 * total to the onPdfLoadProgress callback of the PdfRendererView held in Gamma.
 */
package com.rajat.pdfviewer;

import android.graphics.Bitmap;

import com.rajat.pdfviewer.util.CommonUtils;

import java.util.LinkedList;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class Beta implements Function3 {
    public final int Beta;
    public final Object Gamma;

    public Beta(Object o, int i) {
        this.Beta = i;
        this.Gamma = o;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Unit unit = Unit.INSTANCE;
        Object target = this.Gamma;
        switch (this.Beta) {
            case 0: {
                boolean inUse = (Boolean) obj;
                ((Integer) obj2).getClass();
                Bitmap bitmap = (Bitmap) obj3;
                // The bitmap reaches the pool only when the first argument is false; with true it
                // is left as is.
                if (!inUse) {
                    LinkedList pool = CommonUtils.Companion.BitmapPool.Alpha;
                    CommonUtils.Companion.BitmapPool.Beta((Bitmap) target);
                }
                return unit;
            }
            default: {
                int pageNumber = (Integer) obj;
                long progress = (Long) obj2;
                Long total = (Long) obj3;
                // The total is checked for null here, as unboxing already does for the other two
                // arguments; when no status callback is set the update is simply dropped.
                total.getClass();
                PdfRendererView.StatusCallBack statusCallBack = ((PdfRendererView) target).Psi;
                if (statusCallBack != null) {
                    statusCallBack.onPdfLoadProgress(pageNumber, progress, total);
                }
                return unit;
            }
        }
    }
}
