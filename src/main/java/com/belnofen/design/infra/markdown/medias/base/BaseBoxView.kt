/*
 * Shows the media items of one markdown box span in a RecyclerView, with the items loaded from
 * MarkdownCache by the span's keyId. render() drops repeated calls, clears the adapter, then posts
 * renderSpan(). renderSpan() either shows a skeleton or sizes both this view and the BoxAdapter as
 * width times a ratio, where the ratio depends on the item count. onSizeChanged() reads that count
 * back from dataSize so a new width gets the same ratio. Touch dispatch decides for each gesture
 * whether the grandparent may intercept it.
 */
package com.belnofen.design.infra.markdown.medias.base

import android.content.Context
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

import com.belnofen.design.infra.common.utils.displayWidth
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.log.TILog
import com.belnofen.design.infra.markdown.data.RichBase
import com.belnofen.design.infra.markdown.image.ImageBoxSpan
import com.belnofen.design.infra.markdown.medias.MarkdownCache
import com.belnofen.design.infra.markdown.view.MarkdownEvent

import kotlin.math.abs

/**
 * createAdapter() runs while this base constructor is still running, so an override must not read
 * properties of its own subclass, which are not initialized yet.
 */
abstract class BaseBoxView<T : RichBase>(context: Context) : RecyclerView(context), MarkdownEvent {
    private val placeholderData = mutableListOf<T>()

    /**
     * Item count from the last non-placeholder render, and 0 after an empty one; onSizeChanged()
     * uses it to pick between oneRadio and radio.
     */
    private var dataSize = 0

    /**
     * Starts at the display width; onSizeChanged() replaces it with the measured width, never
     * below minWidth.
     */
    private var screenWidth = displayWidth()

    val boxAdapter: BoxAdapter<T> = createAdapter()

    init {
        // The layout manager comes from the adapter, so the subclass's initLayoutManager() decides
        // how the items are arranged.
        layoutManager = boxAdapter.getLayoutManager()
        adapter = boxAdapter
    }

    /**
     * Height-to-width ratio for several items and for the skeleton: a width of 1080 gives (1080 *
     * 0.4477612).toInt() = 483.
     */
    open val radio = 0.4477612f
    /**
     * Ratio for exactly one item: a width of 1080 gives (1080 * 0.5625).toInt() = 607.
     */
    open val oneRadio = 9 / 16F
    open val minWidth = 180.dp2px()

    var clickListener: OnBoxItemClickListener<T>? = null

    //true 让父类不拦截事件  false 让父类拦截事件
    private var disallow = true
    private var downX: Float = 0F
    private var downY: Float = 0F
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (!disallow || event == null) {
            return super.dispatchTouchEvent(event)
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                // Each gesture starts with the grandparent blocked from intercepting, so this list
                // gets the first moves.
                parent?.parent?.requestDisallowInterceptTouchEvent(true)

            }

