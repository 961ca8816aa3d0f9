/*
 * Suspending PayRepository extension that hands the orderPay request unchanged to
 * apiService.parentApplyOrderPay through suspendCall.
 */
package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.model.request.RequestParentApplyOrderPay

suspend fun PayRepository.parentApplyOrderPay(orderPay: RequestParentApplyOrderPay) =
    suspendCall { apiService.parentApplyOrderPay(orderPay) }
