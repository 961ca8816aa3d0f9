package com.belnofen.design.deps.service.api

import com.belnofen.design.deps.service.base.ApiResponse
import com.belnofen.design.deps.service.model.request.RequestCertificateOrderCreateAndPay
import com.belnofen.design.deps.service.model.request.RequestMemberOrderCreateAndPay
import com.belnofen.design.deps.service.model.request.RequestParentApplyOrderPay
import com.belnofen.design.deps.service.model.request.RequestPointsOrderCreateAndPay
import com.belnofen.design.deps.service.model.request.RequestWechatOrderPayAndSign
import com.belnofen.design.deps.service.model.response.Advertise
import com.belnofen.design.deps.service.model.response.CertificatePackage
import com.belnofen.design.deps.service.model.response.MemberPackage
import com.belnofen.design.deps.service.model.response.OrderDetail
import com.belnofen.design.deps.service.model.response.OrderPayment
import com.belnofen.design.deps.service.model.response.PointsPackage
import com.belnofen.design.deps.service.model.response.WechatPayAndSign

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 支付相关接口
 */
interface PayApiService {


    /**
     * 查询会员等级列表
     *
     * @return
     */
    @POST("api/front/idea/member/level/list")
    suspend fun memberPackageList(): ApiResponse<List<MemberPackage>>


    /**
     * 查询企业会员等级列表
     *
     * @return
     */
    @POST("api/front/idea/member/enterprise/level/list")
    suspend fun enterpriseMemberPackageList(): ApiResponse<List<MemberPackage>>


    /**
     * 查询积分套餐列表
     *
     * @return
     */
    @POST("api/front/idea/member/integral/package/list")
    suspend fun pointsPackageList(): ApiResponse<List<PointsPackage>>


    /**
     * 查询企业积分套餐列表
     *
     * @return
     */
    @POST("api/front/idea/member/enterprise/integral/package/list")
    suspend fun enterprisePointsPackageList(): ApiResponse<List<PointsPackage>>


    /**
     * 套餐积分下单并且支付
     * @param request
     * @return
     */
    @POST("api/front/idea/member/integral/recharge")
    suspend fun pointsOrderCreateAndPay(@Body request: RequestPointsOrderCreateAndPay): ApiResponse<OrderPayment>


    /**
     * 会员套餐下单并且支付
     * @param request
     * @return
     */
    @POST("api/front/idea/member/order/create")
    suspend fun memberOrderCreateAndPay(@Body request: RequestMemberOrderCreateAndPay): ApiResponse<OrderPayment>

    /**
     * 专利申请下单并且支付
     * @param request
     * @return
     */
    @POST("api/front/patent/application/order/create")
    suspend fun parentApplyOrderPay(@Body request: RequestParentApplyOrderPay): ApiResponse<OrderPayment>

    /**
     * 证书订单创建
     * @param request
     * @return
     */
    @POST("api/front/idea/product/certificate/order/create")
    suspend fun certificateOrderCreateAndPay(@Body request: RequestCertificateOrderCreateAndPay): ApiResponse<OrderPayment>


    /**
     * 查询订单详情
     * @param orderNo
     * @return
     */
    @GET("api/front/order/detail/{orderNo}")
    suspend fun orderDetail(@Path("orderNo") orderNo: String): ApiResponse<OrderDetail>

    /**
     * 查询证书套餐
     * @return
     */
    @POST("api/front/idea/product/certificate/package/list")
    suspend fun certificatePackageList(): ApiResponse<List<CertificatePackage>>


    /**
     * 查询会员权益
     * @return
     */
    @GET("api/front/idnice/advertise/membershipbenefits")
    suspend fun getMembershipBenefits(): ApiResponse<List<Advertise>>


    /**
     * 微信订单下单并签约
     * @param request
     * @return
     */
    @POST("api/front/wx/subscription/pay/sign")
    suspend fun wechatOrderPayAndSign(@Body request: RequestWechatOrderPayAndSign): ApiResponse<WechatPayAndSign>


    /**
     * 微信解约
     * @return
     */
    @POST("api/front/wx/subscription/contract/terminate")
    suspend fun wechatSubTerminate(): ApiResponse<Any>


    /**
     * 查询微信支付结果
     * @param orderNo
     * @param orderType
     * @return
     */
    @GET("api/front/pay/query/wechat/payment/result")
    suspend fun wechatPayResult(@Query("orderNo") orderNo: String, @Query("orderType") orderType: String): ApiResponse<Boolean>


    /**
     * 查询支付宝支付结果
     * @param orderNo
     * @return
     */
    @GET("api/front/pay/query/ali/pay/result/{orderNo}")
    suspend fun aliPayResult(@Path("orderNo") orderNo: String): ApiResponse<Boolean>


}
