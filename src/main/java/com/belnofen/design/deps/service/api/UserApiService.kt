/*
 * Declares the user-side HTTP endpoints as a Retrofit interface. Retrofit builds the
 * implementation at runtime, and each suspend method sends one request and decodes the reply into
 * its declared type. Every method but the WeChat token exchange returns ApiResponse, which is the
 * shape suspendCall takes. Callers therefore wrap a call, as in suspendCall { service.userInfo()
 * }, to get an ApiResult with network, parse and business errors folded in. The token exchange
 * posts to an absolute URL, which Retrofit uses in place of the base URL, and returns
 * WechatTokenInfo unwrapped, so it cannot go through suspendCall.
 */
package com.belnofen.design.deps.service.api

import com.belnofen.design.deps.service.base.ApiResponse
import com.belnofen.design.deps.service.model.request.ReqJPushReport
import com.belnofen.design.deps.service.model.request.RequestAccountSwitch
import com.belnofen.design.deps.service.model.request.RequestAddSubAccount
import com.belnofen.design.deps.service.model.request.RequestBindPhone
import com.belnofen.design.deps.service.model.request.RequestBindPhoneVerCode
import com.belnofen.design.deps.service.model.request.RequestBindWechatAuth
import com.belnofen.design.deps.service.model.request.RequestCreateInvoiceApply
import com.belnofen.design.deps.service.model.request.RequestDeleteSubAccount
import com.belnofen.design.deps.service.model.request.RequestEditSubAccount
import com.belnofen.design.deps.service.model.request.RequestEditUserInfo
import com.belnofen.design.deps.service.model.request.RequestIntegralConsume
import com.belnofen.design.deps.service.model.request.RequestInteractionMessages
import com.belnofen.design.deps.service.model.request.RequestOneKeyLogin
import com.belnofen.design.deps.service.model.request.RequestSendVerCode
import com.belnofen.design.deps.service.model.request.RequestSystemNotifications
import com.belnofen.design.deps.service.model.request.RequestTeamSubAccounts
import com.belnofen.design.deps.service.model.request.RequestUserFollowOrFans
import com.belnofen.design.deps.service.model.request.RequestUserIdeas
import com.belnofen.design.deps.service.model.request.RequestUserOrders
import com.belnofen.design.deps.service.model.request.RequestVerCodeLogin
import com.belnofen.design.deps.service.model.request.RequestWechatBindPhone
import com.belnofen.design.deps.service.model.request.RequestWechatLogin
import com.belnofen.design.deps.service.model.response.AccountInfo
import com.belnofen.design.deps.service.model.response.DataList
import com.belnofen.design.deps.service.model.response.FollowMessage
import com.belnofen.design.deps.service.model.response.HonorLevel
import com.belnofen.design.deps.service.model.response.IntegralRecord
import com.belnofen.design.deps.service.model.response.LikeOrCollectMessage
import com.belnofen.design.deps.service.model.response.LoginUserInfo
import com.belnofen.design.deps.service.model.response.SystemNotification
import com.belnofen.design.deps.service.model.response.TeamSubAccount
import com.belnofen.design.deps.service.model.response.UserCenterInfo
import com.belnofen.design.deps.service.model.response.UserFollowOrFans
import com.belnofen.design.deps.service.model.response.UserIdea
import com.belnofen.design.deps.service.model.response.UserInfo
import com.belnofen.design.deps.service.model.response.UserOrder
import com.belnofen.design.deps.service.model.response.WechatTokenInfo

import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * Every method is a suspend function, so it must be called from a coroutine; suspendCall runs it
 * on Dispatchers.IO.
 */
interface UserApiService {
    /**
     * Logout is a GET, while logoff further down is a POST to a different path.
     */
    @GET("api/front/login/logout")
    suspend fun logout(): ApiResponse<Any>

    @GET("api/front/user/info")
    suspend fun userInfo(): ApiResponse<UserInfo>

    /**
     * The Int fills the {userId} segment, so userPageInfo(42) requests
     * api/front/idnice/user/other/center/42; userCenterInfo returns the same type from a POST with
     * no id.
     */
    @GET("api/front/idnice/user/other/center/{userId}")
    suspend fun userPageInfo(@Path("userId") userId: Int): ApiResponse<UserCenterInfo>

    /**
     * Returns a plain List rather than a DataList, as loginAccountList does.
     */
    @GET("api/front/idnice/user/level/list")
    suspend fun honorLevelList(): ApiResponse<List<HonorLevel>>

    /**
     * The sub-account add, edit and delete calls each post a JSON body built from their own
     * request class and return no typed data.
     */
    @POST("api/front/idnice/enterprise/sub-account/add")
    suspend fun addSubAccount(@Body request: RequestAddSubAccount): ApiResponse<Any>

    @POST("api/front/idnice/enterprise/sub-account/edit")
    suspend fun editSubAccount(@Body request: RequestEditSubAccount): ApiResponse<Any>

    @POST("api/front/idnice/enterprise/sub-account/delete")
    suspend fun deleteSubAccount(@Body request: RequestDeleteSubAccount): ApiResponse<Any>

    /**
     * Listing is a POST with a body as well, and its reply is a DataList of TeamSubAccount.
     */
    @POST("api/front/idnice/enterprise/sub-account/list")
    suspend fun subAccountList(@Body request: RequestTeamSubAccounts): ApiResponse<DataList<TeamSubAccount>>

    /**
     * Follow and unfollow carry the target id only in the path and send no body, so followUser(7)
     * posts to api/front/focus/follow/7.
     */
    @POST("api/front/focus/follow/{targetUserId}")
    suspend fun followUser(@Path("targetUserId") targetUserId: Int): ApiResponse<Any>

