/*
 * Suspending PayRepository extension that hands the createAndPay request unchanged to
 * apiService.memberOrderCreateAndPay through suspendCall.
 */
package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.model.request.RequestMemberOrderCreateAndPay

suspend fun PayRepository.memberOrderCreateAndPay(createAndPay: RequestMemberOrderCreateAndPay) =
    suspendCall { apiService.memberOrderCreateAndPay(createAndPay) }
