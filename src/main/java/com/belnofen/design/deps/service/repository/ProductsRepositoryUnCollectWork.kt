/*
 * Suspending ProductsRepository extension forwarding the ideaId to apiService.unCollectWork inside
 * suspendCall.
 */
package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.base.ApiResponse

suspend fun ProductsRepository.unCollectWork(ideaId:Int): ApiResponse<Any> = suspendCall { apiService.unCollectWork(ideaId) }
