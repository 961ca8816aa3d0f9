/*
 * Holds the state of a detail screen for one work, keyed by ideaId from SavedStateHandle, and
 * hands results to the UI through MutableLiveData fields. Each action launches a coroutine in
 * viewModelScope and calls a repository between showLoading and closeLoading. A success usually
 * posts a LiveData value, posts a bus event or reloads the detail through ideaWorkInfo, and an
 * error usually becomes a toast. Certificate payment spans several calls. payCertificate stores
 * the package, pay type and order number. The Alipay callback in startAlipay, or the WeChat result
 * that reaches onEvent, then leads to refreshPayResult, which reads those stored fields to ask the
 * server for the result.
 */
package com.belnofen.design.module.asset.works.detail

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.android.filament.utils.AppHelpers
import com.luck.picture.lib.entity.LocalMedia
import com.belnofen.design.appconvert.AppConvertManager
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.common.constant.BusinessConstant
import com.belnofen.design.common.model.EventOrderPayResult
import com.belnofen.design.common.model.QualityType
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.model.request.RequestCertificateOrderCreateAndPay
import com.belnofen.design.deps.service.model.request.RequestGenerateWork
import com.belnofen.design.deps.service.model.request.RequestProductPatentImageUpload
import com.belnofen.design.deps.service.model.request.RequestRealNameAuth
import com.belnofen.design.deps.service.model.response.Certificate
import com.belnofen.design.deps.service.model.response.CertificatePackage
import com.belnofen.design.deps.service.model.response.MemberPackage
import com.belnofen.design.deps.service.model.response.UploadFile
import com.belnofen.design.deps.service.model.response.WorkInfoDetail
import com.belnofen.design.deps.service.repository.RepositoryFactory
import com.belnofen.design.infra.base.ui.TIBaseViewModel
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.kts.toJson
import com.belnofen.design.infra.common.utils.DownloadManagerUtil
import com.belnofen.design.infra.event.bus.EventObtain
import com.belnofen.design.infra.event.bus.postEvent
import com.belnofen.design.infra.log.TILog
import com.belnofen.design.module.home.HomeActivity
import com.belnofen.design.module.pay.cashier.PayCashierActivity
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
import org.json.JSONObject

class WorkDetailViewModel(savedStateHandle: SavedStateHandle) : TIBaseViewModel() {

    /**
     * Set once in init and defaults to -1 when the saved state has no value. Every repository call
     * about this work sends it, and checkAndUpdateStatus compares against it.
     */
    var ideaId: Int
    val showLegendType = MutableLiveData<Int>()
    val workInfoDetailResult = MutableLiveData<WorkInfoDetail>()
    val loadErrorTips = MutableLiveData<String?>()
    val certificates = MutableLiveData<List<Certificate>>()
    val certificatePackages = MutableLiveData<List<CertificatePackage>>()
    val idea3DConsume = MutableLiveData<Int>()
    val patentImageConsume = MutableLiveData<Int>()
    val exMemberPackage = MutableLiveData<MemberPackage?>()
    /**
     * Only error code 6666 from generate3d is posted here for the screen to react to; every other
     * error is shown as a toast instead.
     */
    val generate3DErrorCode = MutableLiveData<Int>()
    /**
     * Same rule as generate3DErrorCode, but fed by createProductPatentImage.
     */
    val generatePatentImageErrorCode = MutableLiveData<Int>()
    val shareQrCode = MutableLiveData<String>()

