/*
 * Suspending ProductsRepository extension that hands a caller-built
 * RequestProductPatentImageUpload straight to apiService.productPatentImageUpload and returns its
 * untyped response.
 */
package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.base.ApiResponse
import com.belnofen.design.deps.service.model.request.RequestProductPatentImageUpload

suspend fun ProductsRepository.productPatentImageUploadCall(patentImageUpload: RequestProductPatentImageUpload): ApiResponse<Any> {
    return apiService.productPatentImageUpload(patentImageUpload)
}
