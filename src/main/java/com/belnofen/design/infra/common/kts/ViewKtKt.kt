/*
 * Extension helpers for Android views: animated height changes for RecyclerView and plain views,
 * visibility toggles, keyboard control, touch hit-testing, system-bar insets, text styling,
 * tinting and gesture listeners. The size animations share one pattern. They pin the current pixel
 * size in the layout params, make or defer the change, animate the params frame by frame, and then
 * usually restore WRAP_CONTENT. Steps that need a measured or laid-out view are deferred with post
 * so they run after the next layout pass. The one piece of shared mutable state is the top-level
 * lastClickTime, which clickNoRepeat reads and writes.
 */
@file:JvmName("ViewKtKt")

package com.belnofen.design.infra.common.kts

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

import com.belnofen.design.infra.log.TILog

/**
 * Timestamp in milliseconds of the last click accepted by clickNoRepeat; 0 means no click yet.
 * Every view using clickNoRepeat shares this one value, so a click on one view also blocks clicks
 * on the others for the interval.
 */
var lastClickTime = 0L

/**
 * Drives rv's layoutParams.height from fromH to toH and requests a layout on every frame. onEnd
 * runs from onAnimationEnd, which the animator also calls after a cancel.
 */
private fun animateRvHeight(rv: RecyclerView, fromH: Int, toH: Int, duration: Long, onEnd: () -> Unit) {
    val anim = ValueAnimator.ofInt(fromH, toH)
    anim.duration = duration
    anim.interpolator = DecelerateInterpolator()
    anim.addUpdateListener {
        val lp = rv.layoutParams
        lp.height = it.animatedValue as Int
        rv.requestLayout()
    }
    anim.addListener(object : android.animation.AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            onEnd()
        }
    })
    anim.start()
}

/**
 * Shrinks the list down to the bottom of one laid-out child, then runs adapterAction, restores
 * WRAP_CONTENT and runs postAction. Every fallback path still runs both actions, so callers can
 * rely on their data change happening.
 */
fun RecyclerView.animateCollapse(removedPosition: Int = 1, adapterAction: () -> Unit, postAction: () -> Unit = {},
duration: Long = 500L) {
    val fromH = height
    // Height 0 means the list has no layout yet, and a position of 0 or less maps to no child.
    // Both actions run at once, and the layout params are left untouched.
    if (fromH <= 0 || removedPosition <= 0) {
        adapterAction()
        postAction()
        return
    }
    // Pinning the height to its current pixel value stops the list from resizing on its own while
    // the animation drives it.
    layoutParams.height = fromH
    requestLayout()
    // Deferred so the pinned height has been applied before children are inspected.
    post {
        val lm = layoutManager
        if (lm == null) {
            adapterAction()
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            requestLayout()
            postAction()
            return@post
        }
        // removedPosition counts attached children starting at 1, not adapter positions, and is
        // clamped to the children present. For example, removedPosition 3 with 2 children gives
        // index 1.
        val childIndex = (removedPosition - 1).coerceIn(0, maxOf(childCount - 1, 0))
        val targetChild = getChildAt(childIndex)
        if (targetChild == null) {
            adapterAction()
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            requestLayout()
            postAction()
            return@post
        }
        // The decorated bottom includes item decorations, so the list shrinks to just below that
        // child's decoration.
        val targetBottom = lm.getDecoratedBottom(targetChild)
        // A bottom at or below 0, or at or beyond the current height, leaves nothing to shrink to.
        // For example, fromH 600 with targetBottom 600 skips the animation.
        if (targetBottom <= 0 || targetBottom >= fromH) {
            adapterAction()
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            requestLayout()
            postAction()
            return@post
        }
        // For example, fromH 600 and targetBottom 400 animate 600→400. Only after that does
        // adapterAction change the data, so rows vanish once the space is already gone.
        animateRvHeight(this, fromH, targetBottom, duration) {
            adapterAction()
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            requestLayout()
            postAction()
        }
    }
}

/**
 * Grows the list from its current height to its new content height after adapterAction adds data,
 * then restores WRAP_CONTENT and runs postAction.
 */