    /**
     * ideaWorkInfo clears it, and updateWorkQuality clears it when it skips the update. While it
     * is non-null, updateWorkQuality waits 300 ms before it runs.
     */
    var pendingUpdateQualityType: QualityType? = null
    /**
     * Set to true by payCertificate before the order request. It is cleared when order creation
     * fails or when a WeChat result reaches onEvent. It gates WECHAT_PAY_RESULT handling, so a
     * WeChat result is acted on only while a payment from this view model is open.
     */
    var isPayment = false
    /**
     * Written by payCertificate and read later when the Alipay callback or refreshPayResult posts
     * ORDER_PAY_RESULT and opens the result screen.
     */
    private var lastPayPackageId: Int? = -1
    internal var lastPayType: String? = ""
    /**
     * Holds the order number returned by the last successful order creation. refreshPayResult
     * needs it to be non-null.
     */
    private var lastOrderNo: String? = ""
    /**
     * Set to true while a verification code is being sent or its countdown runs, so
     * requestValidCode refuses to send another one.
     */
    val isRequesting = MutableLiveData(false)
    /**
     * Holds the seconds left in the verification-code countdown, and is null when no countdown is
     * running.
     */
    val countDown = MutableLiveData<Int?>(null)
    /**
     * Becomes true after a patent image is created and false after a failed attempt. It shares its
     * name with the method, which Kotlin allows because one is a property and one is a function.
     */
    var createProductPatentImage = false

    companion object {
        const val KEY_IDEA_ID = "ideaId"
        const val KEY_SOURCE_GENERATE_STATUS = "sourceGenerateStatus"
    }

    var sourceGenerateStatus: String? = null
    private val alipayManager = AlipayManager.getInstance()

    init {
        // 从 SavedStateHandle 获取参数
        ideaId = savedStateHandle.get<Int>(KEY_IDEA_ID) ?: -1
        sourceGenerateStatus = savedStateHandle.get<String>(KEY_SOURCE_GENERATE_STATUS)

        // The defaults mean no loading indicator, no error toast and no callback, so this only
        // fills certificatePackages quietly.
        getCertificatePackages()
    }

    /**
     * Reacts only to the topics added in topics(). An ORDER_PAY_RESULT is acted on only when its
     * value is an EventOrderPayResult whose result is 1. Patent submission and settings events
     * simply reload the detail.
     */
    override fun onEvent(event: EventObtain) {
        super.onEvent(event)
        if (event.name == "ORDER_PAY_RESULT") {
            (event.value as? EventOrderPayResult)?.let {
                if (it.result == 1) ideaWorkInfo()
            }
        } else if (event.name == "WECHAT_PAY_RESULT" && isPayment) {
            // Only a result of this screen's own payment is answered; isPayment is then cleared
            // whatever the outcome. A value of -2 is treated as cancellation. Any other value asks
            // the server for the real result.
            isPayment = false
            if (event.value != -2)
                refreshPayResult("weixin", true)
            else
                showToast("已取消支付")
        } else if (event.name == "PATENT_APPLY_SUBMIT") {
            ideaWorkInfo()
        } else if (event.name == "WORK_SETTINGS_SUCCESS_RESULT") {
            ideaWorkInfo()
        }
    }

    /**
     * Appends four topic names to those of the base class. Dropping one would stop its branch in
     * onEvent from ever running.
     */
    override fun topics(): Array<String> {
        val list = super.topics().toMutableList()
        list.addAll(
            listOf(
                "ORDER_PAY_RESULT",
                "WECHAT_PAY_RESULT",
                "PATENT_APPLY_SUBMIT",
                "WORK_SETTINGS_SUCCESS_RESULT",
            )
        )
        return list.toTypedArray()
    }

    /**
     * 创建关联创意的专利图
     */
    fun createProductPatentImage(imgUrl: String? = null) {
        // The request type depends on the URL. A null or empty imgUrl sends type 2. An uploaded
        // URL, as passed by uploadPatentProductImageMedia, sends type 1.
        viewModelScope.launch {
            showLoading()
            val req = RequestProductPatentImageUpload(
                ideaId = ideaId,
                patentImageUrl = imgUrl,
                type = if (imgUrl.isNullOrEmpty()) 2 else 1
            )
            val result = RepositoryFactory.productsRepository.productPatentImageUpload(req)
            closeLoading()
            if (result is ApiResult.Success) {
                // Set before the reload so the flag already reflects success when the new detail
                // arrives.
                createProductPatentImage = true
                /**
                 * 更新SourceIdea状态
                 */
                ideaWorkInfo()
                showToast("操作成功！")
            } else if (result is ApiResult.Error) {
                if (6666 == result.exception.code) {
                    AppHelpers.setOrPostValue(result.exception.code, generatePatentImageErrorCode)
                } else {
                    AppHelpers.toastError(result, 0L, 2, null)
                }
                createProductPatentImage = false
            }
        }
    }

