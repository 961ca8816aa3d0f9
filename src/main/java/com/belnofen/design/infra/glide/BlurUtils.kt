/*
 * blur copies the pixels into an array, runs three horizontal-then-vertical box passes through a
 * scratch array and writes the result back; boxPass averages a sliding window along one row or
 * column at a time.
 */
package com.belnofen.design.infra.glide

import android.graphics.Bitmap

/** A box blur run three times (close to a Gaussian blur) on the CPU. */
object BlurUtils {

    /** Blurs [bitmap] in place by [radius] px (1..25) and returns it; null for a null bitmap. */
    @JvmStatic
    fun blur(bitmap: Bitmap?, radius: Int): Bitmap? {
        bitmap ?: return null
        val r = radius.coerceIn(1, 25)
        val w = bitmap.width
        val h = bitmap.height
        if (w == 0 || h == 0) return bitmap
        val src = IntArray(w * h)
        bitmap.getPixels(src, 0, w, 0, 0, w, h)
        val tmp = IntArray(w * h)
        // Each vertical pass writes back into src, so src holds the result after the loop.
        repeat(3) {
            boxPass(src, tmp, w, h, r, horizontal = true)
            boxPass(tmp, src, w, h, r, horizontal = false)
        }
        // An immutable bitmap is copied, so the caller then gets a new bitmap rather than its own.
        val out = if (bitmap.isMutable) bitmap else bitmap.copy(Bitmap.Config.ARGB_8888, true)
        out.setPixels(src, 0, w, 0, 0, w, h)
        return out
    }

    private fun boxPass(src: IntArray, dst: IntArray, w: Int, h: Int, r: Int, horizontal: Boolean) {
        val lines = if (horizontal) h else w
        val len = if (horizontal) w else h
        for (line in 0 until lines) {
            // Indexes past either end clamp to the edge pixel, so the border pixels are repeated
            // rather than dark.
            fun at(i: Int): Int {
                val c = i.coerceIn(0, len - 1)
                return src[if (horizontal) line * w + c else c * w + line]
            }
            var a = 0; var rr = 0; var g = 0; var b = 0
            for (i in -r..r) {
                val p = at(i)
                a += p ushr 24; rr += (p shr 16) and 0xff; g += (p shr 8) and 0xff; b += p and 0xff
            }
            val n = 2 * r + 1
            for (i in 0 until len) {
                dst[if (horizontal) line * w + i else i * w + line] =
                    ((a / n) shl 24) or ((rr / n) shl 16) or ((g / n) shl 8) or (b / n)
                // Sliding drops pixel i-r and adds i+r+1, so each step costs the same whatever the
                // radius; with r 2 the window holds 5 pixels.
                val pOut = at(i - r)
                val pIn = at(i + r + 1)
                a += (pIn ushr 24) - (pOut ushr 24)
                rr += ((pIn shr 16) and 0xff) - ((pOut shr 16) and 0xff)
                g += ((pIn shr 8) and 0xff) - ((pOut shr 8) and 0xff)
                b += (pIn and 0xff) - (pOut and 0xff)
            }
        }
    }
}
