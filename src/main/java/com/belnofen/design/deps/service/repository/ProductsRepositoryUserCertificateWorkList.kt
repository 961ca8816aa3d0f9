/*
 * Wraps apiService.userCertificateWorkList in a suspending ProductsRepository extension run
 * through suspendCall.
 */
package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.base.ApiResponse
import com.belnofen.design.deps.service.model.request.RequestUserCertificateWorks
import com.belnofen.design.deps.service.model.response.DataList
import com.belnofen.design.deps.service.model.response.UserCertificateWork

/**
 * The certificates object is passed on unchanged, and the DataList<UserCertificateWork> arrives
 * wrapped in ApiResponse.
 */
suspend fun ProductsRepository.userCertificateWorkList(certificates: RequestUserCertificateWorks): ApiResponse<DataList<UserCertificateWork>> = suspendCall { apiService.userCertificateWorkList(certificates) }
