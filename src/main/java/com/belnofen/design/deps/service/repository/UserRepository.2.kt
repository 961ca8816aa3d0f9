package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.api.UserApiService
import com.belnofen.design.deps.service.base.ApiResponse
import com.belnofen.design.deps.service.model.request.RequestUserIdeas
import com.belnofen.design.deps.service.model.request.RequestUserOrders
import com.belnofen.design.deps.service.model.request.RequestVerCodeLogin
import com.belnofen.design.deps.service.model.request.RequestWechatBindPhone
import com.belnofen.design.deps.service.model.response.DataList
import com.belnofen.design.deps.service.model.response.LoginUserInfo
import com.belnofen.design.deps.service.model.response.UserCenterInfo
import com.belnofen.design.deps.service.model.response.UserIdea
import com.belnofen.design.deps.service.model.response.UserInfo
import com.belnofen.design.deps.service.model.response.UserOrder

/**
 * Every method here wraps exactly one UserApiService call in suspendCall and returns an
 * ApiResponse. The repository keeps no state besides apiService.
 */
class UserRepository(
    private val apiService: UserApiService
) {

    /**
     * 获取用户想法列表
     */
    suspend fun userIdeaList(
        ideas: RequestUserIdeas
    ): ApiResponse<DataList<UserIdea>> {
        return suspendCall { apiService.userIdeaList(ideas) }
    }

    /**
     * 获取用户个人信息
     */
    suspend fun userInfo(): ApiResponse<UserInfo> {
        return suspendCall { apiService.userInfo() }
    }

    /**
     * 获取用户订单
     */
    suspend fun userOrderList(
        userOrder: RequestUserOrders
    ): ApiResponse<DataList<UserOrder>> {
        return suspendCall { apiService.userOrderList(userOrder = userOrder) }
    }

    /**
     * 获取用户首页信息
     */
    suspend fun userPageInfo(
        userId: Int
    ): ApiResponse<UserCenterInfo> {
        // The caller's userId is passed to the service as its eId argument, with no conversion
        // here.
        return suspendCall { apiService.userPageInfo(eId = userId) }
    }

    /**
     * 验证码登录
     */
    suspend fun verCodeLogin(
        verCodeLogin: RequestVerCodeLogin
    ): ApiResponse<LoginUserInfo> {
        return suspendCall { apiService.verCodeLogin(verCodeLogin = verCodeLogin) }
    }

    /**
     * 微信绑定手机号
     */
    suspend fun wechatBindingPhone(
        bindPhone: RequestWechatBindPhone
    ): ApiResponse<LoginUserInfo> {
        // Binding a phone returns the same LoginUserInfo type as verification-code login, so
        // callers can handle both results the same way.
        return suspendCall { apiService.wechatBindingPhone(bindPhone = bindPhone) }
    }

}
