package com.belnofen.design.infra.common.kts

/**
 * 跑马灯配置参数的私有数据结构，仅在内部使用。
 *
 * @property gapText 两端文本末尾间预留的空隙文本
 * @property speed 滚动速度
 * @property cycleDelay 一个完整周期后的停顿
 * @property startDelay 首次启动前延时
 * @property configId 本轮配置标记
 */
internal class MarqueeConfig(
    val gapText: String,
    val speed: Float,
    val cycleDelay: Long,
    val startDelay: Long,
    val configId: Int,
)
