/*
 * Loads a page of the current user's member orders from the user repository in a coroutine and
 * publishes the outcome through memberOrders as a success or error Resource. A screen calls
 * userMemberOrderList and observes memberOrders; on error a toast with the exception message is
 * also shown.
 */
package com.belnofen.design.module.user.info.member.order

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.model.Resource
import com.belnofen.design.deps.service.model.request.RequestUserOrders
import com.belnofen.design.deps.service.model.response.DataList
import com.belnofen.design.deps.service.model.response.UserOrder
import com.belnofen.design.deps.service.repository.RepositoryFactory
import com.belnofen.design.infra.base.ui.TIBaseViewModel
import kotlinx.coroutines.launch

class MemberOrdersViewModel : TIBaseViewModel() {
    /**
     * 我的会员权益 order表数据
     */
    val memberOrders = MutableLiveData<Resource<DataList<UserOrder>>>()
    fun userMemberOrderList(pageNum: Int = 1) {
        // When checkUserId returns null, no request is made and memberOrders keeps its last value.
        UserAccountManager.checkUserId()?.let {
            viewModelScope.launch {
                // Requests page pageNum with the fixed arguments 20 and 1.
                val result = RepositoryFactory.userRepository.userOrderList(
                    RequestUserOrders(
                        pageNum,
                        20,
                        1
                    )
                )
                // Loading is hidden before the branch so it clears on both success and error.
                hideLoading()
                when (result) {
                    is ApiResult.Success -> memberOrders.value = Resource.success(result.data)
                    is ApiResult.Error -> {
                        memberOrders.value = Resource.error(result.exception)
                        showTIToast(result.exception.message)
                    }
                }
            }
        }
    }
}
