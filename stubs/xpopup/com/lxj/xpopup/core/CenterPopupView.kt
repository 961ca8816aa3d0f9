// Stand-in for XPopup (com.github.li-xiaojun:XPopup): a popup centred on the screen.
package com.lxj.xpopup.core

import android.content.Context
import android.view.Gravity

open class CenterPopupView(context: Context) : BasePopupView(context) {

    override fun getMaxWidth(): Int =
        if (popupInfo.maxWidth != 0) popupInfo.maxWidth else (resources.displayMetrics.widthPixels * 0.8f).toInt()

    override fun contentLayoutParams(): LayoutParams {
        val w = if (getPopupWidth() > 0) getPopupWidth() else LayoutParams.WRAP_CONTENT
        val h = if (getPopupHeight() > 0) getPopupHeight() else LayoutParams.WRAP_CONTENT
        return LayoutParams(w, h, Gravity.CENTER)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The content frame is kept within getMaxWidth()/getMaxHeight().
        val maxW = getMaxWidth()
        val maxH = getMaxHeight()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var cw = popupContentView.measuredWidth
        var ch = popupContentView.measuredHeight
        if ((maxW in 1 until cw) || (maxH in 1 until ch)) {
            if (maxW in 1 until cw) cw = maxW
            if (maxH in 1 until ch) ch = maxH
            popupContentView.measure(MeasureSpec.makeMeasureSpec(cw, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(ch, MeasureSpec.AT_MOST))
        }
    }
}
