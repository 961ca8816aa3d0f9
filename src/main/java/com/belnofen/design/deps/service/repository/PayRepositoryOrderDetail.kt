/*
 * Suspending PayRepository extension that passes orderNo to apiService.orderDetail inside
 * suspendCall.
 */
package com.belnofen.design.deps.service.repository

suspend fun PayRepository.orderDetail(orderNo: String) =
    suspendCall { apiService.orderDetail(orderNo) }
