/*
 * Drives a patent order detail screen by loading data from the products repository into LiveData
 * and refreshing it when bus events arrive. At construction, a missing order id shows a toast and
 * finishes the screen. Otherwise the flow configuration loads first, and only on success is the
 * order detail fetched. Every request wraps the repository call in showLoading/closeLoading,
 * publishes data on success and toasts on error. onEvent reloads the detail for the topics
 * registered in topics(), including the cancel event that cancelOrder posts itself.
 */
package com.belnofen.design.module.asset.patent.order.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.android.filament.utils.toastError
import com.belnofen.design.common.model.EventOrderPayResult
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.model.response.ParentApplyFlowNode
import com.belnofen.design.deps.service.model.response.ParentOrderDetail
import com.belnofen.design.deps.service.model.response.PatentProxyAgreementSignInfo
import com.belnofen.design.deps.service.repository.RepositoryFactory
import com.belnofen.design.infra.base.ui.TIBaseViewModel
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.event.bus.EventObtain
import com.belnofen.design.infra.event.bus.postEvent
import kotlinx.coroutines.launch

class PatentOrderDetailViewModel(savedStateHandle: SavedStateHandle) : TIBaseViewModel() {
    // 订单ID，从 SavedStateHandle 中获取
    val id: Int? = savedStateHandle.get<Int?>(KEY_ID)
    companion object {
        // 定义参数键常量
        const val KEY_ID = "id"
    }
    // 流程节点的 LiveData
    val flowNodes = MutableLiveData<List<ParentApplyFlowNode>>()

    // 订单详情的 LiveData
    val orderDetail = MutableLiveData<ParentOrderDetail>()

    val signInfo = MutableLiveData<PatentProxyAgreementSignInfo>()

    /**
     * Flow nodes are requested before the detail because the detail is only fetched from the
     * flow-config success branch.
     */
    init {
        if (id == null) {
            showToast("未知订单ID")
            getActivity()?.finish()
        } else {
            parentApplyFlowsConfig()
        }
    }

    /**
     * On success this only posts PATENT_ORDER_CANCEL with the id. This view model listens for that
     * topic, so cancelling order 7 on the page for order 7 reloads its detail through onEvent.
     */
    fun cancelOrder(orderId: Int) {
        viewModelScope.launch {
            showLoading()
            val result = RepositoryFactory.productsRepository.parentOrderCancel(orderId)
            closeLoading()
            when (result) {
                is ApiResult.Success -> {
                    postEvent("PATENT_ORDER_CANCEL", orderId)
                }

                is ApiResult.Error -> {
                    result.toastError()
                }
            }
        }
    }

    /**
     * 获取专利申请流程配置，成功后加载订单详情
     */
    fun parentApplyFlowsConfig() {
        viewModelScope.launch {
            showLoading()
            val result = RepositoryFactory.productsRepository.parentApplyFlowsConfig()
            closeLoading()
            when (result) {
                is ApiResult.Success -> {
                    // 设置按 sort 排序后的流程节点
                    flowNodes.value = result.data.sortedBy { it.sort }
                    // The id!! requires id to be non-null, as init ensures before calling; calling
                    // this method with a null id throws.
                    getParentOrderDetail(id!!)
                }

                is ApiResult.Error -> {
                    result.toastError()
                }
            }
        }
    }

    /**
     * 获取订单详情
     * @param orderId 订单ID
     */
    fun getParentOrderDetail(orderId: Int) {
        viewModelScope.launch {
            showLoading()
            val result = RepositoryFactory.productsRepository.parentOrderInfo(orderId)
            closeLoading()
            when (result) {
                is ApiResult.Success -> {
                    orderDetail.value = result.data
                }

                is ApiResult.Error -> {
                    result.toastError()
                }
            }
        }
    }

    /**
     * Unlike the flow nodes and detail, the sign info is not loaded at init and fills signInfo
     * only when this is called.
     */
    fun patentProxyAgreementSignInfo(orderId: Int) {
        viewModelScope.launch {
            showLoading()
            val result = RepositoryFactory.productsRepository.patentProxyAgreementSignInfo(orderId)
            closeLoading()
            when (result) {
                is ApiResult.Success -> {
                    signInfo.value = result.data
                }

                is ApiResult.Error -> {
                    result.toastError()
                }
            }
        }
    }

    override fun onEvent(event: EventObtain) {
        super.onEvent(event)
        when (event.name) {
            "PATENT_APPLY_SUBMIT", "PATENT_ORDER_CANCEL" -> {
                // The event value is the order id posted by cancelOrder or a submit, so events for
                // other orders are ignored.
                if (id != null && event.value == id) {
                    getParentOrderDetail(id)
                }
            }

            "ORDER_PAY_RESULT" -> {
                // The safe cast yields null for any other payload type, which fails the check
                // below and skips the reload.
                val eventOrderPayResult = event.value as? EventOrderPayResult
                // The detail is refreshed only when result is 1 and the pay scene is the design
                // patent one.
                if (eventOrderPayResult?.result == 1 && eventOrderPayResult.payScene == "SceneDesignPatent") {
                    if (id != null) {
                        getParentOrderDetail(id)
                    }
                }
            }

            "UPDATE_SIGN_AGREEMENT_STATUS" -> {
                // The event has no order id, so the id comes from the already loaded detail; if
                // nothing is loaded yet, the event is ignored.
                val orderDetail = orderDetail.value
                if (orderDetail != null && orderDetail.flowType == "signAgreement") {
                    getParentOrderDetail(orderDetail.id)
                }
            }
        }
    }

    override fun topics(): Array<String> {
        // The base topics are kept and the four names matched in onEvent are appended.
        return super.topics().toMutableList().apply {
            // 添加需要监听的事件主题
            this += "PATENT_APPLY_SUBMIT"
            this += "PATENT_ORDER_CANCEL"
            this += "ORDER_PAY_RESULT"
            this += "UPDATE_SIGN_AGREEMENT_STATUS"
        }.toTypedArray()
    }
}