fun RecyclerView.animateExpand(adapterAction: () -> Unit, postAction: () -> Unit = {},
duration: Long = 500L) {
    val fromH = height
    if (fromH <= 0) {
        adapterAction()
        postAction()
        return
    }
    layoutParams.height = fromH
    requestLayout()
    // The data change happens while the height is pinned, so the new rows are bound without the
    // list visibly jumping.
    adapterAction()
    post {
        // Measuring with the real width and an unspecified height gives the height the content
        // wants after the change.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        measure(widthSpec, heightSpec)
        // maxOf keeps the target from ever being below the starting height. For example, fromH 300
        // with a measured 700 animates 300→700, while a measured 200 ends without animating.
        val targetH = maxOf(measuredHeight, fromH)
        if (targetH <= fromH) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            requestLayout()
            postAction()
            return@post
        }
        animateRvHeight(this, fromH, targetH, duration) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            requestLayout()
            postAction()
        }
    }
}

/**
 * Height the image would take when scaled to fill the view's width, keeping the drawable's aspect
 * ratio. Returns 0 with no drawable or a drawable without intrinsic size.
 */
private fun calculateImageViewDisplayHeight(imageView: ImageView): Int {
    val drawable = imageView.drawable ?: return 0
    val dw = drawable.intrinsicWidth.toFloat()
    val dh = drawable.intrinsicHeight.toFloat()
    if (dw <= 0 || dh <= 0) return 0
    // Uses the laid-out width, then the measured width. When both are 0, the view is measured
    // against its parent's width (AT_MOST), and that measured height is returned directly,
    // ignoring the scale type.
    val containerW = if (imageView.width > 0) imageView.width else imageView.measuredWidth
    if (containerW <= 0) {
        val wSpec = View.MeasureSpec.makeMeasureSpec(imageView.parentWidth(), View.MeasureSpec.AT_MOST)
        val hSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        imageView.measure(wSpec, hSpec)
        return imageView.measuredHeight
    }
    return when (imageView.scaleType) {
        // FIT_XY stretches to the view's bounds, so the view's own height is the displayed height.
        ImageView.ScaleType.FIT_XY -> imageView.height
        else -> {
            // For example, a 200×100 drawable in a 400-wide view gives scale 2 and a height of
            // 200.
            val scale = containerW / dw
            (dh * scale).toInt()
        }
    }
}

/**
 * Mirror of calculateImageViewDisplayHeight along the other axis. For example, a 200×100 drawable
 * in a 300-high view gives scale 3 and a width of 600. With no size known, the view is measured
 * against its parent's height.
 */
private fun calculateImageViewDisplayWidth(imageView: ImageView): Int {
    val drawable = imageView.drawable ?: return 0
    val dw = drawable.intrinsicWidth.toFloat()
    val dh = drawable.intrinsicHeight.toFloat()
    if (dw <= 0 || dh <= 0) return 0
    val containerH = if (imageView.height > 0) imageView.height else imageView.measuredHeight
    if (containerH <= 0) {
        val wSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val hSpec = View.MeasureSpec.makeMeasureSpec(imageView.parentHeight(), View.MeasureSpec.AT_MOST)
        imageView.measure(wSpec, hSpec)
        return imageView.measuredWidth
    }
    return when (imageView.scaleType) {
        ImageView.ScaleType.FIT_XY -> imageView.width
        else -> {
            val scale = containerH / dh
            (dw * scale).toInt()
        }
    }
}

fun View.clickNoRepeat(interval: Long = 500, action: (View) -> Unit) {
    setOnClickListener {
        val now = System.currentTimeMillis()
        // With interval 500, clicks at 1000, 1300 and 1500 ms run, are ignored and run
        // respectively, since 1500−1000 = 500 meets the bound.
        if (lastClickTime == 0L || now - lastClickTime >= interval) {
            lastClickTime = now
            action(it)
        }
    }
}

/**
 * Animates the height from the measured height to 0 and sets GONE once 0 is reached. The height
 * param stays at 0 afterwards, and expand starts from 0 for a GONE view.
 */
fun View.collapse(duration: Long = 500, onUpdate: ((Int) -> Unit)? = null) {
    // A view that is already GONE is skipped, so onUpdate is never called for it.
    if (isGone()) return
    val va = ValueAnimator.ofInt(measuredHeight, 0)
    va.duration = duration
    va.addUpdateListener {
        val updatedSize = it.animatedValue as Int
        val layoutParams = layoutParams
        layoutParams.height = updatedSize
        this@collapse.layoutParams = layoutParams
        TILog.d("View.collapse:----------updateSize>> $updatedSize")
        onUpdate?.invoke(updatedSize)
        if (updatedSize == 0) visibility = View.GONE
    }
    va.start()
}

