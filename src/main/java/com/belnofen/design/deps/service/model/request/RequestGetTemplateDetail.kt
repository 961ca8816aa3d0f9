/*
 * Carries one mutable Int id with no default, so callers must supply it.
 */
package com.belnofen.design.deps.service.model.request

data class RequestGetTemplateDetail(
    var id: Int // 万能详情id
)
