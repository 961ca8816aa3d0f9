package com.belnofen.design.infra.common.kts

import android.animation.ValueAnimator
import android.os.Handler

/**
 * 跑马灯状态容器，仅做内部实现细节。
 *
 * @property originalText 原始文本
 * @property animator 动画驱动器
 * @property handler 延时工具
 * @property pendingConfigId 本轮配置标记
 */
internal class MarqueeHolder(
    val originalText: String,
) {
    /** 动画驱动器 */
    var animator: ValueAnimator? = null

    /** 延时工具 */
    var handler: Handler? = null

    /** 本轮配置标记 */
    var pendingConfigId: Int = 0
}
