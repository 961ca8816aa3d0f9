/*
 * Backs the detail screen of a deepened design work. It loads the work's detail, uploads and
 * checks images, starts the generation steps (pure background, full set, six views, 3D, bloom,
 * STL) and takes certificate payment through Alipay or WeChat. Most actions launch a coroutine in
 * viewModelScope and wrap a repository call in showLoading/closeLoading. On success they post
 * DEEPEN_GENERATE_STATUS_CHANGE and reload the detail through deepenProductDetail. ideaId is
 * shared mutable state: it starts from the screen arguments and is replaced by the server's id
 * after deepenUpload or deepenImagePureBg, so later calls act on the new work. payCertificate
 * records the payment state that refreshPayResult and the payment-result events in onEvent read
 * later.
 */
package com.belnofen.design.module.asset.deepen.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.android.filament.utils.AppHelpers
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.common.model.EventOrderPayResult
import com.belnofen.design.common.model.ImageCheckResult
import com.belnofen.design.common.model.QualityType
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.model.request.RequestCertificateOrderCreateAndPay
import com.belnofen.design.deps.service.model.request.RequestGenerateWork
import com.belnofen.design.deps.service.model.request.RequestProductPatentImageUpload
import com.belnofen.design.deps.service.model.request.RequestRealNameAuth
import com.belnofen.design.deps.service.model.response.CertificatePackage
import com.belnofen.design.deps.service.model.response.DeepenProductDetail
import com.belnofen.design.deps.service.model.response.MemberPackage
import com.belnofen.design.deps.service.model.response.UploadFile
import com.belnofen.design.deps.service.repository.RepositoryFactory
import com.belnofen.design.infra.base.ui.TIBaseViewModel
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.utils.DownloadManagerUtil
import com.belnofen.design.infra.event.bus.EventObtain
import com.belnofen.design.infra.event.bus.postEvent
import com.belnofen.design.infra.log.TILog
import com.belnofen.design.module.pay.result.PayResultActivity
import com.belnofen.design.util.WeChatHelper
import com.belnofen.design.util.alipay.AlipayManager
import com.belnofen.design.util.alipay.AlipayResult
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 原创详情 ViewModel
 */
