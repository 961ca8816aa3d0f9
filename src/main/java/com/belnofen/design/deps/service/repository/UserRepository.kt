package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.api.UserApiService
import com.belnofen.design.deps.service.base.ApiResponse
import com.belnofen.design.deps.service.model.request.ReqJPushReport
import com.belnofen.design.deps.service.model.request.RequestAccountSwitch
import com.belnofen.design.deps.service.model.request.RequestBindPhoneVerCode
import com.belnofen.design.deps.service.model.request.RequestIntegralConsume
import com.belnofen.design.deps.service.model.request.RequestInteractionMessages
import com.belnofen.design.deps.service.model.request.RequestUserFollowOrFans
import com.belnofen.design.deps.service.model.response.AccountInfo
import com.belnofen.design.deps.service.model.response.DataList
import com.belnofen.design.deps.service.model.response.FollowMessage
import com.belnofen.design.deps.service.model.response.HonorLevel
import com.belnofen.design.deps.service.model.response.IntegralRecord
import com.belnofen.design.deps.service.model.response.LikeOrCollectMessage
import com.belnofen.design.deps.service.model.response.UserFollowOrFans

/**
 * Each method hands exactly one UserApiService call to suspendCall and returns its result
 * unchanged, so callers get the service's types wrapped in ApiResponse.
 */
class UserRepository(private val apiService: UserApiService) {

    suspend fun focusMessageList(interactionMessages: RequestInteractionMessages): ApiResponse<DataList<FollowMessage>> {
        return suspendCall { apiService.focusMessageList(interactionMessages) }
    }

    /**
     * The id is passed through with no range or zero check here, so any validation happens
     * downstream.
     */
    suspend fun followUser(targetUserId: Int): ApiResponse<Any> {
        return suspendCall { apiService.followUser(targetUserId) }
    }

    suspend fun followUserList(userFollowOrFans: RequestUserFollowOrFans): ApiResponse<DataList<UserFollowOrFans>> {
        return suspendCall { apiService.followUserList(userFollowOrFans) }
    }

    suspend fun getBindPhoneVerCode(phone: RequestBindPhoneVerCode): ApiResponse<Any> {
        return suspendCall { apiService.getBindPhoneVerCode(phone) }
    }

    suspend fun honorLevelList(): ApiResponse<List<HonorLevel>> {
        return suspendCall { apiService.honorLevelList() }
    }

    suspend fun integralConsumeRecords(integralConsume: RequestIntegralConsume): ApiResponse<DataList<IntegralRecord>> {
        return suspendCall { apiService.integralConsumeRecords(integralConsume) }
    }

    suspend fun jpushReport(report: ReqJPushReport): ApiResponse<Any> {
        return suspendCall { apiService.jpushReport(report) }
    }

    /**
     * This takes the same request type as focusMessageList, so one query object can page either
     * message list.
     */
    suspend fun likeMessageList(interactionMessages: RequestInteractionMessages): ApiResponse<DataList<LikeOrCollectMessage>> {
        return suspendCall { apiService.likeMessageList(interactionMessages) }
    }

    suspend fun loginAccountList(): ApiResponse<List<AccountInfo>> {
        return suspendCall { apiService.loginAccountList() }
    }

    suspend fun loginAccountSwitch(switchType: Int): ApiResponse<Any> {
        return suspendCall {
            // The request is built inside the block, so it is created only when suspendCall runs
            // the block. Callers pass just the switch type.
            val ras = RequestAccountSwitch(switchType)
            apiService.loginAccountSwitch(ras)
        }
    }
}
