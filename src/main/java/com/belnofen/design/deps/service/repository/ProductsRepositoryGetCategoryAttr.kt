/*
 * Forwards the given RequestCategoryAttr unchanged to apiService.getCategoryAttr inside
 * suspendCall and returns suspendCall's result to the suspending caller.
 */
package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.model.request.RequestCategoryAttr

// 获取素材尺寸/颜色/版权状况/目的状况 Size Color CopyRight Usage
suspend fun ProductsRepository.getCategoryAttr(categoryAttr: RequestCategoryAttr) = suspendCall {
    apiService.getCategoryAttr(categoryAttr)
}
