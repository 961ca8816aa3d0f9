/*
 * Adds a WeChat login to UserRepository as a suspending extension that hands the caller's request
 * unchanged to apiService inside suspendCall.
 */
package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.base.ApiResponse
import com.belnofen.design.deps.service.model.request.RequestWechatLogin
import com.belnofen.design.deps.service.model.response.LoginUserInfo

suspend fun UserRepository.loginByWechat(wechatLogin: RequestWechatLogin): ApiResponse<LoginUserInfo> =
    suspendCall { apiService.loginByWechat(wechatLogin) }
