/*
 * Completion callback for rendering a PDF page into a pooled bitmap for a PdfViewAdapter view
 * holder: it gets the success flag, page number and resulting bitmap, displays the result if the
 * holder still shows that position and page, and otherwise may request one more render of page
 * Eta. Along each path the pooled bitmap in Beta is passed to
 * CommonUtils.Companion.BitmapPool.Beta at most once, tracked by the released flag.
 */
package com.rajat.pdfviewer;

import android.graphics.Bitmap;

import com.rajat.pdfviewer.util.CommonUtils;

import java.util.LinkedList;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class Lambda implements Function3 {
    public final Bitmap Beta;
    /**
     * Position at request time; a value differing from holder.Zeta means the holder was rebound.
     */
    public final int Gamma;
    public final PdfViewAdapter.PdfPageViewHolder Delta;
    public final int Epsilon;
    public final PdfViewAdapter Zeta;
    public final int Eta;
    public final int Theta;

    public Lambda(Bitmap bitmap, int position, PdfViewAdapter.PdfPageViewHolder holder, int width, PdfViewAdapter adapter, int page, int height) {
        this.Beta = bitmap;
        this.Gamma = position;
        this.Delta = holder;
        this.Epsilon = width;
        this.Zeta = adapter;
        this.Eta = page;
        this.Theta = height;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        boolean rendered = (Boolean) obj;
        int pageNo = (Integer) obj2;
        Bitmap captured = (Bitmap) obj3;
        int i = PdfViewAdapter.PdfPageViewHolder.Kappa;
        Bitmap pooled = this.Beta;
        int kept = 1;
        // 1 once the pooled bitmap must not be recycled at the end
        int released;
        // A different non-null result leaves the pooled bitmap unused, so it is released now.
        if (captured != null && captured != pooled) {
            LinkedList pool = CommonUtils.Companion.BitmapPool.Alpha;
            CommonUtils.Companion.BitmapPool.Beta(pooled);
            released = 1;
        } else {
            released = 0;
        }
        // A successful render into the pooled bitmap itself keeps it from any later release.
        if (rendered && captured == pooled) {
            released = 1;
        }
        PdfViewAdapter.PdfPageViewHolder holder = this.Delta;
        int currentPosition = holder.Zeta;
        if (this.Gamma != currentPosition) {
            // the holder has been rebound to another position meanwhile
            if (released == 0) {
                LinkedList pool = CommonUtils.Companion.BitmapPool.Alpha;
                CommonUtils.Companion.BitmapPool.Beta(pooled);
            }
        } else {
            int width = this.Epsilon;
            if (rendered && holder.Beta == pageNo) {
                // A true result from holder.Alpha keeps the pooled bitmap; on false, kept takes
                // the earlier state, e.g. a null result with false leaves 0 and the pooled bitmap
                // is released below.
                if (!holder.Alpha(captured == null ? pooled : captured, width)) {
                    kept = released;
                }
                int height = holder.Alpha.Delta.getHeight();
                Integer heightOverride = height;
                // A zero or negative view height, as before layout, falls back to the screen
                // height in pixels.
                if (height <= 0) {
                    heightOverride = null;
                }
                PdfViewAdapter adapter = this.Zeta;
                int displayHeight = heightOverride != null ? heightOverride.intValue()
                        : adapter.Alpha.getResources().getDisplayMetrics().heightPixels;
                int scrollDirection = adapter.Gamma.getScrollDirection();
                adapter.Beta.Theta(pageNo, width, displayHeight, scrollDirection);
                released = kept;
            } else {
                int boundPage = holder.Beta;
                int page = this.Eta;
                // Delta is set before the request, so while it stays true the same holder makes no
                // further fallback request.
                if (boundPage == page && !holder.Delta) {
                    holder.Delta = true;
                    LinkedList pool = CommonUtils.Companion.BitmapPool.Alpha;
                    Bitmap newBitmap = CommonUtils.Companion.BitmapPool.Alpha(width, this.Theta);
                    int position = holder.Zeta;
                    PdfViewAdapter adapter = holder.this$0;
                    Mu callback = new Mu(newBitmap, position, holder, width);
                    adapter.Beta.Eta(page, newBitmap, true, callback);
                }
            }
            if (released == 0) {
                LinkedList pool = CommonUtils.Companion.BitmapPool.Alpha;
                CommonUtils.Companion.BitmapPool.Beta(pooled);
            }
        }
        return Unit.INSTANCE;
    }
}
