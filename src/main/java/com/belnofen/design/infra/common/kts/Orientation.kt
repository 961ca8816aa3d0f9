package com.belnofen.design.infra.common.kts

/**
 * 方向常量：水平或垂直。
 */
enum class Orientation {

    /**
     * 垂直方向。
     */
    VERTICAL,

    /**
     * 水平方向。
     */
    HORIZONTAL
}
