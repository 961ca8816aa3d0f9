/*
 * Function1 run on a PdfRenderer.Page that records the page's width and height as a Size in the
 * Lambda map of the PdfRendererCore, keyed by the page index held in Delta.
 */
package com.rajat.pdfviewer;

import android.graphics.pdf.PdfRenderer;
import android.util.Size;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class Gamma implements Function1 {
    public final int Beta;
    public final PdfRendererCore Gamma;
    public final int Delta;

    public Gamma(PdfRendererCore pdfRendererCore, int pageIndex, int id) {
        this.Beta = id;
        this.Gamma = pdfRendererCore;
        this.Delta = pageIndex;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.Beta;
        PdfRenderer.Page page = (PdfRenderer.Page) obj;
        // Both branches store the same entry; id 0 returns the Size itself and any other id
        // returns Unit, and a later call for the same index overwrites the earlier size.
        switch (i) {
            case 0: {
                Size size = new Size(page.getWidth(), page.getHeight());
                Integer pageKey = this.Delta;
                this.Gamma.Lambda.put(pageKey, size);
                return size;
            }
            default: {
                Integer pageKey = this.Delta;
                this.Gamma.Lambda.put(pageKey, new Size(page.getWidth(), page.getHeight()));
                return Unit.INSTANCE;
            }
        }
    }
}
