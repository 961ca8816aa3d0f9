/*
 * Shared base for tip popups: it keeps a main-looper Handler that calls back into this object's
 * handleMessage, the ViewGroup passed to attach, and a content FrameLayout that measureWindow
 * sizes against the display. detach drops pending messages with what 0, and handleMessage consumes
 * every message without acting on it.
 */
package com.belnofen.design.infra.base.ui.components

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.belnofen.design.infra.common.utils.displayHeight
import com.belnofen.design.infra.common.utils.displayWidth

abstract class TIBaseTipView : Handler.Callback {

    lateinit var handle: Handler

    var parent: ViewGroup? = null

    var content: FrameLayout? = null

    init {
        handle = Handler(Looper.getMainLooper(), this)
    }

    /**
     * Walks up through View ancestors and returns the first FrameLayout whose id is
     * android.R.id.content; otherwise it returns the topmost FrameLayout seen, or null if there is
     * none.
     */
    private fun findSuitableParent(view: View?): ViewGroup? {
        var fallback: ViewGroup? = null
        var view = view
        do {
            if (view is FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    return view
                } else {
                    fallback = view
                }
            }
            if (view != null) {
                val parent = view.parent
                view = if (parent is View) parent else null
            }
        } while (view != null)
        return fallback
    }

    fun attach(view: View) {
        // The cast throws ClassCastException when view is not a ViewGroup.
        parent = view as ViewGroup
    }

    open fun detach() {
        handle.removeMessages(0)
    }

    fun measureWindow() {
        // AT_MOST lets content measure smaller than the display but never larger.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(displayWidth(), View.MeasureSpec.AT_MOST)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(displayHeight(), View.MeasureSpec.AT_MOST)
        content?.measure(widthSpec, heightSpec)
    }

    override fun handleMessage(msg: Message): Boolean {
        return true;
    }
}