/**
 * 展开
 */
fun View.expand(duration: Long = 500, initSize: Int? = null, target: Int? = null, orientation: Orientation = Orientation.VERTICAL, onComplete: (() -> Unit)? = null) {
    // 如果是隐藏状态，初始大小就是 0，否则取当前大小；传入 initSize 时以其为准
    val initSize = (if (isGone()) 0 else if (orientation == Orientation.VERTICAL) height else width).let {
        // An explicit initSize overrides the computed start size, which is 0 when GONE or
        // otherwise the current height or width along the chosen orientation.
        if (initSize != null) {
            TILog.d("View.expand:----------initSize>> $initSize")
            initSize
        } else {
            it
        }
    }
    // The start size is applied before the view becomes VISIBLE, so it appears at that size rather
    // than at full size.
    val layoutParams = layoutParams
    if (orientation == Orientation.VERTICAL) {
        layoutParams.height = initSize
    } else {
        layoutParams.width = initSize
    }
    this@expand.layoutParams = layoutParams

    visibility = View.VISIBLE

    // Measuring waits for the next frame so the view's width or height on the fixed axis is known.
    post {

        // An explicit target is used as given. ImageViews use their scaled display size. Other
        // views are measured with the fixed axis EXACTLY and the growing axis UNSPECIFIED.
        val targetSize = target ?: (if (this is ImageView) {
            if (orientation == Orientation.VERTICAL) {
                calculateImageViewDisplayHeight(this)
            } else {
                calculateImageViewDisplayWidth(this)
            }
        } else {
            // 测量自身大小
            measure(
                View.MeasureSpec.makeMeasureSpec(if (orientation == Orientation.VERTICAL) width else 0, if (orientation == Orientation.VERTICAL) View.MeasureSpec.EXACTLY else View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(if (orientation == Orientation.VERTICAL) 0 else height, if (orientation == Orientation.VERTICAL) View.MeasureSpec.UNSPECIFIED else View.MeasureSpec.EXACTLY)
            )
            // 目标大小
            (if (orientation == Orientation.VERTICAL) measuredHeight else measuredWidth)
        })

        TILog.d("View.expand:----------target>> ${if (orientation == Orientation.VERTICAL) "Height" else "Width"}:---------${targetSize}")

        // Each frame writes the animated value into width or height and reassigns layoutParams,
        // which makes the view lay out again.
        val va = ValueAnimator.ofInt(initSize, targetSize).apply {
            addUpdateListener {
                val updateSize = it.animatedValue as Int
                val updateParams = this@expand.layoutParams
                if (orientation == Orientation.VERTICAL) {
                    updateParams.height = updateSize
                } else {
                    updateParams.width = updateSize
                }
                this@expand.layoutParams = updateParams
            }
            this.duration = duration
            addListener(object : AnimatorListenerAdapter() {

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // 未指定目标大小时，结束后恢复为 WRAP_CONTENT
                    if (target == null) {
                        // Runs only when no target was passed. With an explicit target, the view
                        // keeps that fixed pixel size after the animation.
                        val endParams = this@expand.layoutParams
                        if (orientation == Orientation.VERTICAL) {
                            endParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        } else {
                            endParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                        }
                        this@expand.layoutParams = endParams
                    }

                    onComplete?.invoke()
                }
            })
            start()
        }

        // Alpha is animated to 1 alongside the size, starting from whatever alpha the view
        // currently has.
        animate().alpha(1f).setDuration(duration).start()
    }
}

/**
 * Depth-first search for the deepest descendant whose on-screen bounds contain the event's raw
 * screen point. Siblings are checked in child-index order, and the first hit wins. Returns null
 * for a non-ViewGroup or when no child is hit.
 */
fun View.findChildHitByPosition(event: MotionEvent): View? {
    if (this !is ViewGroup) return null

    val count = childCount
    repeat(count) { i ->
        val child = getChildAt(i)
        val isPointInView =  isTouchPointInView(child, event.rawX, event.rawY)
        if (isPointInView) {
            // A hit child that has no hit descendant is itself returned.
            val findView = child.findChildHitByPosition(event)
            if (findView != null) return findView
            return child
        }
    }
    return null
}

/**
 * Walks up the parent chain and returns the first FrameLayout whose id is android.R.id.content.
 * Otherwise it returns the outermost FrameLayout seen, because each one found overwrites fallback,
 * or null when there is none.
 */
