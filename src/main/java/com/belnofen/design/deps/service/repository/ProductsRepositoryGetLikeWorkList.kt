/*
 * Passes the RequestPublicWorks to apiService.getLikeWorkList through suspendCall, sharing that
 * request type with the collect and focus lists.
 */
package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.model.request.RequestPublicWorks

// 喜欢的作品（本人）/喜欢的作品（他人）
suspend fun ProductsRepository.getLikeWorkList(publicWorks: RequestPublicWorks) = suspendCall {
    apiService.getLikeWorkList(publicWorks)
}
