/*
 * Topic names for EventBus; each value equals its constant's name, and subscribers match topics by
 * exact string key.
 */
package com.belnofen.design.infra.event.bus

// 主题常量
object Topic {
    /**
     * 徽章点击
     */
    const val TOPIC_BADGE_CLICK = "TOPIC_BADGE_CLICK"

    const val TOPIC_NETWORK_ERROR_TIPS = "TOPIC_NETWORK_ERROR_TIPS"

    const val TOPIC_NEWS_LINK = "TOPIC_NEWS_LINK"


    const val JUMP_PREVIEW_IMAGES = "JUMP_PREVIEW_IMAGES"

    /**
     * 点击重新登录
     */
    const val LOGIN_OUT = "LOGIN_OUT"


    /**
     * 通过外链判断是否是原生或者react 页面
     */
    const val CHECK_URL_TO_NATIVE_PAGE = "CHECK_URL_TO_NATIVE_PAGE"


}
