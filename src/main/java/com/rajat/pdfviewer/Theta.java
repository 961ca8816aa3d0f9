/*
 * Function2 that ignores its Boolean and Float arguments beyond casting them, which throws on
 * null, and calls Alpha on the PdfRendererView's ZoomListener in Chi when one is set.
 */
package com.rajat.pdfviewer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class Theta implements Function2 {
    public final PdfRendererView Beta;

    public Theta(PdfRendererView pdfRendererView) {
        this.Beta = pdfRendererView;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Boolean) obj).getClass();
        ((Float) obj2).getClass();
        PdfRendererView.ZoomListener zoomListener = this.Beta.Chi;
        if (zoomListener != null) {
            zoomListener.Alpha();
        }
        return Unit.INSTANCE;
    }
}