    /**
     * 进行关联创意生成3D模型
     */
    fun generate3d(regenerate: Boolean = false, callback: (Boolean) -> Unit) {
        // Does nothing when the detail has not loaded yet. The callback is called only with true
        // and only on success, so callers hear nothing on failure.
        val cacheWorkRes = workInfoDetailResult.value ?: return
        viewModelScope.launch {
            showLoading()
            with(cacheWorkRes) {
                // Builds the request from the cached detail. Null parameter or feature lists
                // become empty id lists, and twoDImage contributes only its fileUrl.
                val req = RequestGenerateWork(
                    categoryId = categoryId,
                    styleId = styleId,
                    materialId = materialId,
                    processId = processId,
                    paramValueIds = paramValueList?.map { it.id } ?: emptyList(),
                    customParams = customParamList,
                    featureIds = productFeatureList?.map { it.id } ?: emptyList(),
                    customFeatures = customFeatureList,
                    productName = productName,
                    productDesc = productDesc,
                    ideaId = id,
                    twoDImage = twoDImage?.fileUrl,
                    regenerate = regenerate
                )
                // An analytics event with fixed fields is sent before the generation request,
                // whatever the request's outcome.
                val json = JSONObject()
                json.put("appVersion", "2.3.0703")
                json.put("mediaType", 2)
                AppConvertManager.onEventV3("product_generate", json)
                val result = RepositoryFactory.productsRepository.generateWork3D(req)
                closeLoading()
                if (result is ApiResult.Success) {
                    // Changes the cached detail object in place; workInfoDetailResult is not set
                    // again, so observers see the new status only when they next read the value.
                    threeDModelGenerateStatus = "generating"
                    callback.invoke(true)
                    "WORK_CREATE_SUCCESS_RESULT".postEvent()
                    getActivity()?.let { HomeActivity.start(it, 2, 0) }
                } else if (result is ApiResult.Error) {
                    if (6666 == result.exception.code) {
                        AppHelpers.setOrPostValue(result.exception.code, generate3DErrorCode)
                    } else {
                        AppHelpers.toastError(result, 0L, 2, null)
                    }
                }
            }
        }
    }

    fun generateBloom() {
        viewModelScope.launch {
            showLoading()
            val result = RepositoryFactory.productsRepository.generateWorkBloom(ideaId)
            closeLoading()
            if (result is ApiResult.Success) {
                "WORK_CREATE_SUCCESS_RESULT".postEvent()
                ideaWorkInfo()
            } else if (result is ApiResult.Error) {
                AppHelpers.toastError(result, 0L, 2, null)
            }
        }
    }

    /**
     * showLoading runs before the coroutine starts, and pendingUpdateQualityType is cleared right
     * away. A successful load replaces workInfoDetailResult, while an error sets loadErrorTips and
     * shows the message as a toast.
     */
    fun ideaWorkInfo() {
        showLoading()
        pendingUpdateQualityType = null
        viewModelScope.launch {
            val result = RepositoryFactory.productsRepository.ideaWorkInfo(ideaId)
            closeLoading()
            if (result is ApiResult.Success) {
                workInfoDetailResult.value = result.data

                // Because && binds tighter than ||, certificates are taken only when the status
                // for the work's own media type is "success". A work with mediaType 2, a
                // successful 2D image and a 3D model still generating keeps its previous
                // certificates.
                if ((result.data.mediaType == 1 && result.data.twoDImageGenerateStatus == "success" ||
                            result.data.mediaType == 2 && result.data.threeDModelGenerateStatus == "success")
                ) {
                    certificates.value = result.data.certificates
                }

            } else if (result is ApiResult.Error) {
                loadErrorTips.value = result.exception.message
                showToast(result.exception.message)
            }
        }
    }

