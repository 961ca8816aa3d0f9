/*
 * Runs the payment cashier for three kinds of purchase (member packages, certificates and
 * design-patent fees), which it tells apart by the scene string in the SavedStateHandle. init
 * reads the scene and its payload and fills the matching package LiveData, and
 * memberOrderCreateAndPay turns that package plus payType into a server order, then hands the
 * returned parameters to WeChat or to startAlipay. The order number saved in lastOrderNo links the
 * create step to refreshPayResult, so refreshPayResult should only run after an order was created.
 * refreshPayResult asks the server whether the order is paid, posts ORDER_PAY_RESULT, reports the
 * purchase to AppConvertManager, opens PayResultActivity and finishes. Alipay callbacks flow back
 * into refreshPayResult, except a cancel, which is reported in place.
 */
package com.belnofen.design.module.pay.cashier

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.android.filament.utils.toastError
import com.belnofen.design.appconvert.AppConvertManager
import com.belnofen.design.common.model.EventOrderPayResult
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.model.request.ParentApplyOrderPackage
import com.belnofen.design.deps.service.model.request.RequestCertificateOrderCreateAndPay
import com.belnofen.design.deps.service.model.request.RequestMemberOrderCreateAndPay
import com.belnofen.design.deps.service.model.request.RequestParentApplyOrderPay
import com.belnofen.design.deps.service.model.response.CertificatePackage
import com.belnofen.design.deps.service.model.response.MemberPackage
import com.belnofen.design.deps.service.model.response.OrderPayment
import com.belnofen.design.deps.service.repository.RepositoryFactory
import com.belnofen.design.infra.base.ui.TIBaseViewModel
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.utils.Json
import com.belnofen.design.infra.event.bus.postEvent
import com.belnofen.design.infra.log.TILog
import com.belnofen.design.module.pay.result.PayResultActivity
import com.belnofen.design.util.WeChatHelper
import com.belnofen.design.util.alipay.AlipayManager
import com.belnofen.design.util.alipay.AlipayResult
import kotlinx.coroutines.launch

/**
 * The handle is read only in init, so the scene and payload are fixed for the life of this view
 * model and later changes to the handle have no effect.
 */
class PayCashierModel(savedStateHandle: SavedStateHandle) : TIBaseViewModel() {

    // 支付场景
    var payScene: String

    // 是否正在支付
    var isPayment = false

    // 场景数据的json字符串
    var sceneDataJson: String?

    val selectedMemberPackage = MutableLiveData<MemberPackage>()
    /**
     * Filled only in the SceneCertificate scene; its ideaId, id and useDiscount build the
     * certificate order request.
     */
    val selectedCertificatePackage = MutableLiveData<CertificatePackage>()
    /**
     * Filled only in the SceneDesignPatent scene; its applyId identifies the fee order, and its
     * price feeds the purchase report.
     */
    val parentApplyOrderPackage = MutableLiveData<ParentApplyOrderPackage>()

    /**
     * Holds "weixin" or "alipay"; memberOrderCreateAndPay maps it to the server pay method, and
     * refreshPayResult picks the result query from it.
     */
    val payType = MutableLiveData<String?>()

    // 处理支付宝支付逻辑
    private val alipayManager: AlipayManager

    //上一次的订单号
    private var lastOrderNo: String?

    // SavedStateHandle 中使用的键
    companion object {
        // Key for the scene name; init falls back to SceneMember when it is absent.
        const val KEY_SCENE = "PayScene"
        // Key for the scene payload: a JSON package for SceneMember, SceneCertificate and
        // SceneDesignPatent, or a package id string for SceneMemberById.
        const val KEY_SCENE_DATA_JSON = "SceneDataJson"
    }

    // 通过传入的场景派发不同的任务, 初始化与场景相关的订单信息即可
    init {
        payScene = savedStateHandle[KEY_SCENE] ?: "SceneMember"
        sceneDataJson = savedStateHandle[KEY_SCENE_DATA_JSON]
        alipayManager = AlipayManager.getInstance()
        lastOrderNo = ""
        // With no payload there is nothing to buy, so the screen is closed at once and no package,
        // pay type or Alipay setup happens.
        if (sceneDataJson.isNullOrEmpty()) {
            showToast("未获取到所选套餐信息，请确认选择后重试")
            getActivity()?.finish()
        } else {
            // Each scene fills only its own LiveData; an unknown scene fills none and is rejected
            // later by memberOrderCreateAndPay.
            when (payScene) {
                "SceneMemberById" -> getExMemberPackage(sceneDataJson!!.toInt())
                "SceneMember" -> {
                    // A null parse leaves selectedMemberPackage empty, so the order request later
                    // falls back to id -1.
                    val memberPackage = Json.fromJson(sceneDataJson!!, MemberPackage::class.java)
                    if (memberPackage != null) {
                        selectedMemberPackage.value = memberPackage
                    }
                }

                "SceneCertificate" -> {
                    val certificatePackage =
                        Json.fromJson(sceneDataJson!!, CertificatePackage::class.java)
                    if (certificatePackage != null) {
                        selectedCertificatePackage.value = certificatePackage
                    }
                }

                "SceneDesignPatent" -> {
                    val orderPackage =
                        Json.fromJson(sceneDataJson!!, ParentApplyOrderPackage::class.java)
                    if (orderPackage != null) {
                        parentApplyOrderPackage.value = orderPackage
                    }
                }
            }
            // WeChat is the default once a payload exists; payType is public and can be set to
            // alipay before paying.
            payType.value = "weixin"
            alipayManager.registerAppId("")
        }
    }

