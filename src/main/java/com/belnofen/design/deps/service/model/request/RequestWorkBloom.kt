package com.belnofen.design.deps.service.model.request

/**
 * 获取作品开花榜
 *
 * @param ideaId 作品id
 */
data class RequestWorkBloom(
    val ideaId: Int
)
