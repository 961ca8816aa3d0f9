package com.belnofen.design.deps.service.model.request

/**
 * 查询深化产品列表请求
 */
data class RequestDeepenProducts(
  var pageNum: Int = 1,
  var pageSize: Int = 20,
)
