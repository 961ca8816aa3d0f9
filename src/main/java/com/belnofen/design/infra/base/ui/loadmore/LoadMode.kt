package com.belnofen.design.infra.base.ui.loadmore

/**
 * 加载模式
 *
 * @property CLICK_LOAD Int 手动加载
 * @property AUTO_LOAD Int 自动加载
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class LoadMode {
    /**
     * The values mean nothing beyond being distinct from each other. Pass only these constants to
     * setLoadMode.
     */
    companion object {
        /**
         *  手动加载
         */
        const val CLICK_LOAD = 19901005

        /**
         *  自动加载
         */
        const val AUTO_LOAD = 19910707
    }
}