    fun removePatentProductImage() {
        // Clears the field on the cached object without setting the LiveData again, so observers
        // are not notified.
        workInfoDetailResult.value?.patentProductImage = null
    }

    /**
     * Unlike getCertificatePackages, this always shows loading and toasts errors, and its callback
     * receives the whole list.
     */
    fun getCertificatePackages2(callback: (List<CertificatePackage>) -> Unit) {
        viewModelScope.launch {
            showLoading()
            val result = RepositoryFactory.payRepository.certificatePackageList()
            closeLoading()
            if (result is ApiResult.Success) {
                certificatePackages.value = result.data
                callback(result.data)
            } else if (result is ApiResult.Error) {
                AppHelpers.toastError(result, 0L, 2, null)
            }
        }
    }

    /**
     * A null package shows a toast and starts a quiet reload, so a later tap can find one.
     * Otherwise the package is tagged with ideaId and passed as JSON to the cashier under the
     * "SceneCertificate" scene. Nothing happens if no activity is available.
     */
    fun buyCertificate(cp: CertificatePackage?) {
        if (cp == null) {
            showToast("未获取到对应公证证明套餐信息")
            getCertificatePackages()
            return
        }
        getActivity()?.let {
            cp.ideaId = ideaId
            PayCashierActivity.start(it, "SceneCertificate", cp.toJson())
        }
    }


    /**
     * The pay channel comes from payType: "weixin" gives "wechatAndroid" and any other value gives
     * "alipayApp". Payment state is recorded before the network call. On success, Alipay starts
     * only if alipayRequest is present, and WeChat needs both jsConfig and an app context, or it
     * shows a toast.
     */
    fun payCertificate(packageId: Int, useDiscount: Boolean, payType: String) {
        viewModelScope.launch {
            isPayment = true
            lastPayPackageId = packageId
            lastPayType = payType
            showLoading()
            val payRepo = RepositoryFactory.payRepository
            val req = RequestCertificateOrderCreateAndPay(
                ideaId = ideaId,
                packageId = packageId,
                payChannel = if (payType == "weixin") "wechatAndroid" else "alipayApp",
                payType = payType,
                useDiscount = useDiscount
            )
            val result = payRepo.certificateOrderCreateAndPay(req)
            closeLoading()
            if (result is ApiResult.Success) {
                lastOrderNo = result.data.orderNo
                if ("alipay" == payType) {
                    result.data.alipayRequest?.let { startAlipay(orderInfo = it) }
                } else if ("weixin" == payType) {
                    if (result.data.jsConfig != null) {
                        App._context?.let {
                            WeChatHelper.get(it).payRequest(result.data.jsConfig!!)
                        } ?: showToast("未获取到支付配置信息")
                    } else {
                        showToast("未获取到支付配置信息")
                    }
                }
            } else if (result is ApiResult.Error) {
                AppHelpers.toastError(result, 0L, 2, null)
                isPayment = false
            }
        }
    }

    /**
     * Alipay success and failure both go to refreshPayResult, so the server decides the outcome. A
     * cancel posts ORDER_PAY_RESULT with result -1 and shows a toast without querying anything.
     */
    fun startAlipay(orderInfo: String) {
        getActivity()?.let {
            alipayManager.pay(it, orderInfo, true) { result ->
                TILog.d("AlipayResult:-------$result")
                if (result is AlipayResult.Success) {
                    refreshPayResult("alipay")
                } else if (result is AlipayResult.Failure) {
                    refreshPayResult("alipay")
                } else if (result is AlipayResult.Cancel) {
                    "ORDER_PAY_RESULT".postEvent(
                        EventOrderPayResult("SceneCertificate", lastPayPackageId, -1)
                    )
                    showToast("已取消支付")
                }
            }
        }
    }

