/*
 * Detects the soft keyboard by comparing the window's visible frame with the root height on every
 * global layout, then resizes this layout to the visible height. A state flag means listeners hear
 * only show and hide transitions, never repeats. The layout listener is added once, from a
 * constructor or from onAttachedToWindow, and is removed on detach so that a later attach adds it
 * again.
 */
package com.belnofen.design.infra.base.ui.components

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout

class KeyboardConstraintLayout : ConstraintLayout {
    private var keyboardShow = false
    /**
     * Guards against registering globalLayoutListener twice, since init runs both at construction
     * and on attach.
     */
    private var addLayoutListener = false
    private val listeners: MutableList<KeyboardConstraintListener> =
        ArrayList<KeyboardConstraintListener>()

    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        possiblyResize()
    }
    private var lastBottom = 0

    constructor(context: Context) : super(context) {
        init()
    }


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        init()
    }

    private fun init() {
        if (!addLayoutListener) {
            viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
            addLayoutListener = true
        }
    }

    private fun notifyKeyboardStateChange(show: Boolean, height: Int) {
        for (listener in listeners) {
            listener.onKeyboardStateChange(show, height)
        }
    }

    private fun onKeyboardHeightHide(height: Int) {
        // Notifies only on a shown-to-hidden transition.
        if (!keyboardShow) {
            return
        }
        keyboardShow = false
        notifyKeyboardStateChange(false, height)
    }

    private fun onKeyboardHeightShow(height: Int) {
        if (keyboardShow) {
            return
        }
        keyboardShow = true
        notifyKeyboardStateChange(true, height)
    }

    /**
     * Acts only when the visible bottom moved, which also stops the loop caused by its own
     * setLayoutParams triggering another layout. Example: root height 2000 and visible bottom 1200
     * give a keyboard of 800, above the 15% threshold of 300, so listeners hear "show" and the
     * height becomes 1200.
     */
    private fun possiblyResize() {
        val r = Rect()
        getWindowVisibleDisplayFrame(r)
        if (lastBottom != r.bottom) {
            lastBottom = r.bottom

            val totalHeight = rootView.height
            val keyboardHeight = totalHeight - r.bottom

            val layoutParams = layoutParams
            // This always equals r.bottom, the visible frame's bottom edge.
            layoutParams.height = totalHeight - keyboardHeight

            if (keyboardHeight > totalHeight * 0.15) {
                onKeyboardHeightShow(keyboardHeight)
            } else {
                onKeyboardHeightHide(keyboardHeight)
            }
            setLayoutParams(layoutParams)
        }
    }

    fun addKeyboardConstraintListener(listener: KeyboardConstraintListener) {
        // Ignores duplicates, so each listener is notified once per change.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    val isKeyboardShow: Boolean
        get() = keyboardShow

    override fun onAttachedToWindow() {
        init()
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        // Resetting the flag lets onAttachedToWindow register the listener again.
        addLayoutListener = false
        super.onDetachedFromWindow()
    }

    fun removeKeyboardConstraintListener(listener: KeyboardConstraintListener) {
        listeners.remove(listener)
    }
}
