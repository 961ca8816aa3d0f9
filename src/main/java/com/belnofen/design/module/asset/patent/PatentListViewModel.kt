/*
 * Loads the logged-in user's patent orders page by page into parentOrdersResult, and cancels
 * orders. A successful cancel is announced through an event keyed by name. Both requests run in
 * viewModelScope, so they are cancelled when the ViewModel is cleared.
 */
package com.belnofen.design.module.asset.patent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.filament.utils.AppHelpers
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.model.Resource
import com.belnofen.design.deps.service.model.response.DataList
import com.belnofen.design.deps.service.model.response.ParentOrder
import com.belnofen.design.deps.service.repository.RepositoryFactory
import com.belnofen.design.infra.base.ui.TIBaseViewModel
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.event.bus.postEvent
import kotlinx.coroutines.launch

/**
 * 专利订单列表ViewModel
 */
class PatentListViewModel : TIBaseViewModel() {

    // 专利订单列表请求结果
    val parentOrdersResult = MutableLiveData<Resource<DataList<ParentOrder>>>()

    fun getParentOrders(pageNum: Int = 1) {
        viewModelScope.launch {
            // Without a logged-in user id, the list is set to noData and no request is made.
            val result = UserAccountManager.getLoginUserInfo()?.id
            if (result == null) {
                parentOrdersResult.setValue(Resource.noData<DataList<ParentOrder>>())
                return@launch
            }
            // The page size is fixed at 20, and pageNum defaults to 1 for the first page.
            when (val rest = RepositoryFactory.productsRepository.parentOrders(pageNum, 20)) {
                is ApiResult.Success -> {
                    AppHelpers.setSuccess(rest, Resource.Companion, parentOrdersResult)
                }
                is ApiResult.Error -> {
                    // A failure reaches observers as an error Resource and is also shown as a
                    // toast with the exception message.
                    parentOrdersResult.setValue(Resource.error(rest.exception))
                    showToast(rest.exception.message)
                }
            }
        }
    }


    fun cancelOrder(id: Int) {
        viewModelScope.launch {
            // Loading is closed as soon as the call returns, before the result is inspected, so it
            // closes on success and error alike.
            showLoading()
            val rest = RepositoryFactory.productsRepository.parentOrderCancel(id)
            closeLoading()
            // On success the order id is posted under PATENT_ORDER_CANCEL for listeners to react
            // to; parentOrdersResult is not changed here.
            if (rest is ApiResult.Success) {
                "PATENT_ORDER_CANCEL".postEvent(id)
            } else if (rest is ApiResult.Error) {
                AppHelpers.toastError(rest, 0L, 2, null)
            }
        }
    }

}