fun View.findSuitableParent(): ViewGroup? {
    var view: View? = this
    var fallback: ViewGroup? = null
    do {
        if (view is FrameLayout) {
            if (view.id == android.R.id.content) {
                // 如果是 DecorView 的 content, 那么就返回
                return view
            } else {
                // 否则，先做为一个 fallback
                fallback = view
            }
        }

        view = view?.parent as? View
    } while (view != null)
    // 找不到的话，则 fallback 出场
    return fallback
}

/**
 * Compares a raw screen point with the view's screen rectangle. All four edges count as inside.
 */
private fun isTouchPointInView(view: View, x: Float, y: Float): Boolean {
    val location = IntArray(2)
    view.getLocationOnScreen(location)
    val left = location[0]
    val top = location[1]
    val right = left + view.width
    val bottom = top + view.height
    // point is inside view bounds
    return x in left.toFloat()..right.toFloat() && y >= top && y <= bottom
}

/**
 * Attaches the context as lifecycle, ViewModel-store and saved-state owner of this view's tree. A
 * context that does not implement all three interfaces throws ClassCastException at the failing
 * cast. A null receiver does nothing.
 */
fun View?.fixTree(context: Context) {
    this?.let { it.setViewTreeLifecycleOwner(context as LifecycleOwner) }
    this?.let { it.setViewTreeViewModelStoreOwner(context as ViewModelStoreOwner) }
    this?.let { it.setViewTreeSavedStateRegistryOwner(context as SavedStateRegistryOwner) }
}

/**
 * Bottom system-bar inset from the root window insets. Returns 0 before the view is attached, when
 * no insets exist yet.
 */
fun View.getNavigationBarHeight(): Int {
    val insets = ViewCompat.getRootWindowInsets(this)
    return insets?.getInsets(WindowInsetsCompat.Type.systemBars())?.bottom ?: 0
}

fun View.getStatusBarHeight(): Int {
    val insets = ViewCompat.getRootWindowInsets(this)
    return insets?.getInsets(WindowInsetsCompat.Type.systemBars())?.top ?: 0
}

/**
 * Reads status and navigation bar heights in one lookup. When no insets exist yet, both are 0 and
 * systemBars keeps its default.
 */
fun View.getSystemBarsInfo(): SystemBarsInfo {
    val insets = ViewCompat.getRootWindowInsets(this) ?: return SystemBarsInfo(statusBarHeight = 0, navigationBarHeight = 0)
    val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
    return SystemBarsInfo(statusBarHeight = bars.top, navigationBarHeight = bars.bottom, systemBars = bars)
}

/**
 * Calls back at once when insets already exist. Otherwise it waits for the next insets dispatch.
 */
fun View.getSystemBarsInfoAsync(callback: (SystemBarsInfo) -> Unit) {
    val insets = ViewCompat.getRootWindowInsets(this)
    if (insets != null) {
        callback(getSystemBarsInfo())
        return
    }
    // 仅消费一次后移除监听器
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, ins ->
        val bars = ins.getInsets(WindowInsetsCompat.Type.systemBars())
        callback(SystemBarsInfo(statusBarHeight = bars.top, navigationBarHeight = bars.bottom, systemBars = bars))
        // Removing the listener after the first dispatch makes the callback fire once. Returning
        // ins unchanged passes the insets on to children.
        ViewCompat.setOnApplyWindowInsetsListener(v, null)
        ins
    }
    // Asks the framework to dispatch insets so the listener above gets called.
    requestApplyInsets()
}

fun View.gone() {
    if ( visibility == View.GONE) return
    visibility = View.GONE
}

/**
 * Hides the keyboard, drops focus and sets the window's soft-input state to hidden. Any exception
 * along the way is logged rather than thrown.
 */
fun Activity.hideKeyboardCompletely() {
    try {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // With nothing focused, the decor view supplies a window token.
        val view = currentFocus ?: window.decorView

        // 隐藏键盘
        imm.hideSoftInputFromWindow(view.windowToken, 0)

        // 清除焦点
        view.clearFocus()

        // 防止键盘再次弹出
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)

    } catch (e: Exception) {
        TILog.e("Keyboard", "Failed to hide keyboard", e)
    }
}

fun View.hideSoftInput() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

fun View.invisible() {
    if (visibility == View.INVISIBLE) return
    visibility = View.INVISIBLE
}

fun View.isGone() = visibility == View.GONE