    // 根据套餐id获取会员套餐信息
    fun getExMemberPackage(packageId: Int) {
        // Loads the whole member package list and keeps the entry whose id matches. lastOrNull
        // means the later entry wins if ids repeat, and with no match the LiveData is set to null.
        viewModelScope.launch {
            showLoading()
            val result = RepositoryFactory.payRepository.memberPackageList()
            // Loading is closed before the result is checked, so both the success and the error
            // branch leave no spinner.
            closeLoading()
            when (result) {
                is ApiResult.Success -> {
                    val list = result.data
                    // 从后往前查找匹配的套餐
                    selectedMemberPackage.value = list.lastOrNull { it.id == packageId }
                }

                is ApiResult.Error -> result.toastError()
                else -> {}
            }
        }
    }

    // 创建订单并开始支付流程的入口，根据payScene 自动区分不同的支付场景
    fun memberOrderCreateAndPay() {
        viewModelScope.launch {
            // weixin maps to wechatAndroid and alipay to alipayApp; any other pay type sends an
            // empty method.
            val payMethod = when (payType.value) {
                "weixin" -> "wechatAndroid"
                "alipay" -> "alipayApp"
                else -> ""
            }
            // isPayment is raised before any request and lowered here only on an error result;
            // after a successful create it stays true.
            isPayment = true
            showLoading()
            // Subscription member packages paid by WeChat use a separate pay-and-sign call. Every
            // other case goes through the scene switch below, including a subscription paid by
            // Alipay and the SceneMemberById scene.
            if ("SceneMember" == payScene && selectedMemberPackage.value?.isSubscription == 1 && "weixin" == payType.value) {
                val repository = RepositoryFactory.payRepository
                // Sends -1 when no package is selected.
                val result = repository.wechatOrderPayAndSign(selectedMemberPackage.value?.id ?: -1, payMethod)
                closeLoading()
                when (result) {
                    is ApiResult.Success -> {
                        // Saved before WeChat opens so refreshPayResult can query this order
                        // afterwards.
                        lastOrderNo = result.data.orderNo
                        App.context.let { WeChatHelper.get(it).payAndSignRequest(result.data)  }
                    }

                    is ApiResult.Error -> {
                        result.toastError()
                        isPayment = false
                    }
                    else -> {}
                }
                // Returns here so the scene switch below does not create a second order.
                return@launch
            }
            // Each scene builds its own request, but all of them return an OrderPayment whose
            // orderNo, alipayRequest or jsConfig drive the next step.
            val final_payResult: ApiResult<OrderPayment> = when (payScene) {
                "SceneCertificate" -> {
                    // The arguments are idea id, package id, pay method, raw pay type and the
                    // discount flag; a missing package sends -1 ids and a false discount.
                    RepositoryFactory.payRepository.certificateOrderCreateAndPay(RequestCertificateOrderCreateAndPay(
                        selectedCertificatePackage.value?.ideaId ?: -1,
                        selectedCertificatePackage.value?.id ?: -1, payMethod,
                        payType.value.toString(),
                        selectedCertificatePackage.value?.useDiscount == true
                    ))
                }

                "SceneDesignPatent" -> {
                    // Patent fees are paid against the existing apply id rather than a package id.
                    RepositoryFactory.payRepository.parentApplyOrderPay(
                        RequestParentApplyOrderPay(
                            parentApplyOrderPackage.value?.applyId ?: -1,
                            payMethod, payType.value.toString()
                        )
                    )
                }

                "SceneMemberById", "SceneMember" -> {
                    RepositoryFactory.payRepository.memberOrderCreateAndPay(
                        RequestMemberOrderCreateAndPay(
                            selectedMemberPackage.value?.id ?: -1,
                            payMethod, payType.value.toString()
                        )
                    )
                }

                else -> {
                    // An unknown scene stops before any request, with a toast naming the scene;
                    // isPayment stays true.
                    showToast("未知支付场景: $payScene")
                    closeLoading()
                    return@launch
                }
            }
            closeLoading()
            when (final_payResult) {
                is ApiResult.Success -> {
                    // Kept for refreshPayResult and PayResultActivity; it is null when the body
                    // has no order number.
                    lastOrderNo = final_payResult.data?.orderNo
                    // For alipay, a missing order string does nothing, while the WeChat branch
                    // shows a toast when jsConfig is missing.
                    if ("alipay" == payType.value) {
                        final_payResult.data?.alipayRequest?.let { orderInfo ->
                            startAlipay(orderInfo)
                        }
                    } else if ("weixin" == payType.value) {
                        final_payResult.data?.jsConfig?.let {
                            App.context.let { it1 -> WeChatHelper.get(it1).payRequest(it) }
                        } ?: showToast("未获取到支付配置信息")
                    }
                }

                is ApiResult.Error -> {
                    final_payResult.toastError()
                    isPayment = false
                }
                else -> {}
            }
        }
    }

