// Stand-in for XPopup (com.github.li-xiaojun:XPopup): a popup along the bottom edge of the screen.
package com.lxj.xpopup.core

import android.content.Context
import android.view.Gravity

/**
 * No drag handling, so enableDrag changes nothing, unlike the library's bottom popup, which can be
 * dragged down to dismiss.
 */
open class BottomPopupView(context: Context) : BasePopupView(context) {

    override fun contentLayoutParams(): LayoutParams {
        val h = if (getPopupHeight() > 0) getPopupHeight() else LayoutParams.WRAP_CONTENT
        return LayoutParams(LayoutParams.MATCH_PARENT, h, Gravity.BOTTOM)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val maxH = getMaxHeight()
        if (maxH in 1 until popupContentView.measuredHeight) {
            popupContentView.measure(MeasureSpec.makeMeasureSpec(popupContentView.measuredWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(maxH, MeasureSpec.EXACTLY))
        }
    }
}
