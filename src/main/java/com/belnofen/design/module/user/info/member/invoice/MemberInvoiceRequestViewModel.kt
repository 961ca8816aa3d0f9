/*
 * Submits an invoice application for a member order and shows the result on screen. The order
 * number is read once from the saved state under KEY_ORDER_NO, and the invoice type and prefilled
 * invoice info are held as LiveData for the page to observe. createInvoiceApply wraps the
 * repository call in a loading state and then branches on the ApiResult.
 */
package com.belnofen.design.module.user.info.member.invoice

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.model.request.CreateParentOrderInvoice
import com.belnofen.design.deps.service.model.request.RequestCreateInvoiceApply
import com.belnofen.design.deps.service.repository.RepositoryFactory
import com.belnofen.design.infra.base.ui.TIBaseViewModel
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.event.bus.postEvent
import kotlinx.coroutines.launch

class MemberInvoiceRequestViewModel(
    savedStateHandle: SavedStateHandle
) : TIBaseViewModel() {

    companion object {
        const val KEY_ORDER_NO = "orderNo"
    }

    var createApply: RequestCreateInvoiceApply? = null
    var orderNo: String? = savedStateHandle[KEY_ORDER_NO]

    var invoiceType = MutableLiveData(1)
    var initInvoiceInfo = MutableLiveData<CreateParentOrderInvoice>()

    fun createInvoiceApply(createApply: RequestCreateInvoiceApply) {
        // Returns before launching anything when checkUserId yields null, so neither the loading
        // state nor the request happens.
        UserAccountManager.checkUserId() ?: return
        viewModelScope.launch {
            showLoading()
            val rs = RepositoryFactory.userRepository.createInvoiceApply(createApply)
            // Loading is hidden before the branch, so it is cleared on both success and error.
            hideLoading()
            when (rs) {
                is ApiResult.Success -> {
                    "MEMBER_INVOICE_APPLY_SUCCESS_RESULT".postEvent()
                    showToast("申请成功")
                    getActivity()?.finish()
                }

                is ApiResult.Error -> {
                    showTIToast(rs.exception.message)
                }
            }
        }
    }
}
