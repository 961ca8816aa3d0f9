/*
 * A RecyclerView whose touch scrolling can be switched off. While the flag is false, both touch
 * hooks return false without calling the superclass, so the list neither intercepts nor consumes
 * touches, and they return to the parent views.
 */
package com.belnofen.design.infra.base.ui.components.rv

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class ScrollableRecyclerView : RecyclerView {
    // 记录是否允许滑动
    private var isScrollEnabled = false

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Both shorter constructors chain here, so every instance starts with scrolling enabled
     * despite the field's false initializer.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // 滑动的初始状态设置为true
        isScrollEnabled = true
    }

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        // 使用isScrollEnabled标识决定是否拦截事件
        return if (isScrollEnabled) super.onInterceptTouchEvent(e) else false
    }

    override fun onTouchEvent(e: MotionEvent?): Boolean {
        // 使用isScrollEnabled标识决定是否处理事件
        return if (isScrollEnabled) super.onTouchEvent(e) else false
    }

    fun setScrollEnabled(enabled: Boolean) {
        // 提供外部调用方法设置滑动状态
        isScrollEnabled = enabled
    }
}
