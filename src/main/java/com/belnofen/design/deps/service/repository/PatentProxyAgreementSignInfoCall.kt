/*
 * Suspending ProductsRepository extension that wraps the bare id in a
 * RequestPatentProxyAgreementSignInfo body, so callers need not build it, then returns
 * apiService.patentProxyAgreementSignInfo's response.
 */
package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.base.ApiResponse
import com.belnofen.design.deps.service.model.request.RequestPatentProxyAgreementSignInfo
import com.belnofen.design.deps.service.model.response.PatentProxyAgreementSignInfo

suspend fun ProductsRepository.patentProxyAgreementSignInfoCall(id: Int): ApiResponse<PatentProxyAgreementSignInfo> {
    return apiService.patentProxyAgreementSignInfo(RequestPatentProxyAgreementSignInfo(id))
}
