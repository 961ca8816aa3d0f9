/*
 * Runnable whose action depends on Beta: with 0 it hides the view stored as Alpha on a
 * PdfPageScrollListener if it is visible, otherwise it calls Xi on a PdfViewerActivity; Gamma
 * holds whichever object it acts on.
 */
package com.rajat.pdfviewer;

public final class Alpha implements Runnable {
    public final int Beta;
    public final Object Gamma;

    public Alpha(Object o, int i) {
        this.Beta = i;
        this.Gamma = o;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object o = this.Gamma;
        switch (this.Beta) {
            case 0: {
                PdfPageScrollListener listener = (PdfPageScrollListener) o;
                // 0 = View.VISIBLE, 8 = View.GONE
                if (listener.Alpha.getVisibility() == 0) {
                    listener.Alpha.setVisibility(8);
                }
                return;
            }
            default: {
                boolean flag = PdfViewerActivity.Phi;
                ((PdfViewerActivity) o).Xi();
                return;
            }
        }
    }
}
