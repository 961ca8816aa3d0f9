package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.base.ApiResponse
import com.belnofen.design.deps.service.model.request.RequestWorkQuality

/**
 * 更新作品质量
 * @param ideaId Int
 * @param mediaType Int
 * @param fileAttr Int
 * @return ApiResponse<Any>
 */
suspend fun ProductsRepository.updateWorkQuality(
    ideaId: Int,
    mediaType: Int,
    fileAttr: Int
): ApiResponse<Any> {
    return suspendCall {
        // The three Ints go in positionally as ideaId, mediaType, fileAttr; swapping two still
        // compiles.
        val workQuality = RequestWorkQuality(ideaId, mediaType, fileAttr)
        apiService.updateWorkQuality(workQuality)
    }
}
