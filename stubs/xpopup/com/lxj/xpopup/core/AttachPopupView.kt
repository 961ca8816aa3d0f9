// Stand-in for XPopup (com.github.li-xiaojun:XPopup): a popup placed below (or above) PopupInfo.atView.
package com.lxj.xpopup.core

import android.content.Context
import android.view.Gravity

open class AttachPopupView(context: Context) : BasePopupView(context) {

    /** Extra space between the anchor and the popup, in px. */
    @JvmField protected var defaultOffsetY: Int = 0
    @JvmField protected var defaultOffsetX: Int = 0

    override fun contentLayoutParams(): LayoutParams =
        LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START)

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val anchor = popupInfo.atView ?: return
        val at = IntArray(2).also { anchor.getLocationOnScreen(it) }
        val me = IntArray(2).also { getLocationOnScreen(it) }
        val w = popupContentView.measuredWidth
        val h = popupContentView.measuredHeight
        // Right-aligned with the anchor when the anchor sits in the right half, else left-aligned.
        var x = if (at[0] + anchor.width / 2 > width / 2) at[0] + anchor.width - w else at[0]
        x = (x - me[0] + popupInfo.offsetX + defaultOffsetX).coerceIn(0, (width - w).coerceAtLeast(0))
        var y = at[1] - me[1] + anchor.height + popupInfo.offsetY + defaultOffsetY
        if (y + h > height) y = (at[1] - me[1] - h - popupInfo.offsetY - defaultOffsetY).coerceAtLeast(0)
        popupContentView.layout(x, y, x + w, y + h)
    }
}