class DeepenDesignDetailViewModel(
    savedStateHandle: SavedStateHandle
) : TIBaseViewModel() {
    /**
     * Keys match the saved-state arguments read by the ideaId, typeGenerating and uploadImageUrl
     * fields. The LEGEND_TYPE values select the branch in deepenUpload and give showLegendType its
     * initial value.
     */
    companion object {
        const val KEY_IDEA_ID = "ideaId"
        const val KEY_IMAGE_URL = "imageUrl"
        const val KEY_TYPE_GENERATING = "typeGenerating"

        //生成类型：二维效果、六视图、三维建模、bloom
        const val LEGEND_TYPE_2D = 0
        /**
         * deepenUpload sends these ids to generatePatentImage, generate3d and generateBloom
         * respectively. Any id not listed here falls back to the 2D branch, generateAll.
         */
        const val LEGEND_TYPE_SIX_VIEW = 1
        const val LEGEND_TYPE_3D = 2
        const val LEGEND_TYPE_BLOOM = 3
    }

    //从页面参数获取的Idea ID、生成类型和上传图片地址
    var ideaId: Int? = savedStateHandle[KEY_IDEA_ID]
    /**
     * This is null when the screen was opened without the argument, since the SavedStateHandle
     * lookup yields null for a missing key.
     */
    var typeGenerating: Int? = savedStateHandle[KEY_TYPE_GENERATING]
    /**
     * deepenUpload requires this to be non-empty and also reuses it as the reference image for
     * generate3d. Nothing in this class reassigns it after construction.
     */
    var uploadImageUrl: String? = savedStateHandle[KEY_IMAGE_URL]
    /**
     * These are filled from outside this class's own methods; the code here only reads
     * deepenProductDetailResult to decide whether to show loading and which id to reload.
     */
    val imageCheckResult = MutableLiveData<ImageCheckResult>()
    /**
     * Its current value is read by deepenProductDetail (loading is shown only while it is null)
     * and by updateWorkQuality (to take baseInfo.ideaId for the reload).
     */
    val deepenProductDetailResult = MutableLiveData<DeepenProductDetail?>()

    //默认是二维图例
    val showLegendType = MutableLiveData<Int?>()
    /**
     * Set by getCertificatePackages on success; on failure it keeps its previous value.
     */
    val certificatePackages = MutableLiveData<List<CertificatePackage>>()
    /**
     * Holds the last member package whose levelType is 1, or null when the list has none. It is
     * only fetched when init finds no user info or a new user.
     */
    val exMemberPackage = MutableLiveData<MemberPackage?>()

    //生成错误码
    val generateImagePureErrorCode = MutableLiveData<Int?>()
    /**
     * Each generate action writes here only when its error code is 6666; other errors are toasted
     * and leave these values untouched. The value is set through AppHelpers.setOrPostValue, not
     * assigned directly.
     */
    val generateAllErrorCode = MutableLiveData<Int?>()
    /**
     * Written by generate3d, which is reached directly or through deepenUpload's LEGEND_TYPE_3D
     * branch.
     */
    val generate3DErrorCode = MutableLiveData<Int?>()
    /**
     * Written by generatePatentImage, which is reached through deepenUpload's LEGEND_TYPE_SIX_VIEW
     * branch.
     */
    val generatePatentImageErrorCode = MutableLiveData<Int?>()
    /**
     * Written by generateBloom, which is reached through deepenUpload's LEGEND_TYPE_BLOOM branch.
     */
    val generateBloomImageErrorCode = MutableLiveData<Int?>()
    /**
     * Written by deepenGenerateStl when its error code is 6666.
     */
    val generateStlErrorCode = MutableLiveData<Int?>()

    //是否正在发起支付
    var isPayment = false

    //待更新的作品质量类型
    var pendingUpdateQualityType: QualityType? = null

    //获取验证码 请求
    val isRequesting = MutableLiveData<Boolean>(false)
    /**
     * Holds the seconds left while the resend countdown runs; startCountDown resets it to null
     * when it finishes. While it runs, isRequesting stays true, so requestValidCode ignores new
     * taps.
     */
    val countDown = MutableLiveData<Int?>(null)

    //最后一次支付的套餐ID和支付类型
    private var lastPayPackageId: Int? = -1
    /**
     * Set by payCertificate. It is not read again in this class; refreshPayResult receives the pay
     * type as an argument instead.
     */
    internal var lastPayType: String? = ""

    //最后一次支付接口的订单号
    private var lastOrderNo: String? = ""

    /**
     * Order of start-up work: the legend defaults to 2D. The detail loads only when an ideaId came
     * in the arguments. Certificate packages are always fetched. The member package is fetched
     * only when there is no user-center info or the user is new.
     */
    init {
        showLegendType.value = LEGEND_TYPE_2D
        //获取Idea详情
        ideaId?.let {
            // deepenProductDetail shows loading here because deepenProductDetailResult is still
            // empty at construction.
            deepenProductDetail(it)
        }
        getCertificatePackages()
        if (UserAccountManager.getUserCenterInfo() == null || UserAccountManager.isNewUser()) getExMemberPackage()
    }

    /**
     * 检测并更新状态
     */
    fun checkAndUpdateStatus(delayTime: Long = 90_000) {
        // The default delay of 90_000 ms (90 seconds) is handed unchanged to
        // CheckAndUpdateStatusAction. What is checked after the delay lives in that action.
        viewModelScope.launch {
            CheckAndUpdateStatusAction(delayTime, this@DeepenDesignDetailViewModel).run()
        }
    }

    /**
     * 检测上传图片URL 并 检测上传
     */
    fun checkUploadLocalMedia(localMediaPath: String?, productName: String) {
        // Both null and "" stop here with a toast, before any coroutine starts or any loading is
        // shown.
        if (localMediaPath.isNullOrEmpty()) {
            showToast("未获取到图片地址，请返回重试")
            return
        }

        // 本地路径需要先上传
        viewModelScope.launch {
            // On success this loading is not closed here. Control passes to deepenImageCheck with
            // the uploaded URL, and that method calls showLoading again. Only the error and
            // exception paths close it in this method.
            showLoading()
            try {
                // uploadSingleImage runs on the IO dispatcher. An exception thrown inside it
                // reaches the catch below, while a returned ApiResult.Error takes the Error
                // branch.
                when (val uploadResult = uploadSingleImage(localMediaPath)) {
                    is ApiResult.Success -> {
                        deepenImageCheck(uploadResult.data.url, productName)
                    }

                    is ApiResult.Error -> {
                        showToast("图片上传异常:${uploadResult.exception.message}")
                        closeLoading()
                    }
                }
            } catch (e: Exception) {
                showToast("图片上传异常，请重试:${e.message}")
                TILog.e("ImageUpload", "Upload failed", e)
                closeLoading()
            }
        }
    }

    /**
     * 删除
     */
    fun deepenDelete(ideaId: Int) {
        // Loading is closed before the result is examined, so both branches run with the overlay
        // already gone.
        viewModelScope.launch {
            showLoading()
            val repository = RepositoryFactory.productsRepository
            val result = repository.deepenDelete(ideaId)
            closeLoading()
            when (result) {
                is ApiResult.Success -> {
                    // The deleted id is broadcast before finish(), so subscribers get it even
                    // though this screen closes right after.
                    postEvent("DEEPEN_DELETE_SUCCESS_RESULT", ideaId)
                    showToast("删除成功")
                    finish()
                }

                is ApiResult.Error -> {
                    AppHelpers.toastError(result, 0L, 2, null)
                }

                else -> {

                }
            }
        }
    }

    /**
     * 生成Stl
     */
    fun deepenGenerateStl(ideaId: Int) {
        viewModelScope.launch {
            showLoading()
            val repository = RepositoryFactory.productsRepository
            val result = repository.deepenGenerateStl(ideaId)
            closeLoading()
            when (result) {
                is ApiResult.Success -> {
                    // On success the status change is broadcast and the detail is reloaded with
                    // the same id, so the screen refreshes without reopening.
                    postEvent("DEEPEN_GENERATE_STATUS_CHANGE", ideaId)
                    deepenProductDetail(ideaId)
                    showToast("操作成功！")
                }

                is ApiResult.Error -> {
                    // Error code 6666 is published to this action's own error LiveData. Every
                    // other error takes the same AppHelpers.toastError path used by the other failures in this
                    // class.
                    if (6666 == result.exception.code) {
                        AppHelpers.setOrPostValue(result.exception.code, generateStlErrorCode)
                    } else AppHelpers.toastError(result, 0L, 2, null)
                }

                else -> {

                }
            }
        }
    }

    /**
     * 图片检测
     */
    fun deepenImageCheck(imageUrl: String, productName: String) {
        // Unlike most actions here, loading is shown before the coroutine launches. The check
        // itself and the closing of loading are left to DeepenImageCheckAction.
        showLoading()
        viewModelScope.launch {
            DeepenImageCheckAction(imageUrl, productName, this@DeepenDesignDetailViewModel).run()
        }
    }

    /**
     * 生成纯色背景图
     */
    fun deepenImagePureBg(imageUrl: String, productName: String) {
        showLoading()
        viewModelScope.launch {
            val repository = RepositoryFactory.productsRepository
            // The current ideaId, possibly null, is sent with the request. On success the returned
            // id replaces ideaId, and that new value is what gets broadcast and reloaded.
            val result = repository.deepenImagePureBg(ideaId, imageUrl, productName)
            closeLoading()
            when (result) {
                is ApiResult.Success -> {
                    // Later calls that read the ideaId field, such as payCertificate,
                    // updateWorkQuality and the event handlers, now act on the id the server
                    // returned.
                    ideaId = result.data
                    postEvent("DEEPEN_GENERATE_STATUS_CHANGE", ideaId)
                    ideaId?.let {
                        deepenProductDetail(it)
                    }
                }

                is ApiResult.Error -> {
                    if (6666 == result.exception.code) {
                        AppHelpers.setOrPostValue(result.exception.code, generateImagePureErrorCode)
                    } else AppHelpers.toastError(result, 0L, 2, null)
                }

                else -> {

                }
            }
        }
    }

    /**
     * 我的原创Idea详情
     */
    fun deepenProductDetail(ideaId: Int) {
        //仅在无数据时显示 loading
        if (deepenProductDetailResult.value == null) showLoading()
        // The action runs on every call, so a refresh started by an event or after a generation
        // updates the data without covering the screen with loading.
        viewModelScope.launch {
            DeepenProductDetailAction(ideaId, this@DeepenDesignDetailViewModel).run()
        }
    }

    /**
     * 更新作品名称和参考图
     */
    fun deepenUpdate(
        ideaId: Int, productName: String, referenceImage: String? = null,
        callback: ((Boolean?) -> Unit)? = null
    ) {
        // The callback gets true on success and false on error. On error it runs before the toast.
        // It is not called for any other result type.
        viewModelScope.launch {
            showLoading()
            val repository = RepositoryFactory.productsRepository
            val result = repository.deepenUpdate(ideaId, productName, referenceImage)
            closeLoading()
            when (result) {
                is ApiResult.Success -> {
                    // Only the broadcast happens here. The detail is not reloaded, so the caller
                    // must refresh through the callback if it needs to.
                    postEvent("DEEPEN_GENERATE_STATUS_CHANGE", ideaId)
                    callback?.invoke(true)
                }

                is ApiResult.Error -> {
                    callback?.invoke(false)
                    AppHelpers.toastError(result, 0L, 2, null)
                }

                else -> {}
            }
        }
    }

    /**
     * 上传图片并按图例类型生成
     */
    @Suppress("FoldInitializerAndIfToElvis")
    fun deepenUpload(legendType: Int, productName: String) {
        // The check happens before loading is shown. After it passes, the !! uses below rely on
        // uploadImageUrl not being changed in the meantime.
        if (uploadImageUrl.isNullOrEmpty()) {
            showToast("上传图片地址为空，请重新上传")
            return
        }

        showLoading()
        viewModelScope.launch {
            val repository = RepositoryFactory.productsRepository
            // The upload creates or returns a work id. Generation for the chosen legend starts
            // only after that id is stored in ideaId.
            val result = repository.deepenUpload(uploadImageUrl!!, productName)
            closeLoading()
            when (result) {
                is ApiResult.Success -> {
                    // Example: with legendType 2 (LEGEND_TYPE_3D), the new id goes to generate3d
                    // together with uploadImageUrl as reference image. With an unknown value such
                    // as 7, it goes to generateAll.
                    ideaId = result.data
                    when (legendType) {
                        LEGEND_TYPE_2D -> {
                            ideaId?.let { generateAll(it) }
                        }

                        LEGEND_TYPE_SIX_VIEW -> {
                            ideaId?.let { generatePatentImage(it) }
                        }

                        LEGEND_TYPE_3D -> {
                            ideaId?.let { generate3d(it, uploadImageUrl!!) }
                        }

                        LEGEND_TYPE_BLOOM -> {
                            ideaId?.let { generateBloom(it) }
                        }

                        else -> {
                            ideaId?.let { generateAll(it) }
                        }
                    }
                }

                is ApiResult.Error -> {
                    AppHelpers.toastError(result, 0L, 2, null)
                }

                else -> {

                }
            }
        }
    }

    /**
     * Returns a Deferred that resolves to whatever DownloadGlbFileTask.run yields. Because it runs
     * in viewModelScope, the download is cancelled if the ViewModel is cleared.
     */
    fun downloadGlbFile(
        fileUrl: String,
        fileName: String? = null,
        onProgress: (Int) -> Unit = {}
    ): Deferred<String?> {
        val downloadManager = DownloadManagerUtil.getInstance(App.getContext())
        // When the caller gives no name (null or empty), the download manager derives one from the
        // URL. Otherwise the given name is used as is.
        val name = if (fileName.isNullOrEmpty()) {
            downloadManager.generateName(DownloadManagerUtil.FileType.PRIVATE_EXTERNAL, fileUrl)
        } else fileName
        // The file goes under a "3DModels" folder in the PRIVATE_EXTERNAL location, and this path
        // is also the one the task writes to.
        val destinationPath = downloadManager.getDestinationPath(
            name, DownloadManagerUtil.FileType.PRIVATE_EXTERNAL, "3DModels"
        )
        TILog.d("Download>>-----------------下载url:$fileUrl\n下载目标路径:>> $destinationPath")
        return viewModelScope.async {
            DownloadGlbFileTask(
                downloadAbsolutePath = destinationPath,
                onProgress = onProgress,
                downloadUtil = downloadManager,
                viewModel = this@DeepenDesignDetailViewModel,
                fileUrl = fileUrl,
                fileName = name
            ).run()
        }
    }

    /**
     * 生成三维模型
     */
    fun generate3d(ideaId: Int, imageUrl: String) {
        viewModelScope.launch {
            showLoading()
            // The reference image is set after construction because RequestGenerateWork takes only
            // ideaId in its constructor here.
            val requestWork = RequestGenerateWork(ideaId = ideaId).apply { referenceImage = imageUrl }
            val repository = RepositoryFactory.productsRepository
            val result = repository.generateWork3D(requestWork)
            closeLoading()
            when (result) {
                is ApiResult.Success -> {
                    postEvent("DEEPEN_GENERATE_STATUS_CHANGE", ideaId)
                    //更新Idea详情
                    deepenProductDetail(ideaId)
                    showToast("操作成功！")
                }

                is ApiResult.Error -> {
                    if (6666 == result.exception.code) {
                        AppHelpers.setOrPostValue(result.exception.code, generate3DErrorCode)
                    } else AppHelpers.toastError(result, 0L, 2, null)
                }

                else -> {}
            }
        }
    }

    /**
     * 生成一整套数据，即整个生成流程
     */
    fun generateAll(ideaId: Int) {
        viewModelScope.launch {
            showLoading()
            val repository = RepositoryFactory.productsRepository
            // This is a single call for the whole generation pipeline. The detail reload after it
            // is what shows the new status.
            val result = repository.deepenGenerate(ideaId)
            closeLoading()
            when (result) {
                is ApiResult.Success -> {
                    postEvent("DEEPEN_GENERATE_STATUS_CHANGE", ideaId)
                    //更新Idea详情
                    deepenProductDetail(ideaId)
                    showToast("操作成功！")
                }

                is ApiResult.Error -> {
                    if (6666 == result.exception.code) {
                        AppHelpers.setOrPostValue(result.exception.code, generateAllErrorCode)
                    } else AppHelpers.toastError(result, 0L, 2, null)
                }

                else -> {

                }
            }
        }
    }

    /**
     * 生成Bloom图
     */
    fun generateBloom(ideaId: Int) {
        viewModelScope.launch {
            showLoading()
            val repository = RepositoryFactory.productsRepository
            // Same pattern as generateAll, with the 6666 error routed to the bloom-specific error
            // LiveData.
            val result = repository.generateWorkBloom(ideaId)
            closeLoading()
            when (result) {
                is ApiResult.Success -> {
                    postEvent("DEEPEN_GENERATE_STATUS_CHANGE", ideaId)
                    //更新Idea详情
                    deepenProductDetail(ideaId)
                    showToast("操作成功！")
                }

                is ApiResult.Error -> {
                    if (6666 == result.exception.code) {
                        AppHelpers.setOrPostValue(result.exception.code, generateBloomImageErrorCode)
                    } else AppHelpers.toastError(result, 0L, 2, null)
                }

                else -> {

                }
            }
        }
    }

    /**
     * 生成六视图
     */
    fun generatePatentImage(ideaId: Int) {
        viewModelScope.launch {
            showLoading()
            val repository = RepositoryFactory.productsRepository
            // The request type is fixed at 2 for this screen. The method takes no parameter that
            // could change it.
            val request = RequestProductPatentImageUpload(
                ideaId = ideaId, type = 2
            )
            val result = repository.productPatentImageUpload(request)
            closeLoading()
            when (result) {
                is ApiResult.Success -> {
                    postEvent("DEEPEN_GENERATE_STATUS_CHANGE", ideaId)
                    //更新Idea详情
                    deepenProductDetail(ideaId)
                    showToast("操作成功！")
                }

                is ApiResult.Error -> {
                    if (6666 == result.exception.code) {
                        AppHelpers.setOrPostValue(result.exception.code, generatePatentImageErrorCode)
                    } else AppHelpers.toastError(result, 0L, 2, null)
                }

                else -> {

                }
            }
        }
    }

    /**
     * The base handler runs first. Then only the four topic names added in topics() are handled
     * here; any other name falls through with no action.
     */
    override fun onEvent(event: EventObtain) {
        super.onEvent(event)
        when (event.name) {
            "ORDER_PAY_RESULT" -> {
                // Only a result value of 1 triggers a reload. Other results, including 0 from a
                // failed query and -1 from a cancelled Alipay payment, leave the detail as is.
                if (event.value is EventOrderPayResult) {
                    if ((event.value as EventOrderPayResult).result == 1) {
                        ideaId?.let { deepenProductDetail(it) }
                    }
                }
            }

            "WECHAT_PAY_RESULT" -> {
                // Only a result of this screen's own payment is answered (one made on another
                // screen is not); it ends the attempt, so isPayment is cleared before the query.
                if (!isPayment) return
                isPayment = false
                // Any value other than -2 is verified with the server through refreshPayResult.
                // The value -2 is treated as cancellation, as the toast shows, and no query is
                // made.
                if (event.value != -2) {
                    refreshPayResult("weixin", true)
                } else {
                    showToast("已取消支付")
                }
            }

            "PATENT_APPLY_SUBMIT" -> {
                // The submission and settings events carry no id that is used here; the current
                // ideaId is reloaded instead.
                ideaId?.let { deepenProductDetail(it) }
            }

            "WORK_SETTINGS_SUCCESS_RESULT" -> {
                ideaId?.let { deepenProductDetail(it) }
            }
        }
    }

    /**
     * 证书支付下单
     */
    fun payCertificate(packageId: Int, payType: String) {
        // The id is checked before launching, so the !! in the request below sees a non-null value
        // unless ideaId changes in between.
        if (ideaId == null) {
            showToast("未获取到作品ID")
            return
        }
        viewModelScope.launch {
            // isPayment is set before the request, so a WECHAT_PAY_RESULT arriving afterwards is
            // accepted by onEvent. The package and pay type are kept for the result query and
            // events.
            isPayment = true
            lastPayPackageId = packageId
            lastPayType = payType
            showLoading()
            val repository = RepositoryFactory.payRepository
            // payChannel follows payType. "weixin" maps to "wechatAndroid", and any other value
            // maps to "alipayApp".
            val request = RequestCertificateOrderCreateAndPay(
                ideaId = ideaId!!,
                packageId = packageId,
                payChannel = if (payType == "weixin") "wechatAndroid" else "alipayApp",
                payType = payType
            )
            val result = repository.certificateOrderCreateAndPay(request)
            closeLoading()
            when (result) {
                is ApiResult.Success -> {
                    // The order number is stored before the pay SDK starts, because
                    // refreshPayResult queries by lastOrderNo once the SDK reports back.
                    lastOrderNo = result.data.orderNo

                    // Alipay uses the alipayRequest string. WeChat uses jsConfig and needs an app
                    // context. A pay type other than these two does nothing further after the
                    // order is created.
                    if ("alipay" == payType) {
                        // 支付宝支付
                        result.data.alipayRequest?.let {
                            startAlipay(it)
                        }
                    } else if ("weixin" == payType) {
                        // 调用微信支付
                        result.data.jsConfig?.let { payConfig ->
                            App._context?.let { WeChatHelper.get(it).payRequest(payConfig) }
                                ?: showToast("未获取到支付配置信息")
                        } ?: showToast("未获取到支付配置信息")
                    }
                }

                is ApiResult.Error -> {
                    AppHelpers.toastError(result, 0L, 2, null)
                    // Clearing the flag on failure means a later WeChat result event is ignored
                    // until payCertificate runs again.
                    isPayment = false
                }

                else -> {

                }
            }
        }
    }

    /**
     * 发送实名认证
     */
    fun realNameAuth(name: String, idCard: String, phone: String? = null, code: String? = null) {
        viewModelScope.launch {
            showLoading()
            val repository = RepositoryFactory.productsRepository
            val checkData = RequestRealNameAuth(
                name = name, idCard = idCard, phone = phone, code = code
            )
            val result = repository.realNameAuth(checkData)
            closeLoading()
            when (result) {
                is ApiResult.Success -> {
                    // The name and ID number are stored locally only after the server accepts
                    // them, so a failed attempt leaves the account's local record unchanged.
                    UserAccountManager.syncRealNameAuth(name, idCard)
                    showToast("认证完成！")
                }

                is ApiResult.Error -> {
                    AppHelpers.toastError(result, 0L, 2, null)
                }

                else -> {

                }
            }
        }
    }

    /**
     * 查询支付结果
     */
    fun refreshPayResult(payType: String, paid: Boolean = true) {
        viewModelScope.launch {
            showLoading()
            // "alipay" uses the Alipay query. Any other pay type uses the WeChat query with the
            // fixed scene "ideaCert". Both read lastOrderNo, which payCertificate set.
            val result = if ("alipay" == payType) {
                RepositoryFactory.payRepository.aliPayResult(lastOrderNo!!)
            } else {
                RepositoryFactory.payRepository.wechatPayResult(lastOrderNo!!, "ideaCert")
            }
            closeLoading()
            when (result) {
                is ApiResult.Success -> {
                    // With paid true (the default), the result page opens whatever the server
                    // says. With paid false, it opens only when the server reports success;
                    // otherwise nothing happens and the screen stays.
                    if (paid || result.data) {
                        // The ORDER_PAY_RESULT event is posted inside this let, so it is skipped
                        // when no activity is available. finish() below still runs either way.
                        getActivity()?.let {
                            postEvent(
                                "ORDER_PAY_RESULT",
                                EventOrderPayResult(
                                    payScene = "SceneCertificate",
                                    sceneId = lastPayPackageId,
                                    result = if (result.data) 1 else 0
                                )
                            )
                            PayResultActivity.start(
                                context = it,
                                payScene = "SceneCertificate",
                                payResult = result.data,
                                orderNo = lastOrderNo!!,
                                payType = payType,
                                sceneId = lastPayPackageId
                            )
                        }
                        // The screen closes after handing over to the result page, so the detail
                        // is not refreshed here.
                        finish()
                    }
                }

                is ApiResult.Error -> {
                    // A failed query is reported as an unpaid result (result 0) only when the
                    // caller claimed payment. The error message is shown on the result page.
                    if (paid) {
                        postEvent(
                            "ORDER_PAY_RESULT",
                            EventOrderPayResult("SceneCertificate", lastPayPackageId, 0)
                        )
                        getActivity()?.let {
                            PayResultActivity.start(
                                context = it,
                                payScene = "SceneCertificate",
                                payResult = false,
                                orderNo = lastOrderNo!!,
                                payType = payType,
                                errorMessage = result.exception.message,
                                sceneId = lastPayPackageId
                            )
                        }

                        finish()
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * 发送验证码
     */
    fun requestValidCode(phone: String) {
        //添加防抖、防重复按钮点击
        viewModelScope.launch {
            // The flag is read and set on the main thread inside the coroutine, so a second tap
            // that arrives while the first is in flight returns here.
            if (isRequesting.value == true) return@launch
            isRequesting.value = true
            val repository = RepositoryFactory.userRepository
            val result = repository.sendVerCode(phone)
            // After a failure the flag is cleared at once so the user can retry. After a success
            // it stays true until startCountDown finishes.
            if (result !is ApiResult.Success) isRequesting.value = false
            when (result) {
                is ApiResult.Success -> {
                    startCountDown()
                }

                is ApiResult.Error -> {
                    AppHelpers.toastError(result, 0L, 2, null)
                }

                else -> {}
            }
        }
    }

    /**
     * 验证码倒计时，结束后允许再次请求
     */
    private fun startCountDown(duration: Int = 60) {
        // Example with duration 60: the value shows 60, then 59 down to 0 at one-second steps,
        // then becomes null. Only then is isRequesting cleared, roughly 60 seconds after the code
        // was sent.
        viewModelScope.launch {
            AppHelpers.setOrPostValue(duration, countDown)
            var remaining = duration
            while (remaining > 0) {
                delay(1000)
                countDown.value = remaining - 1
                remaining--
            }
            countDown.value = null
            isRequesting.value = false
        }
    }

    /**
     * Does nothing when no activity is available. For both Success and Failure the outcome is
     * checked with the server through refreshPayResult, which opens the result page and finishes
     * the screen.
     */
    fun startAlipay(orderInfo: String) {
        getActivity()?.let {
            alipayManager.pay(it, orderInfo, true) { result ->
                TILog.d("AlipayResult:-------$result")
                when (result) {
                    is AlipayResult.Success -> {
                        // 支付成功
                        refreshPayResult("alipay")
                    }

                    is AlipayResult.Failure -> {
                        //支付失败
                        refreshPayResult("alipay")
                    }

                    is AlipayResult.Cancel -> {
                        // A cancel is reported with result -1 and no server query is made. onEvent
                        // does not reload the detail for this value.
                        postEvent(
                            "ORDER_PAY_RESULT",
                            EventOrderPayResult("SceneCertificate", lastPayPackageId, -1)
                        )
                        showToast("已取消支付")
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * 支付宝支付实例
     */
    private val alipayManager: AlipayManager = AlipayManager.getInstance()

    /**
     * 订阅
     * ORDER_PAY_RESULT 支付结果事件，
     * WECHAT_PAY_RESULT 微信支付结果事件
     * PATENT_APPLY_SUBMIT 专利申请提交
     * WORK_SETTINGS_SUCCESS_RESULT 作品设置成功
     */
    override fun topics(): Array<String> {
        // The superclass topics are kept and these four are appended, so onEvent receives them
        // alongside whatever the base class subscribes to.
        val topics = super.topics().toMutableList()
        topics.addAll(listOf(
            "ORDER_PAY_RESULT",
            "WECHAT_PAY_RESULT",
            "PATENT_APPLY_SUBMIT",
            "WORK_SETTINGS_SUCCESS_RESULT"
        ))
        return topics.toTypedArray()
    }

    /**
     * 更新作品质量设置
     */
    fun updateWorkQuality(mediaType: Int, fileAttr: Int) {
        // When a quality update is pending, the work waits 300 ms first. Missing user info returns
        // without clearing the pending type, while each failed membership gate clears it.
        viewModelScope.launch {
            if (pendingUpdateQualityType != null) {
                delay(300)
            }
            val userInfo = UserAccountManager.getUserCenterInfo() ?: return@launch
            if (!userInfo.isMember) {
                pendingUpdateQualityType = null
                return@launch
            }
            if ("effective" != userInfo.memberStatus) {
                pendingUpdateQualityType = null
                return@launch
            }
            // A null level counts as 0. Example: memberLevelType 1 with fileAttr 2 gives 1 < 2, so
            // the update is dropped without a request.
            if ((userInfo.memberLevelType ?: 0) < fileAttr) {
                pendingUpdateQualityType = null
                return@launch
            }

            showLoading()

            val result = RepositoryFactory.productsRepository
                .updateWorkQuality(ideaId!!, mediaType, fileAttr)

            closeLoading()

            when (result) {
                is ApiResult.Success -> {
                    // Both success and error reload the detail, using the id stored in the loaded
                    // detail rather than the ideaId field, so the shown quality settles to the
                    // server's value.
                    postEvent("DEEPEN_GENERATE_STATUS_CHANGE", ideaId)
                    deepenProductDetailResult.value?.also {
                        deepenProductDetail(it.baseInfo.ideaId)
                    }
                }

                is ApiResult.Error -> {
                    AppHelpers.toastError(result, 0L, 2, null)
                    deepenProductDetailResult.value?.also {
                        deepenProductDetail(it.baseInfo.ideaId)
                    }
                }
            }
        }
    }

    /**
     * 加载证书套餐列表信息
     */
    fun getCertificatePackages(callback: ((List<CertificatePackage>) -> Unit)? = null) {
        // The callback gets the same list that is put in certificatePackages. On error it is not
        // called, and only the toast appears.
        viewModelScope.launch {
            showLoading()
            val result = RepositoryFactory.payRepository.certificatePackageList()
            closeLoading()

            when (result) {
                is ApiResult.Success -> {
                    certificatePackages.value = result.data
                    callback?.invoke(result.data)
                }

                is ApiResult.Error -> {
                    AppHelpers.toastError(result, 0L, 2, null)
                }
            }
        }
    }

    /**
     * 获取会员套餐（取最后一个 levelType 为 1 的套餐）
     */
    fun getExMemberPackage() {
        viewModelScope.launch {
            showLoading()
            val result = RepositoryFactory.payRepository.memberPackageList()
            closeLoading()

            when (result) {
                is ApiResult.Success -> {
                    // findLast returns the last match in list order, or null when no package has
                    // levelType 1.
                    exMemberPackage.value = result.data.findLast { it.levelType == 1 }
                }

                is ApiResult.Error -> {
                    AppHelpers.toastError(result, 0L, 2, null)
                }
            }
        }
    }

    /**
     * 上传单个图片
     */
    private suspend fun uploadSingleImage(imagePath: String): ApiResult<UploadFile> {
        // The upload runs on the IO dispatcher and the caller's coroutine waits for it, so the
        // caller resumes with the result on its own dispatcher.
        return withContext(Dispatchers.IO) {
            UploadSingleImageAction(imagePath).run()
        }
    }
}
