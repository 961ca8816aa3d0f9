/*
 * Wraps apiService.userApplyCertificateWorkList in a suspending ProductsRepository extension that
 * runs through suspendCall.
 */
package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.base.ApiResponse
import com.belnofen.design.deps.service.model.request.RequestUserCertificateWorks
import com.belnofen.design.deps.service.model.response.DataList
import com.belnofen.design.deps.service.model.response.UserCertificateWork

/**
 * Takes the same request type and returns the same DataList<UserCertificateWork> shape as
 * userCertificateWorkList.
 */
suspend fun ProductsRepository.userApplyCertificateWorkList(certificates: RequestUserCertificateWorks): ApiResponse<DataList<UserCertificateWork>> = suspendCall { apiService.userApplyCertificateWorkList(certificates) }
