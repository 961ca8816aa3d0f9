/*
 * Scales a measured page to targetWidth while keeping its aspect ratio, and passes the height to
 * Epsilon with the holder's binding and to Delta with position and width. Mode 1 also avoids
 * needless Epsilon calls and starts a persistent fallback render for holders that are not yet
 * rendered.
 */
package com.rajat.pdfviewer

import android.util.Size
import android.view.View
import kotlin.math.abs

/** Handles a calculated page size for a view holder; the handling is selected by [kind]. */
class PdfPageSizeCallback(
    val vh: PdfViewAdapter.PdfPageViewHolder,
    val position: Int,
    val targetWidth: Int,
    val kind: Int,
) : (Size) -> Unit {
    override fun invoke(size: Size) {
        when (kind) {
            // The position check drops sizes that arrive after the holder was rebound to another
            // page; mode 0 also skips holders whose Gamma() is true.
            0 -> if (vh.Beta == position && !vh.Gamma()) {
                // Height is the width divided by the page's aspect ratio; e.g. a 600x800 page at
                // targetWidth 900 gives 900 / 0.75 = 1200.
                val height = (targetWidth / (size.width.toFloat() / size.height)).toInt()
                com.rajat.pdfviewer.Epsilon(vh.Alpha, height)
                com.rajat.pdfviewer.Delta(position, targetWidth, height)
            }
            1 -> if (vh.Beta == position) {
                val height = (targetWidth / (size.width.toFloat() / size.height)).toInt()
                val rendered = vh.Gamma()
                val binding = vh.Alpha
                val paramsHeight = binding.Beta.layoutParams?.height ?: 0
                val actualHeight = binding.Beta.height
                val laidOut = actualHeight > 0
                // Only a difference above 1 pixel counts as a change, in the layoutParams height
                // or, once laid out, in the actual height; rounding by one pixel is ignored.
                val heightChanged = abs(paramsHeight - height) > 1 || laidOut && abs(actualHeight - height) > 1
                if (!rendered || !laidOut || heightChanged) {
                    com.rajat.pdfviewer.Epsilon(binding, height)
                }
                if (!rendered) {
                    com.rajat.pdfviewer.Delta(position, targetWidth, height)
                    vh.startPersistentFallbackRender(position, 3, 150L)
                } else {
                    binding.Gamma.Gamma.visibility = View.GONE
                }
            }
            else -> if (vh.Beta == position) {
                val height = (targetWidth / (size.width.toFloat() / size.height)).toInt()
                com.rajat.pdfviewer.Epsilon(vh.Alpha, height)
                com.rajat.pdfviewer.Delta(position, targetWidth, height)
            }
        }
    }
}
