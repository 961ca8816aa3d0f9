package com.belnofen.design.deps.service.api

import com.belnofen.design.deps.service.base.ApiResponse
import com.belnofen.design.deps.service.model.request.RequestCategoryAttr
import com.belnofen.design.deps.service.model.request.RequestCheckSaveEnterpriseInfo
import com.belnofen.design.deps.service.model.request.RequestDeepenDelete
import com.belnofen.design.deps.service.model.request.RequestDeepenGenerate
import com.belnofen.design.deps.service.model.request.RequestDeepenProducts
import com.belnofen.design.deps.service.model.request.RequestDeepenUpdate
import com.belnofen.design.deps.service.model.request.RequestDeepenUpload
import com.belnofen.design.deps.service.model.request.RequestDescPretty
import com.belnofen.design.deps.service.model.request.RequestDescPrettyByIntent
import com.belnofen.design.deps.service.model.request.RequestExploreProducts
import com.belnofen.design.deps.service.model.request.RequestGenerateWork
import com.belnofen.design.deps.service.model.request.RequestGetTemplateDetail
import com.belnofen.design.deps.service.model.request.RequestGetTemplates
import com.belnofen.design.deps.service.model.request.RequestImagePureBg
import com.belnofen.design.deps.service.model.request.RequestOCRRealNameAuth
import com.belnofen.design.deps.service.model.request.RequestPatentProxyAgreementSignInfo
import com.belnofen.design.deps.service.model.request.RequestProductPatentImageUpload
import com.belnofen.design.deps.service.model.request.RequestPublicWorks
import com.belnofen.design.deps.service.model.request.RequestRealNameAuth
import com.belnofen.design.deps.service.model.request.RequestSubmitParentApply
import com.belnofen.design.deps.service.model.request.RequestUserCertificateWorks
import com.belnofen.design.deps.service.model.request.RequestWorkBloom
import com.belnofen.design.deps.service.model.request.RequestWorkInfo
import com.belnofen.design.deps.service.model.request.RequestWorkQuality
import com.belnofen.design.deps.service.model.request.RequestWorkSettings
import com.belnofen.design.deps.service.model.response.CategoryAttr
import com.belnofen.design.deps.service.model.response.DataList
import com.belnofen.design.deps.service.model.response.DeepenProduct
import com.belnofen.design.deps.service.model.response.DeepenProductDetail
import com.belnofen.design.deps.service.model.response.DescPrettyByIntentResult
import com.belnofen.design.deps.service.model.response.ExploreProduct
import com.belnofen.design.deps.service.model.response.MaterialFeatures
import com.belnofen.design.deps.service.model.response.ParentApplyFlowNode
import com.belnofen.design.deps.service.model.response.ParentOrder
import com.belnofen.design.deps.service.model.response.ParentOrderDetail
import com.belnofen.design.deps.service.model.response.PatentFreeConfig
import com.belnofen.design.deps.service.model.response.PatentProxyAgreementSignInfo
import com.belnofen.design.deps.service.model.response.PublicWork
import com.belnofen.design.deps.service.model.response.StyleMaterials
import com.belnofen.design.deps.service.model.response.SubmitParentApplyResult
import com.belnofen.design.deps.service.model.response.UserCertificateWork
import com.belnofen.design.deps.service.model.response.WorkCategory
import com.belnofen.design.deps.service.model.response.WorkExample
import com.belnofen.design.deps.service.model.response.WorkInfoDetail
import com.belnofen.design.deps.service.model.response.WorkTemplate
import com.belnofen.design.deps.service.model.response.WorkTemplateDetail
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

/**
 * 产品服务接口
 */
interface ProductsApiService {

    /*************************************奇境精灵产品区****************************************/

    /**
     * 获取tab分类
     */
    @GET("api/front/idnice/template/category/tree")
    suspend fun getAllCategorys(): ApiResponse<List<WorkCategory>>

    /**
     * 获取分类下的属性
     */
    @POST("api/front/idnice/template/category/attr")
    suspend fun getCategoryAttr(@Body request: RequestCategoryAttr): ApiResponse<CategoryAttr>

    /**
     * 获取所有产品风格与材质
     */
    @POST("api/front/idnice/template/style-material/all")
    suspend fun getAllStyles(): ApiResponse<StyleMaterials>

    /**
     * 获取分类的材质特征
     */
    @POST("api/front/idnice/template/category/features")
    suspend fun getMaterialFeatures(@Body request: RequestCategoryAttr): ApiResponse<MaterialFeatures>

    /**
     * 获取作品模板列表
     */
    @POST("api/front/idnice/template/list")
    suspend fun getTemplateList(@Body request: RequestGetTemplates): ApiResponse<DataList<WorkTemplate>>

    /**
     * 获取探索产品列表
     */
    @POST("api/front/idnice/template/explore/list")
    suspend fun getExploreProductList(@Body request: RequestExploreProducts): ApiResponse<DataList<ExploreProduct>>

    /**
     * 获取随机创意词
     */
    @GET("api/front/idea/product/intent/random")
    suspend fun getProductIntentRandom(): ApiResponse<String>

