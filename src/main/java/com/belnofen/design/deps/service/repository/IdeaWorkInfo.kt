package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.base.ApiResponse
import com.belnofen.design.deps.service.model.request.RequestWorkInfo
import com.belnofen.design.deps.service.model.response.WorkInfoDetail

/**
 * 作品点子工作台信息接口
 */
suspend fun ProductsRepository.ideaWorkInfo(
    ideaId: Int
): ApiResponse<WorkInfoDetail> = suspendCall { apiService.ideaWorkInfo(RequestWorkInfo(ideaId)) }
