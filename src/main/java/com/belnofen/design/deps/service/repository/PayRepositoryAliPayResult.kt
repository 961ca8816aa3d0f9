/*
 * Suspending PayRepository extension that passes orderNo to apiService.aliPayResult inside
 * suspendCall.
 */
package com.belnofen.design.deps.service.repository

suspend fun PayRepository.aliPayResult(orderNo: String) =
    suspendCall { apiService.aliPayResult(orderNo) }
