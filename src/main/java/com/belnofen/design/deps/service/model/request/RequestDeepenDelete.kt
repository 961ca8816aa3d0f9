package com.belnofen.design.deps.service.model.request

/**
 * 删除深化记录请求
 */
data class RequestDeepenDelete(
  val ideaId: Int,
)
