/*
 * A ViewPager whose swiping can be switched off, which suppresses its touch handling and reports
 * that it cannot scroll in any direction. Exceptions thrown by the pager's own touch handling are
 * printed and treated as unhandled. The one-argument setCurrentItem uses a stored smooth-scroll
 * preference.
 */
package com.belnofen.design.infra.base.ui.components

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class LocalViewPager : ViewPager {
    /**
     * Starts as true and only ever changes to false, through disableLeftRightScroll.
     */
    private var isEnableScroll = true
    private var smoothScroll = true

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Reports the flag for every direction, so with swiping disabled nested scrolling checks see
     * this pager as unscrollable.
     */
    override fun canScrollHorizontally(direction: Int): Boolean {
        return this.isEnableScroll
    }

    override fun canScrollVertically(direction: Int): Boolean {
        return this.isEnableScroll
    }

    fun canSmoothScroll(yes: Boolean) {
        smoothScroll = yes
    }

    fun disableLeftRightScroll() {
        isEnableScroll = false
    }

    /**
     * Returning false when disabled means the pager never intercepts touches, leaving them to its
     * children.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!isEnableScroll) {
            return false
        }
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception from super's handling is printed, and the event counts as not
            // intercepted.
            false
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!isEnableScroll) {
            return false
        }
        return try {
            super.onTouchEvent(ev)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        super.setCurrentItem(item, smoothScroll)
    }

    /**
     * Uses the flag set by canSmoothScroll rather than the default animated change.
     */
    override fun setCurrentItem(item: Int) {
        super.setCurrentItem(item, smoothScroll)
    }
}
