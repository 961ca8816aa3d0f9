/*
 * Work posted by PdfRendererView. Kind 0 stores the current page from the layout manager in Iota
 * and passes it to Delta. Kind 1 hides the page number, kind 2 applies a pending scroll once, and
 * any other kind reports render success to Psi.
 */
package com.rajat.pdfviewer

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager

/** Runnable posted by [PdfRendererView]; the work it does is selected by [kind]. */
class PdfRendererRunnable(
    val view: PdfRendererView,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val manager = view.recyclerView.layoutManager as LinearLayoutManager
                // Each of these lookups returns -1 (RecyclerView.NO_POSITION) when no item
                // qualifies, e.g. for an empty list, and then firstVisible is used even if it is
                // -1 too.
                val firstVisible = manager.findFirstVisibleItemPosition()
                val firstCompletelyVisible = manager.findFirstCompletelyVisibleItemPosition()
                val lastVisible = manager.findLastVisibleItemPosition()
                val lastCompletelyVisible = manager.findLastCompletelyVisibleItemPosition()
                // Prefer the last fully visible page, then the last visible, then the first fully visible one
                val position = lastCompletelyVisible.takeIf { it != -1 }
                    ?: lastVisible.takeIf { it != -1 }
                    ?: firstCompletelyVisible.takeIf { it != -1 }
                    ?: firstVisible
                view.Iota = position
                view.Delta(position)
            }
            1 -> view.pageNo.visibility = View.GONE
            // A Kappa of -1 means no scroll is pending. After scrolling to Kappa with offset
            // Lambda both are reset, so a repeated post does not scroll again.
            2 -> if (view.Kappa != -1) {
                (view.recyclerView.layoutManager as? LinearLayoutManager)
                    ?.scrollToPositionWithOffset(view.Kappa, view.Lambda)
                view.Kappa = -1
                view.Lambda = 0
            }
            else -> view.Psi?.onPdfRenderSuccess()
        }
    }
}
