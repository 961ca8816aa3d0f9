package com.belnofen.design.deps.service.model.request

/**
 * 获取作品信息
 *
 * @param ideaId 作品id
 */
data class RequestWorkInfo(val ideaId: Int)
