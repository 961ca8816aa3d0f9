/*
 * Suspending PayRepository extension that hands the createAndPay request unchanged to
 * apiService.certificateOrderCreateAndPay through suspendCall.
 */
package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.model.request.RequestCertificateOrderCreateAndPay

suspend fun PayRepository.certificateOrderCreateAndPay(createAndPay: RequestCertificateOrderCreateAndPay) =
    suspendCall { apiService.certificateOrderCreateAndPay(createAndPay) }