    @POST("api/front/focus/unfollow/{targetUserId}")
    suspend fun unfollowUser(@Path("targetUserId") targetUserId: Int): ApiResponse<Any>

    /**
     * The following list and the fans list share one request type and one response type and differ
     * only by path.
     */
    @POST("api/front/focus/focus/list")
    suspend fun followUserList(@Body request: RequestUserFollowOrFans): ApiResponse<DataList<UserFollowOrFans>>

    @POST("api/front/focus/fans/list")
    suspend fun fansUserList(@Body request: RequestUserFollowOrFans): ApiResponse<DataList<UserFollowOrFans>>

    @POST("api/front/idnice/user/center")
    suspend fun userCenterInfo(): ApiResponse<UserCenterInfo>

    /**
     * The three interaction lists share RequestInteractionMessages; collect and like decode to
     * LikeOrCollectMessage, and focus decodes to FollowMessage.
     */
    @POST("api/front/collect/interaction/list")
    suspend fun collectMessageList(@Body request: RequestInteractionMessages): ApiResponse<DataList<LikeOrCollectMessage>>

    @POST("api/front/focus/interaction/list")
    suspend fun focusMessageList(@Body request: RequestInteractionMessages): ApiResponse<DataList<FollowMessage>>

    @POST("api/front/like/interaction/list")
    suspend fun likeMessageList(@Body request: RequestInteractionMessages): ApiResponse<DataList<LikeOrCollectMessage>>

    @POST("api/front/idnice/user/system/notification/list")
    suspend fun systemNotificationList(@Body request: RequestSystemNotifications): ApiResponse<DataList<SystemNotification>>

    /**
     * Posts with no body, while getBindPhoneVerCode and bindPhoneVerifyNew each post a request
     * object.
     */
    @POST("api/front/user/phone/code")
    suspend fun bindPhoneVerifyOld(): ApiResponse<Any>

    @POST("api/front/push/jpush/report")
    suspend fun jpushReport(@Body reqJPushReport: ReqJPushReport): ApiResponse<Any>

    @POST("api/front/user/update/binding/phone/code")
    suspend fun getBindPhoneVerCode(@Body request: RequestBindPhoneVerCode): ApiResponse<Any>

    @POST("api/front/user/update/binding")
    suspend fun bindPhoneVerifyNew(@Body request: RequestBindPhone): ApiResponse<Any>

    /**
     * Consumption records come back wrapped in a DataList of IntegralRecord.
     */
    @POST("api/front/idnice/user/integral/consume/list")
    suspend fun integralConsumeRecords(@Body request: RequestIntegralConsume): ApiResponse<DataList<IntegralRecord>>

    @POST("api/front/user/logoff")
    suspend fun logoff(): ApiResponse<Any>

    /**
     * Returns a plain List of AccountInfo, while switching account is a separate POST carrying
     * RequestAccountSwitch.
     */
    @POST("api/front/idnice/user/login/list")
    suspend fun loginAccountList(): ApiResponse<List<AccountInfo>>

    @POST("api/front/idnice/user/login/switch")
    suspend fun loginAccountSwitch(@Body request: RequestAccountSwitch): ApiResponse<Any>

    @POST("api/front/idnice/user/idea/list")
    suspend fun userIdeaList(@Body request: RequestUserIdeas): ApiResponse<DataList<UserIdea>>

    /**
     * Returns no typed data, while verCodeLogin and oneKeyLogin both return LoginUserInfo.
     */
    @POST("api/front/login/send/code")
    suspend fun sendVerCode(@Body request: RequestSendVerCode): ApiResponse<Any>

    @POST("api/front/login/mobile/captcha")
    suspend fun verCodeLogin(@Body request: RequestVerCodeLogin): ApiResponse<LoginUserInfo>

    @POST("api/front/login/umeng/oneclick")
    suspend fun oneKeyLogin(@Body request: RequestOneKeyLogin): ApiResponse<LoginUserInfo>

    /**
     * Returns no typed data, so the edited values are not echoed back by this call.
     */
    @POST("api/front/user/user/edit")
    suspend fun editUserInfo(@Body request: RequestEditUserInfo): ApiResponse<Any>

    //微信登录接口:access_token接口
    @POST("https://api.weixin.qq.com/sns/oauth2/access_token")
    suspend fun wechatCodeForToken(@QueryMap queryMap: HashMap<String, String>): WechatTokenInfo

    //微信登录接口:获取用户信息
    @POST("api/front/login/wechat/app/login")
    suspend fun loginByWechat(@Body request: RequestWechatLogin): ApiResponse<LoginUserInfo>

    //微信登录接口:绑定手机号
    @POST("api/front/login/wechat/register/binding/phone")
    suspend fun wechatBindingPhone(@Body request: RequestWechatBindPhone): ApiResponse<LoginUserInfo>

    //绑定微信
    @POST("api/front/login/wechat/app/auth")
    suspend fun bindWechatAuth(@Body request: RequestBindWechatAuth): ApiResponse<Any>


    //创建发票申请接口
    @POST("api/front/idea/member/invoice/create")
    suspend fun createInvoiceApply(@Body request: RequestCreateInvoiceApply): ApiResponse<Any>

    //领取登录积分
    @POST("api/front/idnice/user/integral/receive")
    suspend fun receiveLoginIntegral(): ApiResponse<Any>

    //获取可开具发票订单列表
    @POST("api/front/idea/member/invoice/available-order/list")
    suspend fun userOrderList(@Body request: RequestUserOrders): ApiResponse<DataList<UserOrder>>
}
