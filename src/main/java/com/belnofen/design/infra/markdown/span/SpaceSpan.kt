/*
 * Sets a line's height to a fixed value, 12dp by default.
 */
package com.belnofen.design.infra.markdown.span

import android.graphics.Paint
import android.text.style.LineHeightSpan
import com.belnofen.design.infra.common.utils.dp2px

class SpaceSpan(val height: Float = dp2px(12F)) : LineHeightSpan {
    override fun chooseHeight(
        text: CharSequence?,
        start: Int,
        end: Int,
        spanstartv: Int,
        v: Int,
        fmi: Paint.FontMetricsInt?
    ) {
        fmi?.apply {
            // Height is descent minus ascent, so ascent -30 and height 36 give descent 6.
            descent = (ascent + height).toInt()
        }

    }


}