    /**
     * Chooses the Alipay or WeChat query by payType; the WeChat query passes "ideaCert". Both
     * callers in this class leave paid as true. When the server answers, the event is posted with
     * 1 or 0 and the result screen opens. When the query fails, the event is posted with 0 and the
     * result screen shows the error message. Both paths then finish the screen. With paid false,
     * only a confirmed payment would lead anywhere.
     */
    fun refreshPayResult(payType: String, paid: Boolean = true) {
        viewModelScope.launch {
            showLoading()
            val payRepo = RepositoryFactory.payRepository
            val result = if ("alipay" == payType) payRepo.aliPayResult(lastOrderNo!!) else payRepo.wechatPayResult(lastOrderNo!!, "ideaCert")
            closeLoading()
            if (result is ApiResult.Success) {
                if (paid || result.data) {
                    getActivity()?.let {
                        "ORDER_PAY_RESULT".postEvent(
                            EventOrderPayResult(
                                "SceneCertificate",
                                lastPayPackageId,
                                if (result.data) 1 else 0
                            )
                        )
                        PayResultActivity.start(
                            it,
                            "SceneCertificate",
                            result.data,
                            orderNo = lastOrderNo!!,
                            payType = payType,
                            sceneId = lastPayPackageId
                        )
                    }
                    // Sits outside the let, so the screen finishes even when no activity was
                    // available to open the result page.
                    finish()
                }
            } else if (result is ApiResult.Error && paid) {
                "ORDER_PAY_RESULT".postEvent(
                    EventOrderPayResult("SceneCertificate", lastPayPackageId, 0)
                )
                getActivity()?.let {
                    PayResultActivity.start(
                        it,
                        "SceneCertificate",
                        false,
                        orderNo = lastOrderNo!!,
                        payType = payType,
                        errorMessage = result.exception.message,
                        sceneId = lastPayPackageId
                    )
                }
                finish()
            }
        }
    }

    /**
     * 获取公证证明服务套餐列表
     */
    fun getCertificatePackages(
        isRefresh: Boolean = false,
        recommendValue: Int? = null,
        callback: ((CertificatePackage) -> Unit)? = null
    ) {
        // isRefresh controls both the loading indicator and the error toast. The callback gets the
        // package whose id equals recommendValue, or the first one when none matches. For example,
        // with ids [3, 5] and a recommendValue of 7 it gets 3. An empty list calls no callback.
        viewModelScope.launch {
            if (isRefresh) showLoading()
            val result = RepositoryFactory.payRepository.certificatePackageList()
            if (isRefresh) closeLoading()
            if (result is ApiResult.Success) {
                certificatePackages.value = result.data
                val target = result.data.firstOrNull { it.id == recommendValue } ?: result.data.firstOrNull()
                target?.let { callback?.invoke(it) }
            } else if (result is ApiResult.Error && isRefresh) {
                AppHelpers.toastError(result, 0L, 2, null)
            }
        }
    }

    /**
     * Updates both consume values from one request, without showing any loading indicator.
     */
    fun getCommonSettings(type: Int) {
        viewModelScope.launch {
            val result = RepositoryFactory.productsRepository.getCommonSettings(type)
            if (result is ApiResult.Success) {
                idea3DConsume.value = result.data.idea3DConsume
                patentImageConsume.value = result.data.patentImageConsume
            } else if (result is ApiResult.Error) {
                AppHelpers.toastError(result, 0L, 2, null)
            }
        }
    }


