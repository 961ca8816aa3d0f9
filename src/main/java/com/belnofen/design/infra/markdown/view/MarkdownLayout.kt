/*
 * Renders a list of Spanned items as child views, one per index, reusing a child whose type tag
 * matches the item's class name and otherwise taking a view from a per-type cache or from the
 * subclass's getTypeView. Subclasses supply view creation, rendering and cursor span handling.
 * Views that leave the layout are cleared and parked in the cache under their tag, and
 * MarkdownEvent views are notified on recycle and on reuse.
 */
package com.belnofen.design.infra.markdown.view

import android.content.Context
import android.content.res.Resources
import android.text.Spanned
import android.text.SpannedString
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.allViews
import com.belnofen.design.infra.log.TILog
import com.belnofen.design.infra.markdown.R
import com.belnofen.design.infra.markdown.SeniorImageView
import com.belnofen.design.infra.markdown.image.ImageExtras
import io.noties.markwon.image.AsyncDrawableScheduler
import java.lang.ref.WeakReference
import java.util.Deque
import java.util.LinkedList

abstract class MarkdownLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // 缓存每种类型的View
    private val viewCache: MutableMap<String, Deque<WeakReference<View>>> = mutableMapOf()
    /**
     * Once a queue holds 5 entries the oldest is dropped before adding, so no queue exceeds 5.
     */
    private val MAX_CACHE_SIZE = 5

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    /**
     * Caches every tagged view before detaching the children, so the next render can reuse them.
     */
    open fun renderEmpty() {
        this.allViews.forEach {
            addToViewCache(it)
        }
        this.removeAllViews()
    }

    /**
     * Called only for the last non-null item, before that item is rendered into its view.
     */
    abstract fun appendCursorSpan(spanned: Spanned)
    abstract fun removeCursorSpan(spanned: Spanned)

    /**
     * Null entries leave the child at their index untouched but still count toward the size, so
     * when the last entry is null no cursor span is touched.
     */
    @Suppress("UNCHECKED_CAST")
    fun renderSpanned(spannedList: List<Spanned?>, renderCursor: Boolean = true) {
        val size = spannedList.size
        spannedList.forEachIndexed { i, spannedItem ->
            spannedItem?.let {
                // 对于每条消息，复用已有的View
                val view = getChildAt(i)
                if (view != null) {
                    var viewClass = view.getTag(R.id.markwon_view_type)?.toString()
                    if (viewClass == null) {
                        error("Unknown view type: $viewClass")
                    } else {
                        changeSpan(
                            it,
                            i,
                            size,
                            renderCursor
                        )
                        // 如果View类型一样，就复用已有的View
                        if (viewClass == it.javaClass.name) {
                            renderView(it, view)
                            return@let
                        } else {
                            // View类型不一样，拿取新的View
                            val newView = getViewByType(it.javaClass as Class<Spanned>)
                            // 插入新的View
                            addView(newView, i)
                            // 渲染View
                            renderView(it, newView)
                            return@let
                        }
                    }
                } else {
                    // No child exists at this index yet, so a new or cached view is appended after
                    // the existing children.
                    val newView = getViewByType(it.javaClass as Class<Spanned>)
                    addView(newView)
                    changeSpan(
                        it,
                        i,
                        size,
                        renderCursor
                    )
                    renderView(it, newView)
                }
            }
        }
        // With 5 children and 3 items, indices 4 and 3 are removed and both views go into the
        // cache.
        if (childCount > spannedList.size) {
            // 从后往前删除多余的View，避免删除时下标移动
            for (i in this.childCount - 1 downTo spannedList.size) {
                getChildAt(i)?.let {
                    removeView(it)
                    addToViewCache(it)
                }
            }
        }
    }

    /**
     * Acts only for the last index; exceptions from the subclass cursor methods are printed and
     * swallowed so rendering continues.
     */
    private fun changeSpan(
        it: Spanned,
        i: Int,
        size: Int,
        renderCursor: Boolean
    ) {
        if (i == size - 1) {
            // 最后一条消息
            try {
                if (renderCursor) {
                    appendCursorSpan(it)
                } else {
                    removeCursorSpan(it)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    abstract fun renderView(spanned: Spanned, view: View)

    fun renderText(text: String) {
        renderSpanned(listOf(SpannedString.valueOf(text)))
    }

    /**
     * 图片配置更新
     */
    fun updateImageExtras(extras: ImageExtras?) {
        // A null value leaves every image view unchanged.
        if (extras != null) {
            this.allViews.forEach {
                if (it is SeniorImageView) {
                    it.setImageExtras(extras)
                    it.invalidate()
                }
            }
        }
    }

    /**
     * Untagged views are not cached.
     */
    private fun addToViewCache(view: View) {
        (view.getTag(R.id.markwon_view_type))?.toString()?.let { viewClass ->
            if (view is MarkdownEvent) {
                view.onViewRecycled()
            }
            addToViewCache(view, viewClass)
        }
    }

    /**
     * Text views lose pending async drawables and their text, so a cached view keeps nothing from
     * its previous item.
     */
    private fun addToViewCache(view: View, type: String) {
        TILog.d("markdown", "addToViewCache:$view key:$type")
        if (view is TextView) {
            AsyncDrawableScheduler.unschedule(view)
            view.text = null
        }
        if (viewCache.containsKey(type)) {
            var queue = viewCache[type]
            if (queue == null) {
                queue = LinkedList()
                viewCache[type] = queue
            }
            if (queue.size >= MAX_CACHE_SIZE) {
                queue.poll() // 移除最早的
            }
            queue.add(WeakReference(view))
        } else {
            val queue = LinkedList<WeakReference<View>>()
            queue.add(WeakReference(view))
            viewCache[type] = queue
        }
    }

    /**
     * Tags newly created views with the class name so later renders can match them; throws
     * Resources.NotFoundException if the subclass returns null.
     */
    private fun getViewByType(clazz: Class<Spanned>): View {
        getCachedView(clazz.name)?.let {
            if (it is MarkdownEvent) {
                it.onViewReUse()
            }
            TILog.d("markdown", "get view from cache:$it")
            return it
        }
        getTypeView(clazz)?.let {
            TILog.d("markdown", "create new view:$it")
            it.setTag(R.id.markwon_view_type, clazz.name)
            return it
        }
        throw Resources.NotFoundException("can not find view for ${clazz.name}")
    }

    abstract fun getTypeView(clazz: Class<Spanned>): View?

    private fun getCachedView(type: String): View? {
        // If the oldest entry's view was already collected, this returns null and a new view is
        // created, even when newer entries remain.
        return viewCache[type]?.poll()?.get()
    }
}
