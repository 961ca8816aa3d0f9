/*
 * Stores an interaction-messages query and, when invoked, asks the repository's apiService for the
 * collect messages it selects.
 */
package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.base.ApiResponse
import com.belnofen.design.deps.service.model.request.RequestInteractionMessages
import com.belnofen.design.deps.service.model.response.DataList
import com.belnofen.design.deps.service.model.response.LikeOrCollectMessage

/**
 * Each instance is bound to one query, so a different query needs a new instance.
 */
internal class CollectMessageListCall(
    private val repository: UserRepository,
    private val messages: RequestInteractionMessages
){
    /**
     * Returns the typed DataList of LikeOrCollectMessage inside the ApiResponse, not reshaped or
     * filtered here.
     */
    suspend operator fun invoke(): ApiResponse<DataList<LikeOrCollectMessage>> = repository.apiService.collectMessageList(messages)
}
