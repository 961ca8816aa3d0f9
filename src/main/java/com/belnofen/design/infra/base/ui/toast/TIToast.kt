/*
 * Draws a toast-style message inside a parent view group rather than in its own window. A
 * full-size FrameLayout overlay is added to parent, and the toast layout is inflated into it and
 * centred using the display size. show reuses an existing overlay, only replacing the text and
 * recentring. Either way it restarts a 1000 ms delayed message 0 on handle. handleMessage and
 * detach both remove the overlay through hide.
 */
package com.belnofen.design.infra.base.ui.toast

import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.belnofen.design.infra.base.ui.R
import com.belnofen.design.infra.base.ui.components.TIBaseTipView
import com.belnofen.design.infra.common.utils.displayHeight
import com.belnofen.design.infra.common.utils.displayWidth

class TIToast : TIBaseTipView() {

    var view: android.view.View? = null

    /**
     * Clearing content makes the next show build a fresh overlay instead of updating a removed
     * one.
     */
    private fun hide() {
        if (content != null) {
            parent?.removeView(content)
            content = null
        }
    }

    /**
     * Centres by margins after measuring: on a display 2000 px tall, a view 100 px tall gets
     * topMargin 1000 - 50 = 950. The same applies to width and leftMargin.
     */
    private fun position() {
        measureWindow()
        val layoutParams = view?.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = displayHeight() / 2 - (view?.measuredHeight ?: 0) / 2
        layoutParams.leftMargin = displayWidth() / 2 - (view?.measuredWidth ?: 0) / 2
        view?.layoutParams = layoutParams
    }

    private fun updateMessage(message: String) {
        val view = content?.findViewById<TextView>(R.id.toast_message)
        view?.text = message
    }

    override fun detach() {
        super.detach()
        hide()
    }

    override fun handleMessage(msg: Message): Boolean {
        hide()
        return super.handleMessage(msg)
    }

    fun show(message: String) {
        // Without a parent there is nowhere to attach the overlay, so the call does nothing.
        if (parent == null) return


        // 如果正在显示，就只更新文本
        if (content != null) {
            updateMessage(message)
            position()
            // Dropping the pending message before resending makes the hide fire 1000 ms after the
            // latest show, not the first.
            handle.apply {
                removeMessages(0)
                sendEmptyMessageDelayed(0, 1000L)
            }
            return
        }

        // The overlay matches the parent's size, so the margins set in position are measured from
        // the parent's top-left corner.
        content = FrameLayout(parent!!.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        parent?.addView(content)

        view = LayoutInflater.from(parent!!.context).inflate(R.layout.toast_top_innovation, content, false)
        // MarginLayoutParams are set here because position casts the view's layoutParams to that
        // type to write the margins.
        view!!.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        content?.addView(view)

        updateMessage(message)
        position()

        handle.apply {
            removeMessages(0)
            sendEmptyMessageDelayed(0, 1000L)
        }
    }
}