            MotionEvent.ACTION_MOVE -> {
                // The flag is true while |dy| < |dx|, so horizontal drags stay here and vertical
                // ones go to the grandparent; when dx is 0 it divides by 1, so dy = 0.5 still
                // counts as horizontal.
                val x = event.x - downX
                val y = event.y - downY
                //计算角度，如果大于45°则认为是垂直滑动
                val flag = abs(y) / (if (x == 0F) 1F else abs(x)) < 1F
                //垂直滑动，允许父类拦截
                parent.parent.requestDisallowInterceptTouchEvent(flag)
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                //抬起后父类允许拦截
                parent?.parent?.requestDisallowInterceptTouchEvent(false)

            }

        }
        return super.dispatchTouchEvent(event)
    }


    abstract fun createAdapter(): BoxAdapter<T>

    /**
     * Hook for subclasses to filter or reorder cached items; returning null or an empty list hides
     * the box.
     */
    open fun handleData(data: List<T>?): List<T>? {
        return data
    }


    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Reacts only to a real width change that differs from the stored width; a width of 100
        // below a minWidth of 180dp is raised to minWidth.
        if (w != oldw && screenWidth != w) {
            screenWidth = if (w >= minWidth) w else minWidth
            // Posted so that the adapter sizing and the layoutParams changes run after this size
            // callback returns, not during it.
            post(Runnable {
                val ratio = when (dataSize) {
                    1 -> oneRadio
                    else -> radio
                }
                boxAdapter.onSizeChanged(screenWidth, (screenWidth * ratio).toInt())
                val params = layoutParams
                params.width = screenWidth
                params.height = (screenWidth * ratio).toInt()
                TILog.d("senior", "width1= $w oldw= $oldw height= ${params.height}")
            })
        }

        super.onSizeChanged(w, h, oldw, oldh)
    }


    /**
     * Only logs; BoxContainerView resets the visibility after calling this.
     */
    override fun onViewRecycled() {
        TILog.d("senior", "markdown onViewRecycled")
    }

    override fun onViewReUse() {
    }


    fun setOnItemClickListener(listener: OnBoxItemClickListener<T>?) {
        this.clickListener = listener
    }

    var lastImageBoxSpan: ImageBoxSpan? = null
    open fun render(imageSpan: ImageBoxSpan, text: String? = "") {
        // A placeholder that arrives while a placeholder is already shown is ignored.
        if (imageSpan.isPlaceholder()) {
            if (lastImageBoxSpan?.isPlaceholder() == true) {
                return
            }
        }
        // A real span whose descExtras keyId matches the keyId of the last span's extras is
        // treated as already rendered and skipped.
        if (lastImageBoxSpan?.extras != null) {
            val lastKeyId = lastImageBoxSpan?.extras?.keyId
            if (lastKeyId == imageSpan.descExtras.keyId && !imageSpan.isPlaceholder()) {
                return
            }
        }
        // Clears the items at once, so old media do not stay visible until the posted renderSpan()
        // runs.
        boxAdapter.setData(mutableListOf())
        TILog.d("senior", "render video $imageSpan")
        lastImageBoxSpan = imageSpan


        post {
            this@BaseBoxView.renderSpan(imageSpan)
        }
    }

    abstract fun showBox(visable: Boolean)

    @Suppress("Unchecked_cast")
    private fun renderSpan(imageSpan: ImageBoxSpan) {
        if (imageSpan.isPlaceholder()) {
            //展示骨架屏
            boxAdapter.onSizeChanged(screenWidth, (screenWidth * radio).toInt())
            boxAdapter.setData(mutableListOf(), true)
            return
        }
        val descExtras = imageSpan.descExtras
        if (descExtras != null) {
            val keyId = descExtras.keyId
            if (keyId != null) {
                // The cast to List<T> checks only that the value is a List; its elements are not
                // checked because of erasure, and any other type becomes null.
                val data = MarkdownCache.get.markdownBoxCache.get(keyId)
                val handleData = handleData(data as? List<T>)
                if (!handleData.isNullOrEmpty()) {
                    showBox(true)
                    TILog.d("senior", "render data ${handleData.size}")
                    dataSize = handleData.size
                    when (dataSize) {
                        1 -> {
                            layoutParams.width = screenWidth
                            layoutParams.height = (screenWidth * oneRadio).toInt()
                            boxAdapter.onSizeChanged(screenWidth, (screenWidth * oneRadio).toInt())
                        }

                        else -> {
                            layoutParams.width = screenWidth
                            layoutParams.height = (screenWidth * radio).toInt()
                            boxAdapter.onSizeChanged(screenWidth, (screenWidth * radio).toInt())
                        }
                    }
                } else {
                    showBox(false)

                    TILog.d("senior", "render data empty")
                    dataSize = 0
                }

                // If handleData is null, setData() returns early and the list emptied by render()
                // stays empty.
                boxAdapter.setData(handleData)
            }
        }

        // A span without descExtras hides the box; a null keyId only leaves the emptied list.
        if (descExtras == null) {
            showBox(false)
            TILog.d("senior", "render data empty")
        }
    }
}
