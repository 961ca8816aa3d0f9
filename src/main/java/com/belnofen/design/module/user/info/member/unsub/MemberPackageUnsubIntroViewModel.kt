/*
 * Parses an order passed in through saved state and lets the screen end a WeChat subscription. The
 * order is decoded once, at construction, into userOrder. wechatSubTerminate runs the request in
 * viewModelScope and shows a loader around it. On success it shows a toast, posts an event and
 * closes the screen.
 */
package com.belnofen.design.module.user.info.member.unsub

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.model.response.UserOrder
import com.belnofen.design.deps.service.repository.RepositoryFactory
import com.belnofen.design.infra.base.ui.TIBaseViewModel
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.utils.Json
import com.belnofen.design.infra.event.bus.postEvent

import com.google.android.filament.utils.toastError

import kotlinx.coroutines.launch

class MemberPackageUnsubIntroViewModel(savedStateHandle: SavedStateHandle) : TIBaseViewModel() {

    companion object {
        const val KEY_ORDER_JSON = "orderJson"
    }

    var orderJson: String? = savedStateHandle[KEY_ORDER_JSON]

    var userOrder = MutableLiveData<UserOrder>()

    /**
     * userOrder keeps no value when the JSON is null, empty or fails to parse to a UserOrder, so
     * observers get nothing.
     */
    init {
        if (orderJson.isNullOrEmpty().not()) {
            val order = Json.fromJson(orderJson!!, UserOrder::class.java)
            if (order != null) {
                userOrder.value = order
            }
        }
    }

    fun wechatSubTerminate() {
        viewModelScope.launch {
            showLoading()
            // closeLoading runs before the result is checked, so the loader goes away on every
            // outcome; a result that is neither Success nor Error shows no message.
            RepositoryFactory.payRepository.wechatSubTerminate().also {
                closeLoading()
                if (it is ApiResult.Success) {
                    showToast("解约成功")
                    "WECHAT_TERMINATE_RESULT".postEvent(true)
                    finish()
                } else if (it is ApiResult.Error) {
                    toastError(it)
                }
            }
        }
    }
}
