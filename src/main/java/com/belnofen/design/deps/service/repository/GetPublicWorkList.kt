package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.base.ApiResponse
import com.belnofen.design.deps.service.model.request.RequestPublicWorks
import com.belnofen.design.deps.service.model.response.DataList
import com.belnofen.design.deps.service.model.response.PublicWork

/**
 * 获取新鲜推荐
 */
suspend fun ProductsRepository.getPublicWorkList(
    publicWorks: RequestPublicWorks
): ApiResponse<DataList<PublicWork>> = suspendCall { apiService.getPublicWorkList(publicWorks) }
