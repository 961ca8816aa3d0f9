package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.base.ApiResponse
import com.belnofen.design.deps.service.model.request.RequestGetTemplates
import com.belnofen.design.deps.service.model.response.DataList
import com.belnofen.design.deps.service.model.response.WorkTemplate

/**
 * 作品模板列表接口
 */
suspend fun ProductsRepository.getTemplateList(
    templates: RequestGetTemplates
): ApiResponse<DataList<WorkTemplate>> = suspendCall { apiService.getTemplateList(templates) }