    /**
     * 生成智能描述
     */
    @POST("api/front/idea/product/desc/auto/generate")
    suspend fun descPrettyByIntent(@Body request: RequestDescPrettyByIntent): ApiResponse<DescPrettyByIntentResult>

    /**
     * 获取模板详情
     */
    @POST("api/front/idnice/template/detail")
    suspend fun getTemplateDetail(@Body request: RequestGetTemplateDetail): ApiResponse<WorkTemplateDetail>

    /**
     * 流式智能创意与描述
     */
    @Headers("Accept: text/event-stream")
    @Streaming
    @POST("api/front/idea/product/intent/analysis/simple/stream")
    fun streamGenerateProductDescAndParams(@Body request: RequestDescPrettyByIntent): Call<ResponseBody>

    /*************************************我的专区****************************************/

    /**
     * 确定设计作品
     */
    @POST("api/front/idea/product/idea/setting")
    suspend fun ideaWorkSettings(@Body request: RequestWorkSettings): ApiResponse<Any>

    /**
     * 创意描述美化
     */
    @POST("api/front/idea/product/desc/pretty")
    suspend fun descPretty(@Body request: RequestDescPretty): ApiResponse<String>

    /**
     * 生成二维设计图
     */
    @POST("api/front/idea/product/generate")
    suspend fun generateWork2D(@Body request: RequestGenerateWork): ApiResponse<Int>

    /**
     * 生成三维设计图
     */
    @POST("api/front/idea/product/generate3D")
    suspend fun generateWork3D(@Body request: RequestGenerateWork): ApiResponse<Int>

    /**
     * 生成专利文档
     */
    @POST("api/front/patent/generate/doc/{ideaId}")
    suspend fun generateDocByIdeaId(@Path("ideaId") ideaId: Int): ApiResponse<List<String>>

    /**
     * 生成作品的光泽效果
     */
    @POST("api/front/idea/product/bloom/generate")
    suspend fun generateWorkBloom(@Body request: RequestWorkBloom): ApiResponse<Any>

    /**
     * 更新作品质量并重新生成
     */
    @POST("api/front/idea/product/regenerate")
    suspend fun updateWorkQuality(@Body request: RequestWorkQuality): ApiResponse<Any>

    /**
     * 分享统计
     */
    @POST("api/front/count/countShare/{ideaId}")
    suspend fun countShare(@Path("ideaId") id: Int): ApiResponse<Any>

    /**
     * 创意详情
     */
    @POST("api/front/idea/product/info")
    suspend fun ideaWorkInfo(@Body request: RequestWorkInfo): ApiResponse<WorkInfoDetail>

    /**
     * 文创作品详情
     */
    @POST("api/front/idea/product/deepen/detail")
    suspend fun deepenProductDetail(@Body request: RequestWorkInfo): ApiResponse<DeepenProductDetail>

    /**
     * 深化作品保存与更新
     */
    @POST("api/front/idea/product/deepen/update")
    suspend fun deepenUpdate(@Body request: RequestDeepenUpdate): ApiResponse<Any>

    /**
     * 作品留痕
     */
    @POST("api/front/idea/product/deepen/upload")
    suspend fun deepenUpload(@Body request: RequestDeepenUpload): ApiResponse<Int>

    /**
     * 作品留痕审核
     */
    @POST("api/front/idea/product/deepen/image/check")
    suspend fun deepenImageCheck(@Body request: RequestDeepenUpload): ApiResponse<Any>

    /**
     * 作品高清去背
     */
    @POST("api/front/idea/product/deepen/image/pureBg")
    suspend fun deepenImagePureBg(@Body request: RequestImagePureBg): ApiResponse<Int>

    /**
     * 创意详情删除
     */
    @POST("api/front/idea/product/idea/delete")
    suspend fun deleteIdeaWork(@Body request: RequestWorkInfo): ApiResponse<Any>

    /**
     * 实名认证
     */
    @POST("api/front/idea/product/realName/authentication")
    suspend fun realNameAuth(@Body request: RequestRealNameAuth): ApiResponse<Any>

    /**
     * 文创作品生成二维
     */
    @POST("api/front/idea/product/deepen/generate")
    suspend fun deepenGenerate(@Body request: RequestDeepenGenerate): ApiResponse<Any>

    /**
     * 文创作品生成三维
     */
    @POST("api/front/idea/product/deepen/generate/stl")
    suspend fun deepenGenerateStl(@Body request: RequestDeepenGenerate): ApiResponse<Any>

    /**
     * 文创作品生成删除
     */
    @POST("api/front/idea/product/deepen/delete")
    suspend fun deepenDelete(@Body request: RequestDeepenDelete): ApiResponse<Any>

    /**
     * 用户的作品列表
     */
    @POST("api/front/idea/product/deepen/list")
    suspend fun getDeepenProductList(@Body request: RequestDeepenProducts): ApiResponse<DataList<DeepenProduct>>