    // 刷新支付状态
    fun refreshPayResult(paid: Boolean = true) {
        // paid defaults to true, so a call with no argument goes ahead even when the server says
        // unpaid. With paid = false, an unpaid result and an error are both ignored. Example:
        // paid=true and data=false posts status 0 and opens a failed result page, while paid=false
        // and data=false does nothing.
        viewModelScope.launch {
            showLoading()
            // orderType is sent only with the WeChat query; the Alipay query takes just the order
            // number.
            val orderType = when (payScene) {
                "SceneCertificate" -> "ideaCert"
                "SceneMemberById", "SceneMember" -> "ideaMember"
                "SceneDesignPatent" -> "ideaPatentFee"
                else -> ""
            }
            val result = if ("alipay" == payType.value) {
                RepositoryFactory.payRepository.aliPayResult(lastOrderNo!!)
            } else {
                RepositoryFactory.payRepository.wechatPayResult(lastOrderNo!!, orderType)
            }
            closeLoading()
            when (result) {
                is ApiResult.Success -> {
                    // The status posted below is 1 only when the server returns true; otherwise it
                    // is 0, whatever paid is.
                    if (paid || result.data == true) {
                        getActivity()?.let { activity ->
                            val orderId: Int?
                            val orderAmount: Int
                            // The order name is the package or apply id as text, so a missing
                            // package yields the string "null".
                            val orderTypeName: String
                            val price: Any?
                            when (payScene) {
                                "SceneCertificate" -> {
                                    // For certificates the package id serves as both orderId and
                                    // order name, and the amount is the price through toInt, or 0
                                    // when missing.
                                    orderId = selectedCertificatePackage.value?.id
                                    orderTypeName = selectedCertificatePackage.value?.id.toString()
                                    orderAmount = selectedCertificatePackage.value?.price?.toInt() ?: 0
                                    price = selectedCertificatePackage.value?.price
                                }

                                "SceneDesignPatent" -> {
                                    // Patent fees report the apply id and the package price.
                                    orderId = parentApplyOrderPackage.value?.applyId
                                    orderTypeName = parentApplyOrderPackage.value?.applyId.toString()
                                    orderAmount = parentApplyOrderPackage.value?.price?.toInt() ?: 0
                                    price = parentApplyOrderPackage.value?.price
                                }

                                "SceneMemberById", "SceneMember" -> {
                                    // Member scenes report currentPrice, not a price field.
                                    orderId = selectedMemberPackage.value?.id
                                    orderTypeName = selectedMemberPackage.value?.id.toString()
                                    orderAmount = selectedMemberPackage.value?.currentPrice?.toInt() ?: 0
                                    price = selectedMemberPackage.value?.currentPrice.toString()
                                }

                                else -> {
                                    // Unknown scenes report orderId 0 and amount 0.
                                    orderId = 0
                                    price = ""
                                    orderAmount = 0
                                    orderTypeName = ""
                                }
                            }
                            "ORDER_PAY_RESULT".postEvent(EventOrderPayResult(payScene, orderId, if (result.data == true) 1 else 0))
                            // Reports the purchase with the scene in both of the first two slots
                            // and currency ¥; success here is always true, even when the server
                            // status is 0.
                            AppConvertManager.onEventPurchase(
                                payScene,payScene,orderTypeName,1,
                                payType.value ?: "","¥",true,orderAmount
                            )
                            // The result page gets the server's paid flag, the saved order number
                            // and orderId; the message slot is null on this path.
                            PayResultActivity.start(
                                activity, payScene, result.data == true, lastOrderNo!!, payType.value.toString(),null,orderId
                            )
                        }
                        // Called outside the activity block, so it runs even when getActivity()
                        // returned null.
                        finish()
                    }
                }

                is ApiResult.Error -> {
                    // A failed query counts as an unpaid order only when paid is true; the event
                    // then carries status 0, the report false, and the page the exception message.
                    if (paid) {
                        val orderId: Int?
                        val orderTypeName: String
                        val orderAmount: Int
                        val price: Any?
                        when (payScene) {
                            "SceneCertificate" -> {
                                orderId = selectedCertificatePackage.value?.id
                                orderTypeName =  selectedCertificatePackage.value?.id.toString()
                                orderAmount = selectedCertificatePackage.value?.price?.toInt() ?: 0
                                price = selectedCertificatePackage.value?.price
                            }

                            "SceneDesignPatent" -> {
                                orderId = parentApplyOrderPackage.value?.applyId
                                orderTypeName = parentApplyOrderPackage.value?.applyId.toString()
                                orderAmount = parentApplyOrderPackage.value?.price?.toInt() ?: 0
                                price = parentApplyOrderPackage.value?.price
                            }

                            "SceneMemberById", "SceneMember" -> {
                                orderId = selectedMemberPackage.value?.id
                                orderTypeName = selectedMemberPackage.value?.id.toString()
                                orderAmount = selectedMemberPackage.value?.currentPrice?.toInt() ?: 0
                                price = selectedMemberPackage.value?.currentPrice.toString()
                            }

                            else -> {
                                orderId = 0
                                price = ""
                                orderAmount = 0
                                orderTypeName = ""
                            }
                        }
                        "ORDER_PAY_RESULT".postEvent(EventOrderPayResult(payScene, orderId, 0))
                        AppConvertManager.onEventPurchase(
                            payScene,payScene,orderTypeName,1,
                            payType.value ?: "","¥",false,orderAmount
                        )
                        // The event and the purchase report above are sent even when no activity
                        // is attached; only the result page depends on it.
                        getActivity()?.let {
                            PayResultActivity.start(
                                it, payScene, false, lastOrderNo!!, payType.value.toString(),result.exception.message,orderId
                            )
                        }
                        finish()
                    }
                }
                else -> {}
            }
        }
    }

