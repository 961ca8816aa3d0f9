/*
 * Scrolls a TextView's text as a marquee when it is wider than the view. The view's tag holds a
 * MarqueeHolder with the original text, the running animator and a Handler. startCustomMarquee
 * stops any earlier run, bumps the holder's config id and posts the start, so only the newest call
 * runs once layout is done. startMarqueeInternal replaces the text with repeated copies and
 * animates scrollX over one copy. stopCustomMarquee and stopInternal cancel the animator and the
 * pending resume callbacks, and stopCustomMarquee puts the original text back.
 */
@file:JvmName("TextViewKtKt")

package com.belnofen.design.infra.common.kts

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView

/**
 * 启动自定义跑马灯
 * 逻辑：测量文本 -> 计算循环文本 -> 使用 ValueAnimator 驱动视图滚动(scrollX)
 *
 * @param speed         速度 (dp/秒)
 * @param gapText       文本之间的间隔
 * @param startDelay    开始前的延迟时间(ms)
 * @param cycleDelay    每次循环间的停顿时间(ms)，0为不停顿
 */
fun TextView.startCustomMarquee(
    speed: Float = 40f,
    gapText: String = "        ",
    startDelay: Long = 300,
    cycleDelay: Long = 800
) {
    // 1. 获取或初始化状态容器，用于管理动画生命周期
    val current = tag as? MarqueeHolder
    val currentText = text.toString()
    // The holder is reused while the text is still the original or is the repeated marquee text,
    // which begins with original + gapText, so calling start again does not treat the repeated
    // text as new content.
    val holder = current?.takeIf {
        currentText == it.originalText || currentText.startsWith(it.originalText + gapText)
    } ?: run {
        // The old holder is stopped before it is replaced, so its animator no longer drives
        // scrollX.
        current?.let { stopInternal(it) }
        val textStr = text.toString()
        // On blank text the call returns with the old holder still in the tag; its animation has
        // already been stopped.
        if (textStr.isBlank()) return // 文本为空不需要滚动
        MarqueeHolder(textStr).also { tag = it }
    }

    // 2. 停止之前的动画，重置状态
    stopInternal(holder)

    // 3. 禁用系统自带的省略号，因为我们要改为滚动显示
    ellipsize = null

    // 4. 更新配置ID，防止回调影响新任务
    holder.pendingConfigId++
    val newConfig = MarqueeConfig(
        gapText = gapText, speed = speed, startDelay = startDelay,
        cycleDelay = cycleDelay, configId = holder.pendingConfigId
    )

    // 5. 通过 post 延后执行
    // 原因：需要等待View完成布局测量，否则 width 为 0
    post {
        // 仅当状态容器与配置仍是最新的且视图仍附加在窗口上时才启动
        if (tag == holder && holder.pendingConfigId == newConfig.configId && isAttachedToWindow) {
            // If start is called twice before layout, the first post sees an older config id and
            // does nothing.
            startMarqueeInternal(this, holder, newConfig)
        }
    }
}

/**
 * 停止自定义跑马灯并清理资源
 */
fun TextView.stopCustomMarquee() {
    val holder = tag as? MarqueeHolder
    if (holder != null) {
        stopInternal(holder)
        val shown = text.toString()
        // The text is reset only when it is a longer string that begins with the original, which
        // is the repeated marquee text.
        if (shown != holder.originalText && shown.startsWith(holder.originalText)) text = holder.originalText
    }
    // stopInternal leaves the last offset in place. The repeated text is replaced by the original.
    scrollX = 0
}

/**
 * 核心动画逻辑实现
 */
