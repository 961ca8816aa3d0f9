package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.base.ApiResponse
import com.belnofen.design.deps.service.model.request.RequestPublicWorks
import com.belnofen.design.deps.service.model.response.DataList
import com.belnofen.design.deps.service.model.response.PublicWork

/**
 * 用户公开作品列表
 */
suspend fun ProductsRepository.getUserPublicWorkList(
    publicWorks: RequestPublicWorks
): ApiResponse<DataList<PublicWork>> = suspendCall { apiService.getUserPublicWorkList(publicWorks) }
