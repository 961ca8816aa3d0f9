/*
 * Stores a follow-or-fans query and, when invoked, asks the repository's apiService for the fans
 * list it selects.
 */
package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.base.ApiResponse
import com.belnofen.design.deps.service.model.request.RequestUserFollowOrFans
import com.belnofen.design.deps.service.model.response.DataList
import com.belnofen.design.deps.service.model.response.UserFollowOrFans

/**
 * Each instance is bound to one query, so a different query needs a new instance.
 */
internal class FansUserListCall(
    private val repository: UserRepository,
    private val fans: RequestUserFollowOrFans
){
    /**
     * Returns the typed DataList of UserFollowOrFans inside the ApiResponse, not reshaped or
     * filtered here.
     */
    suspend operator fun invoke(): ApiResponse<DataList<UserFollowOrFans>> = repository.apiService.fansUserList(fans)
}
