/*
 * Hands the RequestPublicWorks to apiService.getFocusUserWorkList within suspendCall, the same
 * request type getCollectWorkList takes.
 */
package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.model.request.RequestPublicWorks

// 关注用户作品列表
suspend fun ProductsRepository.getFocusUserWorkList(publicWorks: RequestPublicWorks) = suspendCall {
    apiService.getFocusUserWorkList(publicWorks)
}
