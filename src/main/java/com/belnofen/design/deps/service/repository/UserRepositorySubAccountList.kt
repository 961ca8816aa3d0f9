/*
 * Fetches TeamSubAccount entries wrapped in DataList and ApiResponse, forwarding the caller's
 * RequestTeamSubAccounts unchanged to apiService inside suspendCall.
 */
package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.base.ApiResponse
import com.belnofen.design.deps.service.model.request.RequestTeamSubAccounts
import com.belnofen.design.deps.service.model.response.DataList
import com.belnofen.design.deps.service.model.response.TeamSubAccount

suspend fun UserRepository.subAccountList(subAccount: RequestTeamSubAccounts): ApiResponse<DataList<TeamSubAccount>> =
    suspendCall { apiService.subAccountList(subAccount) }
