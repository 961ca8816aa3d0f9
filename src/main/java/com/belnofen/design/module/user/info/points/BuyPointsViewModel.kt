/*
 * Runs the purchase of points packages. Creation first loads the user centre info, which in turn
 * loads the matching package list. buyPoints creates an order and keeps its order number, then
 * hands off to Alipay or WeChat depending on payType. The Alipay callback and outside callers use
 * refreshPayResult to query the order, post an ORDER_PAY_RESULT event and open the result screen.
 * Because topics() subscribes to that event, onEvent reloads user info after a successful points
 * payment. refreshPayResult depends on lastOrderNo and selectedPackage, which buyPoints sets.
 */
package com.belnofen.design.module.user.info.points

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.android.filament.utils.toastError
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.common.model.EventOrderPayResult
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.model.request.RequestPointsOrderCreateAndPay
import com.belnofen.design.deps.service.model.response.PointsPackage
import com.belnofen.design.deps.service.model.response.UserCenterInfo
import com.belnofen.design.deps.service.repository.RepositoryFactory
import com.belnofen.design.infra.base.ui.TIBaseViewModel
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.event.bus.EventObtain
import com.belnofen.design.infra.event.bus.postEvent
import com.belnofen.design.infra.log.TILog
import com.belnofen.design.module.pay.result.PayResultActivity
import com.belnofen.design.util.WeChatHelper
import com.belnofen.design.util.alipay.AlipayManager
import com.belnofen.design.util.alipay.AlipayResult
import kotlinx.coroutines.launch

class BuyPointsViewModel(savedStateHandle: SavedStateHandle) : TIBaseViewModel() {

    /**
     * Set true when a purchase starts and reset to false only when order creation returns an
     * error.
     */
    var isPayment = false
    private var selectedPackage: PointsPackage? = null
    /**
     * Read from the saved state under KEY_PACKAGE_ID; null when no id was passed.
     */
    var defaultPackageId: Int? = savedStateHandle[KEY_PACKAGE_ID]

    val userCenterInfo = MutableLiveData<UserCenterInfo>()
    val packageList = MutableLiveData<List<PointsPackage>>()

    /**
     * Holds "weixin" or "alipay". It picks the order scene, the SDK that is launched and the
     * endpoint used to query the result.
     */
    val payType = MutableLiveData<String>()

    private val alipayManager = AlipayManager.getInstance()


    /**
     * False while an order is in flight. It goes back to true on an order creation error or once a
     * result has been reported.
     */
    var checkIntegralChange: Boolean = true

    init {
        userCenterInfo()

        payType.value = "weixin"
    }

    fun buyPoints(selectedPackage: PointsPackage) {
        this.selectedPackage = selectedPackage

        viewModelScope.launch {
            // For example, "alipay" maps to "alipayApp" and "weixin" to "wechatAndroid". Any other
            // value sends an empty scene.
            val scene = when (payType.value) {
                "alipay" -> "alipayApp"
                "weixin" -> "wechatAndroid"
                else -> ""
            }
            checkIntegralChange = false
            isPayment = true
            showLoading()

            val result = RepositoryFactory.payRepository.pointsOrderCreateAndPay(
                RequestPointsOrderCreateAndPay(
                    selectedPackage.id,
                    scene,
                    payType.value.toString()
                )
            )
            // Closed before branching, so the spinner goes away on both success and error.
            closeLoading()

            if (result is ApiResult.Success) {
                // Stored before launching payment, because refreshPayResult queries by this
                // number.
                lastOrderNo = result.data.orderNo

                if ("alipay" == payType.value) {
                    // If alipayRequest is null nothing is launched and no toast appears; the flags
                    // keep their in-flight values.
                    result.data.alipayRequest?.let { startAlipay(it) }
                } else if ("weixin" == payType.value) {
                    val jsConfig = result.data.jsConfig
                    if (jsConfig != null) {
                        // A missing app context and a missing jsConfig both show the same toast.
                        App._context?.let {
                            WeChatHelper.get(it).payRequest(jsConfig)
                        } ?: showToast("未获取到支付配置信息")
                    } else {
                        showToast("未获取到支付配置信息")
                    }
                }


            } else if (result is ApiResult.Error) {
                result.toastError()
                isPayment = false
                checkIntegralChange = true
            }
        }
    }


    override fun onEvent(event: EventObtain) {
        super.onEvent(event)
        // Receives every ORDER_PAY_RESULT post, including those from refreshPayResult and
        // startAlipay in this class.
        if (event.name == "ORDER_PAY_RESULT" && event.value is EventOrderPayResult) {


            val data = event.value as EventOrderPayResult

            // Only result 1 in "ScenePoints" triggers a reload. Failure (0) and cancel (-1) are
            // ignored.
            if (data.result == 1 && data.payScene == "ScenePoints") {
                userCenterInfo()
            }

        }
    }

