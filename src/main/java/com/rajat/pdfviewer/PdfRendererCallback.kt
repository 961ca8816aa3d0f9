/*
 * Casts the argument and the target to the types its kind expects, so a mismatched argument throws
 * ClassCastException. Kind 0 forwards a Throwable to Psi.onError, kinds 1 and 2 pass a page number
 * on to the PdfRendererView, and any other kind renders a PdfRenderer.Page into the target Bitmap
 * in display mode, with no clip or transform.
 */
package com.rajat.pdfviewer

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer

/** Single-argument callback whose action on [target] is selected by [kind]. */
class PdfRendererCallback(
    val target: Any,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val e = p1 as Throwable
                (target as PdfRendererView).Psi?.onError(e)
            }
            1 -> (target as PdfRendererView).Delta(p1 as Int)
            2 -> {
                val page = p1 as Int
                val view = target as PdfRendererView
                // The size passed is the recycler view's current width and height, which are 0
                // before layout.
                view.pdfRendererCore.Theta(page, view.recyclerView.width, view.recyclerView.height, 0)
            }
            else -> (p1 as PdfRenderer.Page).render(
                target as Bitmap,
                null,
                null,
                PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY,
            )
        }
    }
}
