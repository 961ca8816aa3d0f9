/*
 * Passes the RequestDeepenProducts straight to apiService.getDeepenProductList inside suspendCall,
 * and the returned type is whatever suspendCall produces.
 */
package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.model.request.RequestDeepenProducts

// 获取素材详情列表信息
suspend fun ProductsRepository.getDeepenProductList(deepenProducts: RequestDeepenProducts) = suspendCall {
    apiService.getDeepenProductList(deepenProducts)
}
