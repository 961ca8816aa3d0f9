/*
 * Wraps one product-name intent string in RequestDescPrettyByIntent, sends it to apiService
 * through suspendCall, and returns a DescPrettyByIntentResult inside ApiResponse.
 */
package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.base.ApiResponse
import com.belnofen.design.deps.service.model.request.RequestDescPrettyByIntent
import com.belnofen.design.deps.service.model.response.DescPrettyByIntentResult

suspend fun ProductsRepository.descPrettyByIntent(productNameIntent:String): ApiResponse<DescPrettyByIntentResult> =
    suspendCall { apiService.descPrettyByIntent(RequestDescPrettyByIntent(productNameIntent)) }