    // 开始支付宝支付
    fun startAlipay(orderInfo: String) {
        // alipayManager.pay needs the activity, so nothing happens when none is attached.
        getActivity()?.let { activity ->
            alipayManager.pay(activity, orderInfo, true) { payResult ->
                TILog.d("AlipayResult:-------${payResult}")
                // Success and Failure both re-query the server instead of relying on the SDK
                // result. Both use the default paid = true, so the result page opens either way.
                when (payResult) {
                    is AlipayResult.Success -> {
                        refreshPayResult()
                    }

                    is AlipayResult.Failure -> {
                        refreshPayResult()
                    }

                    is AlipayResult.Cancel -> {
                        // A cancel skips the server query: it posts status -1, where the other
                        // paths post 1 or 0, shows a toast, reports an unsuccessful purchase and
                        // leaves the cashier open.
                        val orderId: Int?
                        val orderTypeName: String
                        val orderAmount: Int
                        val price: Any?
                        when (payScene) {
                            "SceneCertificate" -> {
                                orderId = selectedCertificatePackage.value?.id
                                orderTypeName =  selectedCertificatePackage.value?.id.toString()
                                orderAmount = selectedCertificatePackage.value?.price?.toInt() ?: 0
                                price = selectedCertificatePackage.value?.price
                            }

                            "SceneDesignPatent" -> {
                                orderId = parentApplyOrderPackage.value?.applyId
                                orderTypeName = parentApplyOrderPackage.value?.applyId.toString()
                                orderAmount = parentApplyOrderPackage.value?.price?.toInt() ?: 0
                                price = parentApplyOrderPackage.value?.price
                            }

                            "SceneMemberById", "SceneMember" -> {
                                orderId = selectedMemberPackage.value?.id
                                orderTypeName = selectedMemberPackage.value?.id.toString()
                                orderAmount = selectedMemberPackage.value?.currentPrice?.toInt() ?: 0
                                price = selectedMemberPackage.value?.currentPrice.toString()
                            }

                            else -> {
                                // Unknown scenes again report orderId 0 and amount 0.
                                orderId = 0
                                price = ""
                                orderAmount = 0
                                orderTypeName = ""
                            }
                        }
                        "ORDER_PAY_RESULT".postEvent(EventOrderPayResult(payScene, orderId, -1)
                        )
                        // Unlike the other outcomes, the screen stays open here and no result page
                        // is started.
                        showToast("已取消支付")
                        AppConvertManager.onEventPurchase(
                            payScene,payScene,orderTypeName,1,
                            payType.value ?: "","¥",false,orderAmount
                        )
                    }
                    else -> {}
                }
            }
        }
    }
}
