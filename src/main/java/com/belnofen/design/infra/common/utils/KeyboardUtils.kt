/*
 * Small helpers for the soft keyboard: one hides it for a view's window, one resizes an activity's
 * content to the area the keyboard leaves visible.
 */
package com.belnofen.design.infra.common.utils

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout

object KeyboardUtils {

    @JvmStatic
    fun hideSoftInput(view: View?) {
        view ?: return
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * For full-screen windows that do not resize for the keyboard: the content's height follows
     * the visible area, so the focused input stays above the keyboard.
     */
    @JvmStatic
    fun fixAndroidBug5497(activity: Activity) {
        val content = activity.findViewById<FrameLayout>(android.R.id.content) ?: return
        val child = content.getChildAt(0) ?: return
        val params = child.layoutParams
        var last = 0
        child.viewTreeObserver.addOnGlobalLayoutListener {
            val r = Rect()
            child.getWindowVisibleDisplayFrame(r)
            val usable = r.bottom
            // Acting only when the bottom edge changes stops the relayout below from retriggering
            // itself.
            if (usable != last) {
                val full = child.rootView.height
                // A hidden strip over a quarter of the root counts as keyboard: root 2000 and
                // bottom 1200 hide 800, more than 500, so the height becomes 1200.
                params.height = if (full - usable > full / 4) usable else ViewGroup.LayoutParams.MATCH_PARENT
                child.requestLayout()
                last = usable
            }
        }
    }
}