/**
 * Compares the event's x and y, truncated to whole pixels, with this view's window rectangle.
 * Edges count as inside. A null event gives false.
 */
fun View.isViewOutOfBounds(event: MotionEvent?): Boolean {
    event?.run {
        val x = this.x.toInt()
        val y = this.y.toInt()
        val location = IntArray(2)
        this@isViewOutOfBounds.getLocationInWindow(location)
        return x < location[0] || y < location[1] ||
            x > this@isViewOutOfBounds.width + location[0] || y > this@isViewOutOfBounds.height + location[1]
    }
    return false
}

/** The same as view.isViewOutOfBounds(event). */
@JvmName("isViewOutOfBoundsOf")
fun isViewOutOfBounds(view: View, event: MotionEvent?): Boolean = view.isViewOutOfBounds(event)

fun View.isVisible() = visibility == View.VISIBLE

private fun getOnClickListener(v: View): View.OnClickListener? = null

/**
 * Forwards only afterTextChanged. The other two TextWatcher callbacks do nothing.
 */
fun TextView.onAfterTextChanged(
    listener: (Editable?) -> Unit,
) = this.addTextChangedListener(object : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        listener.invoke(s)
    }
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }
})

/**
 * Returns 0 when the parent is not a View or has no layout yet. As an AT_MOST spec, that 0 caps
 * the measured size at 0.
 */
private fun View.parentHeight(): Int {
    val p = parent
    return if (p is View) p.height else 0
}

private fun View.parentWidth(): Int {
    val p = parent
    return if (p is View) p.width else 0
}

/**
 * Exceptions thrown by stopScroll are logged instead of propagated.
 */
fun RecyclerView.safeStopScroll() {
    try {
        stopScroll()
    } catch (e: Exception) {
        TILog.e("RecyclerView", "safeStopScroll error", e)
    }
}

fun RecyclerView.scrollToBottom() {
    TILog.d("isAttachedToWindow:------------${isAttachedToWindow}")
    if (isAttachedToWindow) {
        // Int.MAX_VALUE asks for the largest offset. RecyclerView scrolls only as far as its
        // layout manager allows, which ends at the last item.
        val scrollDistance = Int.MAX_VALUE // 滚动到底部的偏移量
        scrollBy(0, scrollDistance)
    } else {
        // Not yet attached, so the scroll is deferred by one post.
        post {
            TILog.d("isAttachedToWindow:------------scrollToBottom")
            scrollBy(0, Int.MAX_VALUE)
        }
    }
}

/**
 * Animates toward adapter position 0 rather than jumping there.
 */
fun RecyclerView.scrollToTop() {
    smoothScrollToPosition(0)
}

fun TextView.setLinearGradientColor(@ColorInt startColor: Int, @ColorInt endColor: Int,
isHorizontal: Boolean = true) {
    post {
        // Deferred so the height is known. The gradient spans the width of the whole text measured
        // as one line.
        val textWidth = paint.measureText(text.toString())
        val textHeight = if (height > 0) height else measuredHeight

        // CLAMP keeps the end colors beyond the gradient's span.
        val gradient = LinearGradient(
            0f, 0f,
            if (isHorizontal) textWidth else 0f,
            if (isHorizontal) 0f else textHeight.toFloat(),
            startColor,
            endColor,
            Shader.TileMode.CLAMP
        )

        paint.shader = gradient
        invalidate()
    }
}

@SuppressLint("ClickableViewAccessibility")
fun View.setOnDoubleClickListener(onDoubleClick: (x: Float, y: Float) -> Unit) {

    // 使用 GestureDetector 来识别双击
    val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // This listener's onDoubleTap is replaced by the OnDoubleTapListener set below, which
        // becomes the detector's double-tap listener.
        override fun onDoubleTap(e: MotionEvent): Boolean {
            val x = e.x
            val y = e.y
            // 执行双击事件
            onDoubleClick(x, y)
            return true
        }
    })

    // Returns the detector's result, so only events it handles count as consumed by this listener.
    setOnTouchListener { _, event -> // 传递事件给 GestureDetector
        gestureDetector.onTouchEvent(event)
    }

    gestureDetector.setOnDoubleTapListener(object : GestureDetector.OnDoubleTapListener {
        override fun onSingleTapConfirmed(event: MotionEvent) = false
        override fun onDoubleTap(event: MotionEvent): Boolean {
            // 执行双击事件
            onDoubleClick(event.x, event.y)
            return true
        }

        override fun onDoubleTapEvent(e: MotionEvent): Boolean {
            return false
        }
    })
}