    /**
     * 刷新结果
     */
    fun checkAndUpdateStatus(id: Int, timeout: Long = 90_000L) {
        // Waits for the timeout, 90 s by default, then reloads only if ideaId is still the given
        // id. The coroutine belongs to viewModelScope, so it stops if the view model is cleared
        // first. Each call schedules its own reload.
        viewModelScope.launch {
            delay(timeout)
            if (id == ideaId) {
                ideaWorkInfo()
            }
        }
    }

    /**
     * With the default of 60, the value goes 60, 59, … 0 at one-second steps and then becomes
     * null. Only at the end is isRequesting reset, which allows another code request.
     */
    private fun startCountDown(duration: Int = 60) {
        viewModelScope.launch {
            AppHelpers.setOrPostValue(duration, countDown)
            for (i in duration downTo 1) {
                delay(1_000L)
                countDown.value = i - 1
            }
            countDown.value = null
            isRequesting.value = false
        }
    }

    fun requestValidCode(phone: String) {
        viewModelScope.launch {
            // viewModelScope starts on the main dispatcher, so this check and the assignment below
            // run before the first suspension. A second tap therefore sees true and returns.
            if (isRequesting.value == true) return@launch
            isRequesting.value = true
            val result = RepositoryFactory.userRepository.sendVerCode(phone)
            if (result is ApiResult.Success) {
                startCountDown()
            } else {
                // Any result other than Success unlocks sending again so the user can retry; only
                // an Error result shows a toast.
                isRequesting.value = false
                if (result is ApiResult.Error) AppHelpers.toastError(result, 0L, 2, null)
            }
        }
    }

    fun realNameAuth(name: String, idCard: String, phone: String? = null, code: String? = null) {
        viewModelScope.launch {
            showLoading()
            val req =
                RequestRealNameAuth(name = name, idCard = idCard, phone = phone, code = code)
            val result = RepositoryFactory.productsRepository.realNameAuth(req)
            closeLoading()
            if (result is ApiResult.Success) {
                // Copies the verified name and ID number into UserAccountManager only after the
                // server accepts them.
                UserAccountManager.syncRealNameAuth(name, idCard)
                showToast("认证完成！")
            } else if (result is ApiResult.Error) {
                AppHelpers.toastError(result, 0L, 2, null)
            }
        }
    }

    fun loadExMemberPackage() {
        viewModelScope.launch {
            showLoading()
            val result = RepositoryFactory.payRepository.memberPackageList()
            closeLoading()
            if (result is ApiResult.Success) {
                // Takes the last package whose levelType is 1 and posts null when none exists.
                exMemberPackage.value = result.data.lastOrNull { it.levelType == 1 }
            } else if (result is ApiResult.Error) {
                AppHelpers.toastError(result, 0L, 2, null)
            }
        }
    }

    fun updateWorkQuality(mediaType: Int, fileAttr: Int) {
        viewModelScope.launch {
            // UserAccountManager.getUserCenterInfo() returning null ends the call here, and
            // pendingUpdateQualityType is left unchanged.
            pendingUpdateQualityType?.let { delay(300) }
            val info = UserAccountManager.getUserCenterInfo() ?: return@launch
            // 仅在会员有效且会员等级不低于目标画质时才更新
            if (!info.isMember || info.memberStatus != "effective" || (info.memberLevelType ?: 0) < fileAttr) {
                pendingUpdateQualityType = null
                return@launch
            }
            showLoading()
            val result = RepositoryFactory.productsRepository.updateWorkQuality(ideaId, mediaType, fileAttr)
            closeLoading()
            if (result is ApiResult.Success) {
                "WORK_CREATE_SUCCESS_RESULT".postEvent()
                // Success also posts WORK_CREATE_SUCCESS_RESULT. Both success and error reload the
                // detail, so the screen shows the quality the server actually holds.
                ideaWorkInfo()
            } else if (result is ApiResult.Error) {
                AppHelpers.toastError(result, 0L, 2, null)
                ideaWorkInfo()
            }
        }
    }

