package com.belnofen.design.deps.service.model.request

/**
 * 生成深化请求
 */
data class RequestDeepenGenerate(
  val ideaId: Int,
)