private fun startMarqueeInternal(view: TextView, holder: MarqueeHolder, config: MarqueeConfig) {
    val paint = view.paint
    // 计算可见区域宽度 (总宽 - 左右边距)
    val visibleWidth = view.width - view.paddingLeft - view.paddingRight
    // Width is zero or negative before layout, or when padding fills the view; then the text is
    // left as it is and nothing is animated.
    if (visibleWidth <= 0) return

    val originalText = holder.originalText

    // 6. 文本长度检测：如果文本未超出控件宽度，无需滚动，直接显示并返回
    if (paint.measureText(originalText) <= visibleWidth) {
        // A holder stays in the tag with no animator, so a later start call can reuse it.
        view.text = originalText
        return
    }

    // 7. 文本拼接：构造一个循环单元 "原文本 + 间隔"
    // 重复多个单元后，滚动到一个单元的终点时，看起来能与起点无缝衔接
    val displayText = originalText + config.gapText
    // The value is truncated to whole pixels because it is the end value of an Int animator.
    val singleCycleWidth = paint.measureText(displayText).toInt()

    // 处理倍增：如果文本太短，重复多次以填满屏幕
    val repeatCount = (visibleWidth / singleCycleWidth) + 3

    // 最终展示的文本 (用于绘制)
    val finalDisplayText = displayText.repeat(if (repeatCount >= 3) repeatCount else 3)

    view.text = finalDisplayText

    // 8. 计算动画时长
    // 时长 = 滚动距离(一次循环宽度) / 速度
    val durationMs = ((singleCycleWidth / (config.speed * view.resources.displayMetrics.density)) * 1000).toLong()
    val safeDuration = if (durationMs < 1000) 1000 else durationMs

    // 用于循环停顿的主线程 Handler
    val handler = Handler(Looper.getMainLooper())

    // 9. 创建属性动画
    // 从 0 滚动到 singleCycleWidth (即一个 "原文本 + 间隔" 单元的宽度)，此时视觉上与起点 0 是一样的
    val animator = ValueAnimator.ofInt(0, singleCycleWidth).apply {
        duration = safeDuration
        interpolator = LinearInterpolator() // 匀速线性插值，保证速度感
        this.repeatCount = ValueAnimator.INFINITE // 无限循环
        startDelay = config.startDelay

        // 动画更新回调：直接修改 View 的 scrollX 属性
        addUpdateListener { anim ->
            view.scrollX = anim.animatedValue as Int
        }

        // 10. 动画监听：处理循环停顿和状态同步
        addListener(object : AnimatorListenerAdapter() {
            // The flag belongs to this animator's listener. While a pause is pending, a repeat
            // does not schedule a second resume.
            private var isPausedByHandler = false

            override fun onAnimationRepeat(animation: Animator) {
                // 如果配置了循环停顿，且当前没有被暂停
                if (config.cycleDelay > 0 && !isPausedByHandler && view.isAttachedToWindow) {
                    isPausedByHandler = true
                    // The pause falls at a cycle boundary. There the offset looks the same as at
                    // 0, so the stop appears seamless.
                    animation.pause() // 暂停动画

                    // 延迟指定时间后恢复
                    handler.postDelayed({
                        // If the view was detached, the animator stays paused until the view is
                        // attached again.
                        if (view.isAttachedToWindow) {
                            // The flag is cleared only after resuming, so the next repeat can
                            // pause again.
                            animation.resume()
                            isPausedByHandler = false
                        } else {
                            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                                override fun onViewAttachedToWindow(v: View) {
                                    // The listener removes itself, so it resumes only once, on the
                                    // first attach.
                                    v.removeOnAttachStateChangeListener(this)
                                    animation.resume()
                                    isPausedByHandler = false
                                }
                                override fun onViewDetachedFromWindow(v: View) {}
                            })
                        }
                    }, config.cycleDelay)
                }
            }
            // The flag is reset on end or cancel, so this listener holds no pending-pause state
            // afterward.
            override fun onAnimationEnd(animation: Animator) { isPausedByHandler = false }
            override fun onAnimationCancel(animation: Animator) { isPausedByHandler = false }
        })
    }

    // 保存引用
    holder.animator = animator
    // The handler is kept so stopInternal can drop a delayed resume that has not run yet.
    holder.handler = handler

    // 启动
    animator.start()
}

/**
 * 内部清理方法，安全释放所有资源
 */
private fun stopInternal(holder: MarqueeHolder) {
    holder.animator?.apply {
        // cancel runs before the listeners are removed, so onAnimationCancel still sees its
        // listener and clears the pause flag.
        cancel()
        removeAllUpdateListeners()
        removeAllListeners()
    }
    holder.animator = null

    // A null token removes every pending callback on this handler, including a delayed resume.
    holder.handler?.removeCallbacksAndMessages(null)
    holder.handler = null
}