    fun downloadGlbFile(
        fileUrl: String,
        fileName: String? = null,
        onProgress: (Int) -> Unit = {},
    ): Deferred<String?> {
        val downloadUtil = DownloadManagerUtil.getInstance(App.getContext())
        // A null or empty fileName is replaced by a name generated from the URL for private
        // external storage.
        val assignedName = if (fileName.isNullOrEmpty()) {
            downloadUtil.generateName(DownloadManagerUtil.FileType.PRIVATE_EXTERNAL, fileUrl)
        } else {
            fileName
        }
        // The destination in the "3DModels" folder is worked out on the calling thread before the
        // async download starts, and it is logged.
        val downloadPath = downloadUtil.getDestinationPath(
            assignedName,
            DownloadManagerUtil.FileType.PRIVATE_EXTERNAL,
            "3DModels"
        )

        TILog.d("Download>>-----------------下载url:$fileUrl\n下载目标路径:>> $downloadPath")

        // Callers await the returned Deferred for the String? result. It belongs to
        // viewModelScope, so clearing the view model cancels it.
        return viewModelScope.async {
            downloadGlbFileOnIo(downloadPath, onProgress, downloadUtil, fileUrl, assignedName)
        }
    }

    /**
     * Suppresses the lint warning about String.format without a Locale.
     */
    @SuppressLint("DefaultLocale")
    fun getShareQrCode(callBack: (ticket: String) -> Unit) {
        // Returns silently when UserAccountManager.checkUserId() gives no user, so the callback is
        // never called.
        val userId = UserAccountManager.checkUserId() ?: return
        // For example, ideaId 12 and user id 34 give "/oneDesignPoints?ideaId=12&inviteUserId=34",
        // which is appended to SHARE_BASE_DOMAIN.
        val uri = String.format("/oneDesignPoints?ideaId=%d&inviteUserId=%d", ideaId, userId.toInt())
        val shareUri = BusinessConstant.SHARE_BASE_DOMAIN + uri
        viewModelScope.launch {
            val result = RepositoryFactory.userRepository.shareQrCode(shareUri)
            if (result is ApiResult.Success) {
                shareQrCode.value = result.data
                callBack(result.data)
            } else if (result is ApiResult.Error) {
                AppHelpers.toastError(result, 0L, 2, null)
            }
        }
    }

    /**
     * Runs the upload of media.realPath on the IO dispatcher so the caller's main-thread coroutine
     * is not blocked.
     */
    private suspend fun uploadSingleImage(media: LocalMedia): ApiResult<UploadFile> =
        withContext(Dispatchers.IO) {
            RepositoryFactory.productsRepository.uploadFile(media.realPath)
        }

    /**
     * A successful upload chains into createProductPatentImage with the returned URL, which is
     * request type 1. That call launches its own coroutine and loading, so this finally block
     * closes the outer loading right after the hand-off. It also closes it when the upload throws.
     */
    fun uploadPatentProductImageMedia(media: LocalMedia) {
        viewModelScope.launch {
            showLoading()
            try {
                val result = uploadSingleImage(media)
                if (result is ApiResult.Success) {
                    createProductPatentImage(result.data.url)
                } else if (result is ApiResult.Error) {
                    showToast("图片上传异常:${result.exception.message}")
                }
            } catch (e: Exception) {
                showToast("图片上传异常，请重试:${e.message}")
                TILog.e("ImageUpload", "Upload failed", e)
            } finally {
                closeLoading()
            }
        }
    }

    fun deleteIdeaWork() {
        showLoading()
        viewModelScope.launch {
            val result = RepositoryFactory.productsRepository.deleteIdeaWork(ideaId)
            closeLoading()
            if (result is ApiResult.Success) {
                "WORK_DELETE_SUCCESS_RESULT".postEvent(ideaId)
                showToast("删除成功")
                finish()
            } else if (result is ApiResult.Error) {
                AppHelpers.toastError(result, 0L, 2, null)
            }
        }
    }
}
