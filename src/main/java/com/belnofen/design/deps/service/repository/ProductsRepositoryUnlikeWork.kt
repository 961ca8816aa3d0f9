/*
 * Suspending ProductsRepository extension forwarding ideaId to apiService.unlikeWork inside
 * suspendCall.
 */
package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.base.ApiResponse

suspend fun ProductsRepository.unlikeWork(ideaId:Int): ApiResponse<Any> = suspendCall { apiService.unlikeWork(ideaId) }
