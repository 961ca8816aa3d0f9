/*
 * Sends the RequestExploreProducts unchanged to apiService.getExploreProductList through
 * suspendCall and returns that wrapper's result to the caller.
 */
package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.model.request.RequestExploreProducts

// 探索页主素材和摄影师信息
suspend fun ProductsRepository.getExploreProductList(exploreProducts: RequestExploreProducts) = suspendCall {
    apiService.getExploreProductList(exploreProducts)
}