    /**
     * 用户的公开作品列表
     */
    @POST("api/front/idea/product/public/list")
    suspend fun getPublicWorkList(@Body request: RequestPublicWorks): ApiResponse<DataList<PublicWork>>

    /**
     * 推荐的公开作品列表
     */
    @POST("api/front/idea/product/recommend/list")
    suspend fun getRecommendWorkList(@Body request: RequestPublicWorks): ApiResponse<DataList<PublicWork>>

    /**
     * 他人公开作品
     */
    @POST("api/front/idea/product/other/list")
    suspend fun getUserPublicWorkList(@Body request: RequestPublicWorks): ApiResponse<DataList<PublicWork>>

    /**
     * 获取随机作品样例
     */
    @GET("api/front/idea/product/random/products")
    suspend fun getRandomWorkExamples(): ApiResponse<List<WorkExample>>

    /**
     * 用户作品收藏列表
     */
    @POST("api/front/collect/list")
    suspend fun getCollectWorkList(@Body request: RequestPublicWorks): ApiResponse<DataList<PublicWork>>

    /**
     * 点赞作品列表
     */
    @POST("api/front/like/product/list")
    suspend fun getLikeWorkList(@Body request: RequestPublicWorks): ApiResponse<DataList<PublicWork>>

    /**
     * 用户关注作品列表
     */
    @POST("api/front/focus/product/list")
    suspend fun getFocusUserWorkList(@Body request: RequestPublicWorks): ApiResponse<DataList<PublicWork>>

    /**
     * 用户证件作品列表
     */
    @POST("api/front/idea/product/evidence/list")
    suspend fun userCertificateWorkList(@Body request: RequestUserCertificateWorks): ApiResponse<DataList<UserCertificateWork>>

    /**
     * 用户申请证件作品列表
     */
    @POST("api/front/idea/product/evidence/apply/list")
    suspend fun userApplyCertificateWorkList(@Body request: RequestUserCertificateWorks): ApiResponse<DataList<UserCertificateWork>>

    /**
     * 作品点赞操作
     */
    @POST("api/front/like/like/{ideaId}")
    suspend fun likeWork(@Path("ideaId") ideaId: Int): ApiResponse<Any>

    /**
     * 取消作品点赞操作
     */
    @POST("api/front/like/unlike/{ideaId}")
    suspend fun unlikeWork(@Path("ideaId") ideaId: Int): ApiResponse<Any>

    /**
     * 作品收藏操作
     */
    @POST("api/front/collect/collect/{ideaId}")
    suspend fun collectWork(@Path("ideaId") ideaId: Int): ApiResponse<Any>

    /**
     * 取消作品收藏操作
     */
    @POST("api/front/collect/uncollected/{ideaId}")
    suspend fun unCollectWork(@Path("ideaId") ideaId: Int): ApiResponse<Any>

    /**
     * 查询专利费用
     */
    @GET("api/front/patent/fee/list")
    suspend fun patentFreeConfigs(@Query("feeType") type: Int): ApiResponse<List<PatentFreeConfig>>

    /**
     * 签署协议
     */
    @POST("api/front/patent/agreement/create")
    suspend fun patentProxyAgreementSignInfo(@Body request: RequestPatentProxyAgreementSignInfo): ApiResponse<PatentProxyAgreementSignInfo>

    /**
     * 企业信息校验
     */
    @POST("api/front/patent/corporate/save")
    suspend fun checkSaveEnterpriseInfo(@Body request: RequestCheckSaveEnterpriseInfo): ApiResponse<Long>

    /*************************************专利保护****************************************/

    /**
     * 上传作品专利图片
     */
    @POST("api/front/idea/product/patent/image/upload")
    suspend fun productPatentImageUpload(@Body request: RequestProductPatentImageUpload): ApiResponse<Any>

    /**
     * 提交专利申请
     */
    @POST("api/front/patent/application/submit")
    suspend fun submitPatentApply(@Body request: RequestSubmitParentApply): ApiResponse<SubmitParentApplyResult>

    /**
     * OCR身份证认证
     */
    @POST("api/front/patent/realname/auth")
    suspend fun realNameAuthByOCR(@Body request: RequestOCRRealNameAuth): ApiResponse<Any>

    /**
     * 专利申请流程配置
     */
    @GET("api/front/patent/application/flow/list")
    suspend fun parentApplyFlowsConfig():ApiResponse<List<ParentApplyFlowNode>>

    /**
     * 专利申请列表
     */
    @GET("api/front/patent/application/list")
    suspend fun parentOrders(@Query("page")page: Int, @Query("limit") limit: Int = 20):ApiResponse<DataList<ParentOrder>>

    /**
     * 取消专利申请
     */
    @POST("api/front/patent/application/cancel/{id}")
    suspend fun parentOrderCancel(@Path("id") id: Int):ApiResponse<Any>

    /**
     * 专利审核订单详情
     */
    @GET("api/front/patent/application/detail/{id}")
    suspend fun parentOrderInfo(@Path("id") id: Int):ApiResponse<ParentOrderDetail>
}
