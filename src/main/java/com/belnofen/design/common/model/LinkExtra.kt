package com.belnofen.design.common.model

/**
 *  链接额外信息
 */
data class LinkExtra(
    // 页面链接
    val pageUrl: String
)
