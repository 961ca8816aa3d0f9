package com.belnofen.design.common.model

/**
 * 图片检测结果
 *
 * @property imageUrl 图片URL
 * @property errorCode 错误代码
 * @property errorMessage 错误消息
 */
data class ImageCheckResult(
    val imageUrl: String,
    val errorCode: Int = -1,
    val errorMessage: String? = null
)
