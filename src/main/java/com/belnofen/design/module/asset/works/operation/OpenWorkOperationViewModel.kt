/*
 * Backs a screen that acts on a single work. It rebuilds the work from JSON kept in saved state,
 * and at start-up it loads the shared settings and the trial member package. From there it
 * polishes the work's description while counting free uses, buys a certificate through Alipay or
 * WeChat and then checks the order, runs real-name verification with an SMS code countdown, and
 * saves the work's settings. payCertificate records the package, pay type and order number, and
 * refreshPayResult and the Alipay callback read them later. Results go to the screen through
 * LiveData fields, toasts and bus events.
 */
package com.belnofen.design.module.asset.works.operation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.android.filament.utils.AppHelpers
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.common.constant.BusinessConstant
import com.belnofen.design.common.model.EventOrderPayResult
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.model.request.RequestCertificateOrderCreateAndPay
import com.belnofen.design.deps.service.model.request.RequestDescPretty
import com.belnofen.design.deps.service.model.request.RequestRealNameAuth
import com.belnofen.design.deps.service.model.request.RequestWorkSettings
import com.belnofen.design.deps.service.model.response.CertificatePackage
import com.belnofen.design.deps.service.model.response.MemberPackage
import com.belnofen.design.deps.service.model.response.WorkInfoDetail
import com.belnofen.design.deps.service.repository.RepositoryFactory
import com.belnofen.design.infra.base.ui.TIBaseViewModel
import com.belnofen.design.infra.base.ui.toast.TICustomToast
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.utils.Json
import com.belnofen.design.infra.event.bus.postEvent
import com.belnofen.design.infra.log.TILog
import com.belnofen.design.util.WeChatHelper
import com.belnofen.design.util.alipay.AlipayManager
import com.belnofen.design.util.alipay.AlipayResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OpenWorkOperationViewModel(savedStateHandle: SavedStateHandle) : TIBaseViewModel() {

    companion object {
        /**
         * Key the caller uses to put the work JSON into the SavedStateHandle; it is read once,
         * when the fields are initialised.
         */
        const val KEY_WORK_INFO_DETAIL_JSON = "workInfoDetailJson"
    }

    /**
     * Set to true when a certificate payment starts, and set back to false only when creating the
     * order fails.
     */
    var isPayment = false
    /**
     * Free polishes left, set by updateTempRemainingFreePrettyCount and lowered by one after each
     * successful polish. Once it reaches 0, later successes take it below zero, and the free flag
     * stays false.
     */
    var tempRemainingFreePrettyCount: Int = 0
    /**
     * Must be assigned before updateWorkSettings is called; otherwise that method returns without
     * doing anything.
     */
    var workSettings: RequestWorkSettings? = null
    var workInfoDetailJson = savedStateHandle.get<String>(KEY_WORK_INFO_DETAIL_JSON)
    val workInfoDetail = MutableLiveData<WorkInfoDetail?>()
    var descPrettyResult = MutableLiveData<String?>()
    val isRequesting = MutableLiveData(false)
    /**
     * Seconds left before another SMS code may be sent, or null when no countdown is running.
     */
    val countDown = MutableLiveData<Int?>(null)
    /**
     * Starts at -1, so order-result events carry -1 if no payment has been started.
     */
    private var lastPayPackageId: Int? = -1
    internal var lastPayType: String? = ""
    private var lastOrderNo: String? = ""
    private val alipayManager = AlipayManager.getInstance()
    val ideaPrettyTextConsume = MutableLiveData<Int?>()
    /**
     * Set back to true whenever the free count is worked out again, and to false after a
     * successful polish.
     */
    var needShowPolishConsumeTipsDialog = true
    val showDialogErrorCode = MutableLiveData<Int?>()
    val exMemberPackage = MutableLiveData<MemberPackage?>()
    val certificatePackages = MutableLiveData<List<CertificatePackage>?>()
    val payCertificateResult = MutableLiveData<Boolean?>()

    init {
        // The JSON is parsed before the loads below start, so workInfoDetail is already set when
        // later calls read its id.
        workInfoDetailJson?.let {
            val workInfo = Json.fromJson(it, WorkInfoDetail::class.java)
            workInfo?.let {
                workInfoDetail.value = it
                // If creationExperience is null or "", the product description is used instead;
                // for example, "" falls back to productDesc.
                descPrettyResult.value = if (it.creationExperience.isNullOrEmpty()) it.productDesc else it.creationExperience
            }
        }

        // Scene 0 works out the free polish count again once the settings arrive.
        getCommonSettings(0)

        loadExMemberPackage()
    }

    /**
     * With the default of 60, countDown goes 60, 59, … 0, about once a second, and then becomes
     * null. Clearing isRequesting at the end is what lets requestValidCode send a new code.
     */
    private fun startCountDown(duration: Int = 60) {
        viewModelScope.launch {
            var remainingTime = duration
            AppHelpers.setOrPostValue(remainingTime, countDown)
            while (remainingTime > 0) {
                delay(1000)
                remainingTime--
                countDown.value = remainingTime
            }
            countDown.value = null
            isRequesting.value = false
        }
    }

    fun descPretty(experienceDesc: String) {
        viewModelScope.launch {
            showLoading()
            // The last argument asks for a free polish only while the counter is above 0.
            val request = RequestDescPretty(null, experienceDesc, tempRemainingFreePrettyCount > 0)
            val result = RepositoryFactory.productsRepository.descPretty(request)
            closeLoading()
            when (result) {
                is ApiResult.Success -> {
                    "DEDUCT_POINTS".postEvent()
                    descPrettyResult.value = result.data
                    tempRemainingFreePrettyCount -= 1
                    needShowPolishConsumeTipsDialog = false
                }

                is ApiResult.Error -> {
                    // 6666: not enough points for text polishing
                    if (6666 == result.exception.code) {
                        // This code is passed to the screen so it can show a dialog; every other
                        // error only shows a toast.
                        AppHelpers.setOrPostValue(result.exception.code, showDialogErrorCode)
                    } else {
                        TICustomToast.showToast(result.exception.message)
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Scene 0 works out the free count again and scene 1 publishes the polish cost. Any other
     * value only stores the settings.
     */
    fun getCommonSettings(scene: Int) {
        viewModelScope.launch {
            when (val result = RepositoryFactory.commonRepository.getCommonSettings()) {
                is ApiResult.Success -> {
                    // Stored before the scene branch because updateTempRemainingFreePrettyCount
                    // reads BusinessConstant.settings.
                    BusinessConstant.settings = result.data
                    when (scene) {
                        0 -> updateTempRemainingFreePrettyCount()
                        1 -> ideaPrettyTextConsume.value = BusinessConstant.ideaPrettyTextConsume
                    }
                }

                is ApiResult.Error -> {
                    showTIToast(result.exception.message)
                }

                else -> {}
            }
        }
    }

    fun payCertificate(packageId: Int, useDiscount: Boolean, payType: String) {
        viewModelScope.launch {
            // These are recorded before the request, so refreshPayResult and the cancel event can
            // read them after the round trip.
            this@OpenWorkOperationViewModel.isPayment = true
            this@OpenWorkOperationViewModel.lastPayPackageId = packageId
            this@OpenWorkOperationViewModel.lastPayType = payType
            showLoading()
            // The channel comes from payType: "weixin" becomes "wechatAndroid" and any other value
            // becomes "alipayApp". A missing work id is sent as 0.
            val result = RepositoryFactory.payRepository.certificateOrderCreateAndPay(
                RequestCertificateOrderCreateAndPay(
                    this@OpenWorkOperationViewModel.workInfoDetail.value?.id ?: 0,
                    packageId,
                    if (payType == "weixin") "wechatAndroid" else "alipayApp",
                    payType,
                    useDiscount))
            closeLoading()
            when (result) {
                is ApiResult.Success -> {
                    // Kept so that refreshPayResult can look up this order.
                    lastOrderNo = result.data.orderNo
                    // For a payType that is neither "alipay" nor "weixin", the order is created
                    // but no payment screen opens.
                    if (payType == "alipay") {
                        result.data.alipayRequest?.let {
                            startAlipay(it)
                        }
                    } else if (payType == "weixin") {
                        // The toast also shows when the app context is null, because let then
                        // returns null.
                        result.data.jsConfig?.let {
                            App.get_context()?.also { context ->
                                WeChatHelper.get(context).payRequest(it)
                            }
                        } ?: TICustomToast.showToast("未获取到支付配置信息")
                    }
                }

                is ApiResult.Error -> {
                    TICustomToast.showToast(result.exception.message)
                    this@OpenWorkOperationViewModel.isPayment = false
                }

                else -> {}
            }
        }
    }

    /**
     * The phone and SMS code are optional and are passed on as they are.
     */
    fun realNameAuth(name: String, idCard: String, phone: String? = null, code: String? = null) {
        viewModelScope.launch {
            showLoading()
            val result =
                RepositoryFactory.productsRepository.realNameAuth(RequestRealNameAuth(name, idCard, phone, code))
            closeLoading()
            when (result) {
                is ApiResult.Success -> {
                    // The local account is updated only after the server accepts the name and ID
                    // number.
                    UserAccountManager.syncRealNameAuth(name, idCard)
                    "认证完成！".showToast()
                }

                is ApiResult.Error -> {
                    AppHelpers.toastError(result, 0L, 2, null)
                }

                else -> {}
            }
        }
    }

    /**
     * Looks up the order stored by the last successful payCertificate; WeChat lookups also send
     * the scene "ideaCert". When paid is false, an error is ignored without any event or toast.
     */
    fun refreshPayResult(payType: String, paid: Boolean = true) {
        viewModelScope.launch {
            showLoading()
            val result =
                if (payType == "alipay") RepositoryFactory.payRepository.aliPayResult(
                    lastOrderNo!!) else RepositoryFactory.payRepository.wechatPayResult(lastOrderNo!!, "ideaCert")
            closeLoading()
            when (result) {
                is ApiResult.Success -> {
                    payCertificateResult.value = true
                }

                is ApiResult.Error -> {
                    // The event carries status 0 and the last package id so that listeners can
                    // react to the failed check.
                    if (paid) {
                        "ORDER_PAY_RESULT".postEvent(
                            EventOrderPayResult(
                                "SceneCertificate",
                                lastPayPackageId, 0)
                        )
                        TICustomToast.showToast(result.exception.message)
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Sends an SMS verification code and then blocks more sends until the countdown ends.
     */
    fun requestValidCode(phone: String) {
        viewModelScope.launch {
            // Stops duplicate sends while a request or a countdown is running.
            if (isRequesting.value == true) {
                return@launch
            }
            isRequesting.value = true
            val result = RepositoryFactory.userRepository.sendVerCode(phone)
            // If the send fails, the flag is cleared so the user can retry; if it succeeds, the
            // flag stays set until startCountDown clears it.
            isRequesting.value = result is ApiResult.Success
            when (result) {
                is ApiResult.Success -> {
                    startCountDown(60)
                }

                is ApiResult.Error -> {
                    AppHelpers.toastError(result, 0L, 2, null)
                }

                else -> {}
            }
        }
    }

    /**
     * Does nothing if no activity is available. Both success and failure are checked with the
     * server; only a cancel is handled here, by posting status -1 and showing a toast.
     */
    fun startAlipay(orderInfo: String) {
        getActivity()?.let {
            alipayManager.pay(it, orderInfo, true) { result ->
                TILog.d("AlipayResult:-------$result")
                when (result) {
                    is AlipayResult.Success -> refreshPayResult("alipay")
                    is AlipayResult.Failure -> refreshPayResult("alipay")
                    is AlipayResult.Cancel -> {
                        "ORDER_PAY_RESULT".postEvent(
                            EventOrderPayResult(
                                "SceneCertificate",
                                lastPayPackageId, -1)
                        )
                        "已取消支付".showToast()
                    }
                    else -> Unit
                }
            }
        }
    }

    //更新剩余免费创作次数
    fun updateTempRemainingFreePrettyCount() {
        // If there is no user, the count is 0. An effective member of level 1 gets trialTextCount,
        // levels 2 and 3 get vipTextCount, and other levels keep the old value. A member whose
        // status is not effective gets normalTextCount. If settings are null, the value stays as
        // it was.
        needShowPolishConsumeTipsDialog = true
        if (UserAccountManager.getUserCenterInfo() == null) {
            tempRemainingFreePrettyCount = 0
            return
        }
        BusinessConstant.settings?.let { settings ->
            UserAccountManager.getUserCenterInfo()?.let { userInfo ->
                if ("effective" == userInfo.memberStatus) {
                    when (userInfo.memberLevelType) {
                        1 -> {
                            tempRemainingFreePrettyCount = settings.trialTextCount
                        }

                        2, 3 -> {
                            tempRemainingFreePrettyCount = settings.vipTextCount
                        }
                    }
                } else {
                    tempRemainingFreePrettyCount = settings.normalTextCount
                }
            }
        }
    }

    fun updateWorkSettings(callback: (Boolean) -> Unit) {
        // If the work id or the settings are missing, it returns without calling the callback.
        val workId = workInfoDetail.value?.id ?: return
        val workSettings = workSettings ?: return
        viewModelScope.launch {
            showLoading()
            val result = RepositoryFactory.productsRepository.ideaWorkSettings(workSettings)
            closeLoading()
            when (result) {
                is ApiResult.Success -> {
                    "WORK_SETTINGS_SUCCESS_RESULT".postEvent(workId)
                    // The callback receives isPublic from the settings that were sent, not from
                    // the server's reply.
                    callback.invoke(workSettings.isPublic)
                }

                is ApiResult.Error -> {
                    TICustomToast.showToast(result.exception.message)
                }

                else -> {}
            }
        }
    }

    /**
     * On success the list is both cached in LiveData and passed to the callback; on an error the
     * callback is never called.
     */
    fun getCertificatePackages(callback: (certificatePackages: List<CertificatePackage>) -> Unit) {
        viewModelScope.launch {
            showLoading()
            val result = RepositoryFactory.payRepository.certificatePackageList()
            closeLoading()
            when (result) {
                is ApiResult.Success -> {
                    certificatePackages.value = result.data
                    callback.invoke(result.data)
                }

                is ApiResult.Error -> {
                    AppHelpers.toastError(result, 0L, 2, null)
                }

                else -> {}
            }
        }
    }

    //获取体验会员商品
    fun loadExMemberPackage() {
        viewModelScope.launch {
            showLoading()
            val result = RepositoryFactory.payRepository.memberPackageList()
            closeLoading()
            when (result) {
                is ApiResult.Success -> {
                    // Takes the last package with levelType 1 in the list, or null if there is
                    // none.
                    exMemberPackage.value = result.data.findLast { it.levelType == 1 }
                }

                is ApiResult.Error -> {
                    TICustomToast.showToast(result.exception.message)
                }

                else -> {}
            }
        }
    }
}
