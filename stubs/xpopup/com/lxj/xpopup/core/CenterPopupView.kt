// Stand-in for XPopup (com.github.li-xiaojun:XPopup): a popup centred on the screen.
package com.lxj.xpopup.core

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup

open class CenterPopupView(context: Context) : BasePopupView(context) {

    override fun getMaxWidth(): Int =
        if (popupInfo.maxWidth != 0) popupInfo.maxWidth else (resources.displayMetrics.widthPixels * 0.8f).toInt()

    override fun contentLayoutParams(): LayoutParams {
        val w = if (getPopupWidth() > 0) getPopupWidth() else LayoutParams.WRAP_CONTENT
        val h = if (getPopupHeight() > 0) getPopupHeight() else LayoutParams.WRAP_CONTENT
        return LayoutParams(w, h, Gravity.CENTER)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // As the library does: the content takes the width it wants up to getMaxWidth() (a match_parent content takes
        // all of it), the same for the height; a popup width or height that is set is taken as it is.
        val implParams = popupImplView.layoutParams
        popupContentView.measure(
            contentSpec(getPopupWidth(), implParams?.width, getMaxWidth(), measuredWidth),
            contentSpec(getPopupHeight(), implParams?.height, getMaxHeight(), measuredHeight))
    }

    private fun contentSpec(fixed: Int, wanted: Int?, max: Int, available: Int): Int {
        val limit = if (max in 1 until available) max else available
        return when {
            fixed > 0 -> MeasureSpec.makeMeasureSpec(fixed, MeasureSpec.EXACTLY)
            wanted == ViewGroup.LayoutParams.MATCH_PARENT -> MeasureSpec.makeMeasureSpec(limit, MeasureSpec.EXACTLY)
            else -> MeasureSpec.makeMeasureSpec(limit, MeasureSpec.AT_MOST)
        }
    }
}