    /**
     * The repository call is chosen by isEnterprise. On success the list replaces packageList.
     */
    fun pointsPackageList(isEnterprise: Boolean) {

        viewModelScope.launch {
            showLoading()


            val result = if (isEnterprise)
                RepositoryFactory.payRepository.enterprisePointsPackageList()
            else
                RepositoryFactory.payRepository.pointsPackageList()
            closeLoading()
            if (result is ApiResult.Success) {
                packageList.value = result.data
            } else if (result is ApiResult.Error) {
                result.toastError()
            }
        }
    }

    private var lastOrderNo: String? = ""

    /**
     * When paid is true, any outcome is reported. When paid is false, only a Success whose data is
     * true is reported. For example, paid=false with data=false posts nothing, opens no screen and
     * leaves checkIntegralChange false.
     */
    fun refreshPayResult(paid: Boolean = true) {

        viewModelScope.launch {
            showLoading()


            // The endpoint follows the current payType value; WeChat queries also send
            // "ideaRecharge".
            val result = if (payType.value == "alipay") {
                RepositoryFactory.payRepository.aliPayResult(lastOrderNo!!)
            } else
                RepositoryFactory.payRepository.wechatPayResult(lastOrderNo!!, "ideaRecharge")


            closeLoading()

            if (result is ApiResult.Success) {

                // The event carries 1 when the backend returned true, otherwise 0.
                if (paid || result.data) {

                    "ORDER_PAY_RESULT".postEvent(EventOrderPayResult(
                            "ScenePoints",
                            selectedPackage?.id,
                            if (result.data) 1 else 0
                        )
                    )
                    getActivity()?.let {
                        PayResultActivity.start(
                            it,
                            "ScenePoints",
                            result.data,
                            lastOrderNo!!,
                            payType.value.toString()
                        )
                    }

                    checkIntegralChange = true

                }

            } else if (result is ApiResult.Error) {
                // With paid false an error is silent. With paid true a failure (0) is posted and
                // the exception message goes to the result screen.
                if (paid) {
                    "ORDER_PAY_RESULT".postEvent(EventOrderPayResult(
                            "ScenePoints",
                            selectedPackage?.id,
                            0
                        )
                    )
                    getActivity()?.let {
                        PayResultActivity.start(
                            it,
                            "ScenePoints",
                            false,
                            lastOrderNo!!,
                            payType.value.toString(),
                            result.exception.message
                        )
                    }

                    checkIntegralChange = true

                }
            }
        }

    }


    /**
     * Does nothing if no activity is available. Cancel posts -1 and shows a toast without querying
     * the backend. Every other outcome queries with paid=false, so only a confirmed payment opens
     * the result screen.
     */
    fun startAlipay(orderInfo: String) {

        getActivity()?.let { activity ->

            alipayManager.pay(activity, orderInfo, true) { result ->
                TILog.d("AlipayResult:-------$result")
                when (result) {
                    is AlipayResult.Success -> refreshPayResult(false)

                    is AlipayResult.Failure -> refreshPayResult(false)

                    is AlipayResult.Processing, is AlipayResult.NetworkError -> refreshPayResult(false)

                    is AlipayResult.Cancel -> {
                        "ORDER_PAY_RESULT".postEvent(EventOrderPayResult("ScenePoints", selectedPackage?.id, -1)
                        )
                        showToast("已取消支付")
                    }
                }

            }
        }
    }


    /**
     * Keeps the parent's topics and adds ORDER_PAY_RESULT, which is what lets onEvent see payment
     * results.
     */
    override fun topics(): Array<String> {
        return super.topics().toMutableList().apply {
            add("ORDER_PAY_RESULT")
        }.toTypedArray()
    }

    /**
     * On success it updates the shared account info and the LiveData, then loads packages. Errors
     * only toast, so no package list is loaded.
     */
    fun userCenterInfo() {

        viewModelScope.launch {
            val result = RepositoryFactory.userRepository.userCenterInfo()
            if (result is ApiResult.Success) {
                UserAccountManager.updateUserInfo(result.data)
                userCenterInfo.value = result.data
                // The enterprise list is requested only when memberLevelType equals 4.
                pointsPackageList(result.data.memberLevelType == 4)
            } else if (result is ApiResult.Error) {
                result.toastError()
            }
        }

    }


    companion object {
        /**
         * Key that the saved state is read with to fill defaultPackageId.
         */
        const val KEY_PACKAGE_ID = "packageId"
    }
}
