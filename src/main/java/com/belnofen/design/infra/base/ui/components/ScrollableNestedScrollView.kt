/*
 * A NestedScrollView whose touch scrolling can be turned off through isScrollEnabled, with no
 * change to programmatic scrolling.
 */
package com.belnofen.design.infra.base.ui.components

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

/**
 * 支持可启用/禁用滚动功能的自定义ScrollView
 * 通过isScrollEnabled属性控制是否允许滚动
 */
class ScrollableNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {
    
    /**
     * 是否允许滚动
     * 值为true时允许滚动，false时禁止滚动
     */
    var isScrollEnabled = true
    
    /**
     * 处理触摸事件拦截
     * 当isScrollEnabled为false时，不拦截触摸事件
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Returning false means a gesture is never taken away from child views, so children keep
        // receiving move events while scrolling is disabled.
        return if (isScrollEnabled) {
            super.onInterceptTouchEvent(ev)
        } else {
            false
        }
    }
    
    /**
     * 处理触摸事件
     * 当isScrollEnabled为false时，不处理触摸事件
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (isScrollEnabled) {
            super.onTouchEvent(ev)
        } else {
            // Returning false on the down event means this view receives no further events of that
            // gesture.
            false
        }
    }
}
