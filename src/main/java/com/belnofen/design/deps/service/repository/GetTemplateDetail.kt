package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.base.ApiResponse
import com.belnofen.design.deps.service.model.request.RequestGetTemplateDetail
import com.belnofen.design.deps.service.model.response.WorkTemplateDetail

/**
 * 作品模板详情接口
 */
suspend fun ProductsRepository.getTemplateDetail(
    templateId: Int
): ApiResponse<WorkTemplateDetail> = suspendCall { apiService.getTemplateDetail(RequestGetTemplateDetail(templateId)) }