/**
 * onLongPress fires when the detector recognises a long press. symbol fires once on the following
 * up or cancel event.
 */
@SuppressLint("ClickableViewAccessibility")
fun View.setOnLongPressListener(onLongPress: (x: Float, y: Float) -> Unit,
symbol: ((x: Float, y: Float) -> Unit)? = null) {

    // Shared between the detector callback and the touch listener, so the release after a long
    // press can be told apart from a plain tap.
    var isLongPressed = false
    // 使用 GestureDetector 来识别长按
    val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onLongPress(e: MotionEvent) {
            isLongPressed = true
            val x = e.x
            val y = e.y
            // 执行长按事件
            onLongPress.invoke(x, y)
        }
    })

    // The detector sees every event before the release check, so a long press is flagged before
    // its up event arrives.
    setOnTouchListener { _, event ->
        gestureDetector.onTouchEvent(event)
        // 长按后松手或取消，回调 symbol
        if (isLongPressed && (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL)) {
            isLongPressed = false
            val x = event.x
            val y = event.y
            symbol?.invoke(x, y)
        }
        // Returning true consumes every touch, so the view's own onTouchEvent and click handling
        // do not run.
        true
    }
}

fun TextView.setSpannablePrompt(prompt: String, iconResId: Int, clickListener: View.OnClickListener, textColorResId: Int) {
    // Two trailing spaces are added. For prompt "Hi", the text is "Hi  " of length 4: the icon
    // replaces index 3, and the clickable range covers indices 2 and 3.
    val promptText = "$prompt  "
    val spannable = SpannableString(promptText)

    // The !! throws NullPointerException when the drawable cannot be loaded.
    val icon = ContextCompat.getDrawable(context, iconResId)!!
    icon.let {
        // Bounds use the minimum size, so the icon draws at its own size inside the line.
        it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
        val imageSpan = ImageSpan(it)
        spannable.setSpan(imageSpan, promptText.length - 1, promptText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    val clickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            clickListener.onClick(widget)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
            // The color is read from this TextView's context each time the span is drawn.
            ds.color = ContextCompat.getColor(context, textColorResId)
        }
    }
    // 可点击范围为末尾的空格和图标
    spannable.setSpan(clickableSpan, promptText.length - 2, promptText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    text = spannable
    // 使 ClickableSpan 可响应
    movementMethod = LinkMovementMethod.getInstance()
}

/**
 * 使用 ImageViewCompat 进行兼容的图标染色
 */
fun ImageView.setTint(@ColorRes colorRes: Int) {
    // Resolves the color resource and applies it as a single-state tint list.
    ImageViewCompat.setImageTintList(this,
        ColorStateList.valueOf(ContextCompat.getColor(context, colorRes)))
}

/**
 * 直接使用颜色值进行染色
 */
fun ImageView.setTintColor(color: Int) {
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(color))
}

/**
 * Fades the view from alpha 0.1 to 1 over duration, whatever its current alpha is.
 */
fun View.showAlphaAnimator(duration: Long = 300) {
    ValueAnimator.ofFloat(0.1f, 1f).apply {
        addUpdateListener {
            alpha = it.animatedValue as Float
        }
        this.duration = duration
        start()
    }
}

/**
 * Makes the field visible and focused first, because the input method shows only for a view that
 * can take focus.
 */
fun EditText.showKeyboard() {
    visibility = View.VISIBLE

    // 获取焦点
    requestFocus()

    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Asks for focus before showing the keyboard. Flag 0 requests the keyboard without the implicit
 * hint.
 */
fun View.showSoftInput() {

    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    requestFocus()
    imm.showSoftInput(this, 0)
}

/**
 * 添加对图标的染色
 */
fun Drawable.tint(@ColorInt color: Int): Drawable {
    // DrawableCompat.wrap may return a different object than the receiver. Callers should use the
    // returned drawable, which carries the tint.
    return DrawableCompat.wrap(this).apply {
        DrawableCompat.setTint(this, color)
    }
}

fun View.visible() {
    if (visibility == View.VISIBLE) return
    visibility = View.VISIBLE
}

/**
 * Sets visibility outright, even when the view already has that state.
 */
fun View.visibleOrGone(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

fun View.visibleOrInVisible(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
}
