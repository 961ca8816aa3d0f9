/*
 * On click, reads the touch event, message index, agent id and extra map stored as tags on the
 * view. It then posts a TOPIC_BADGE_CLICK event with the comma-split content and the raw touch
 * coordinates. Nothing is posted without a MotionEvent tag. The empty updateDrawState keeps the
 * text's own styling.
 */
package com.belnofen.design.infra.markdown.linkx

import android.graphics.Rect
import android.text.Spannable
import android.text.TextPaint
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.belnofen.design.infra.event.bus.postEvent
import com.belnofen.design.infra.log.TILog
import com.belnofen.design.infra.markdown.R

class LinkxRefSpan(link: String, private val content: String) : LinkxSpan(link) {

    /**
     * Writes the screen position of the span's start into array[0] and array[1], so the array
     * needs at least two slots. X comes from the line's horizontal offset. Y comes from the line
     * bottom, adjusted for the view's location, scroll, padding and line spacing.
     */
    private fun calculatePosition(view: TextView, array: Array<Int?>) {
        // span 起始位置在屏幕中的坐标
        val rect = Rect()
        val spanStart = (view.text as Spannable).getSpanStart(this)
        val layout = view.layout
        val currentLine: Int = layout.getLineForOffset(spanStart)
        val clickedX = layout.getPrimaryHorizontal(spanStart).toInt()
        layout.getLineBounds(currentLine, rect)
        val viewLocation = IntArray(2)
        view.getLocationOnScreen(viewLocation)
        val clickedXInScreen: Int = viewLocation[0] + clickedX - view.scrollX + view.compoundPaddingLeft
        val clickedYInScreen: Float = viewLocation[1] + rect.bottom - view.scrollY + view.compoundPaddingTop -
                view.lineSpacingExtra - view.lineSpacingMultiplier * TEXT_OFFSET
        array[0] = clickedXInScreen
        array[1] = clickedYInScreen.toInt()
    }

    override fun onClick(widget: View) {

        val event = widget.getTag(R.id.markwon_text_event) as? MotionEvent
        // A missing index tag falls back to 0 when the payload is built.
        val index = widget.getTag(R.id.markwon_text_message_index) as? Int
        val agentId = widget.getTag(R.id.markwon_text_agent_id) as? String
        val guideId =
            widget.getTag(R.id.markwon_text_extra) as? Map<*, *>

        if (event != null) {
            val Xpos = event.rawX
            val Ypos = event.rawY

            // For example, "a,b" gives [a, b], and empty content gives a single empty string.
            val list = content.split(",")
            val data = PopLinkData(
                list,
                Xpos,
                Ypos,
                agentID = agentId,
                index = index ?: 0,
                extra = guideId as? Map<String, Any>
            )

            TILog.d("LinkxRefSpan", "onClick: $data")
            "TOPIC_BADGE_CLICK".postEvent(data)
        }

    }

    override fun updateDrawState(ds: TextPaint) {
    }
}

private const val TEXT_OFFSET = 20
