package com.belnofen.design.infra.base.ui.loadmore

/**
 * 加载更多方向
 *
 * @property UP Int 上
 * @property DOWN Int 下
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class Direction {
    companion object {
        /**
         * Each value is a separate bit, so both can be held together as 0x03.
         */
        const val UP = 0x01

        const val DOWN = 0x02
    }
}
