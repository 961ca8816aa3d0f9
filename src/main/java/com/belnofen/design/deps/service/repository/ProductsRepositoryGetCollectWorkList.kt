/*
 * Forwards the RequestPublicWorks unchanged to apiService.getCollectWorkList within suspendCall,
 * returning whatever suspendCall yields.
 */
package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.model.request.RequestPublicWorks

// 收藏的作品列表
suspend fun ProductsRepository.getCollectWorkList(publicWorks: RequestPublicWorks) = suspendCall {
    apiService.getCollectWorkList(publicWorks)
}
