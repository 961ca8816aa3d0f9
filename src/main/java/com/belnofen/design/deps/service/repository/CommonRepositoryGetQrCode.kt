/*
 * Suspending extension that wraps the text in a RequestQrCode with the fixed values 300 and 300,
 * then calls apiService.getQrCode.
 */
package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.model.request.RequestQrCode

suspend fun CommonRepository.getQrCode(text: String) = apiService.getQrCode(
    RequestQrCode(
        text,
        300,
        300,
    )
)
