package com.belnofen.design.deps.service.api

import com.belnofen.design.deps.service.base.ApiResponse
import com.belnofen.design.deps.service.model.request.RequestAppVersion
import com.belnofen.design.deps.service.model.request.RequestFeedback
import com.belnofen.design.deps.service.model.request.RequestQrCode
import com.belnofen.design.deps.service.model.request.RequestReportProduct
import com.belnofen.design.deps.service.model.request.RequestReportUser
import com.belnofen.design.deps.service.model.response.Advertise
import com.belnofen.design.deps.service.model.response.AppVersionInfo
import com.belnofen.design.deps.service.model.response.AuditMode
import com.belnofen.design.deps.service.model.response.GlobalSettings
import com.belnofen.design.deps.service.model.response.IndexTab
import com.belnofen.design.deps.service.model.response.MessageUnreadCount
import com.belnofen.design.deps.service.model.response.QrCode
import com.belnofen.design.deps.service.model.response.RegionTree
import com.belnofen.design.deps.service.model.response.ReportOption
import com.belnofen.design.deps.service.model.response.UploadFile

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * 通用接口
 */
interface CommonApiService {

    /**
     * 查询城市树形列表
     * @return
     */
    @GET("api/front/city/list/tree")
    suspend fun cityTreeList(): ApiResponse<List<RegionTree>>


    /**
     * 上传文件
     * @param model
     * @param pid
     * @param file
     * @return [UploadFile]
     */
    @Multipart
    @POST("api/front/upload/file")
    suspend fun uploadFile(
        @Part("model") model: RequestBody,
        @Part("pid") pid: RequestBody,
        @Part file: MultipartBody.Part
    ): ApiResponse<UploadFile>

    /**
     * 上传图片
     * @param model
     * @param pid
     * @param file
     * @param sceneType
     * @return
     */
    @Multipart
    @POST("api/front/upload/image")
    suspend fun uploadImage(
        @Part("model") model: RequestBody,
        @Part("pid") pid: RequestBody,
        @Part file: MultipartBody.Part,
        @Part("sceneType") sceneType: RequestBody? = null,
    ): ApiResponse<UploadFile>


    /**
     * 分享推广二维码
     * @param request 分享URL 分享二维码 base64String
     * @return
     */
    @POST("api/front/qrcode/str/to/base64")
    suspend fun getQrCode(@Body request: RequestQrCode): ApiResponse<QrCode>


    /**
     * 反馈建议
     * @return
     */
    @POST("api/front/user/feedback")
    suspend fun feedback(@Body request: RequestFeedback): ApiResponse<Any>


    /**
     * 查询版本更新信息
     * @param request 当前应用版本号和版本编码
     * @return 当前版本库最新信息
     */
    @POST("api/front/user/version/update")
    suspend fun versionUpdate(@Body request: RequestAppVersion): ApiResponse<AppVersionInfo>


    /**
     * 查询版本控制审核模式是否需要打开
     *
     * @return
     */
    @GET("api/front/version/control/audit/mode")
    suspend fun getAuditMode(): ApiResponse<AuditMode>


    /**
     * 未读消息数量
     */
    @GET("api/front/message/unread/count")
    suspend fun getUnreadMessageCount(): ApiResponse<MessageUnreadCount>


    /**
     * 举报类型
     */
    @POST("api/front/report/option")
    suspend fun getReportOptions(): ApiResponse<List<ReportOption>>


    /**
     * 举报产品
     * @param request
     * @return
     */
    @POST("api/front/report/product")
    suspend fun reportProduct(@Body request: RequestReportProduct): ApiResponse<Any>


    /**
     * 举报用户
     * @param request
     * @return
     */
    @POST("api/front/report/user")
    suspend fun reportUser(@Body request: RequestReportUser): ApiResponse<Any>


    /**
     * 获取首页tab上面按钮配置信息
     * @return
     */
    @GET("api/front/idnice/system/index/tab")
    suspend fun getIndexTabConfigs(): ApiResponse<List<IndexTab>>

    /**
     * 获取广告列表配置信息
     * @return
     */
    @GET("api/front/idnice/advertise/list")
    suspend fun getAdListConfig(): ApiResponse<List<Advertise>>


    /**
     * 系统设置、公共配置
     *
     * @return [GlobalSettings]
     */
    @GET("api/front/idea/product/setting")
    suspend fun getCommonSettings(): ApiResponse<GlobalSettings>

}
