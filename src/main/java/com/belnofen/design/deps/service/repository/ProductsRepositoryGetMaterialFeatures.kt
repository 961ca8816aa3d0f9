/*
 * Forwards the RequestCategoryAttr to apiService.getMaterialFeatures via suspendCall, taking the
 * same request type as getCategoryAttr.
 */
package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.model.request.RequestCategoryAttr

// 素材特征标签
suspend fun ProductsRepository.getMaterialFeatures(categoryAttr: RequestCategoryAttr) = suspendCall {
    apiService.getMaterialFeatures(categoryAttr)
}
