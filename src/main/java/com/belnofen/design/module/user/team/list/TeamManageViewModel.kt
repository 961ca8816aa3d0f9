/*
 * Supplies data and actions for the team sub-account list screen. subAccountList requests one page
 * of twenty sub-accounts and publishes the outcome into subAccounts as a Resource.
 * deleteSubAccount removes one account on the server and posts an event carrying its id.
 * userCenterInfo refreshes the cached user info. All work runs in viewModelScope, so it is
 * cancelled when the ViewModel is cleared. The list and delete calls do nothing when checkUserId
 * returns null.
 */
package com.belnofen.design.module.user.team.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.filament.utils.AppHelpers
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.model.Resource
import com.belnofen.design.deps.service.model.request.RequestDeleteSubAccount
import com.belnofen.design.deps.service.model.request.RequestTeamSubAccounts
import com.belnofen.design.deps.service.model.response.DataList
import com.belnofen.design.deps.service.model.response.TeamSubAccount
import com.belnofen.design.deps.service.repository.RepositoryFactory
import com.belnofen.design.infra.base.ui.TIBaseViewModel
import com.belnofen.design.infra.event.bus.postEvent
import kotlinx.coroutines.launch

class TeamManageViewModel : TIBaseViewModel() {
    /**
     * Holds the latest page result. On success it is filled through AppHelpers.setSuccess, and on
     * error it holds Resource.error wrapping the exception.
     */
    val subAccounts = MutableLiveData<Resource<DataList<TeamSubAccount>>>()

    /**
     * The page size is fixed at 20 and only the page varies. For example, subAccountList(2) sends
     * pageNum 2 with pageSize 20, and calling it with no argument asks for page 1.
     */
    fun subAccountList(pageNum: Int = 1) {
        if (UserAccountManager.checkUserId() != null) {
            viewModelScope.launch {
                val accounts = RequestTeamSubAccounts(pageNum = pageNum, pageSize = 20)
                when (val response = RepositoryFactory.userRepository.subAccountList(accounts)) {
                    is ApiResult.Success -> {
                        hideLoading()
                        AppHelpers.setSuccess(response, Resource.Companion, subAccounts)
                    }

                    is ApiResult.Error -> {
                        hideLoading()
                        // The error is pushed into the LiveData as well as toasted, so observers
                        // of subAccounts also see the failed state.
                        subAccounts.value = Resource.error(response.exception)
                        showTIToast(response.exception.message)
                    }

                    else -> {
                        hideLoading()
                    }
                }
            }
        }
    }

    fun deleteSubAccount(id: Int) {
        if (UserAccountManager.checkUserId() != null) {
            viewModelScope.launch {
                when (val response =
                    RepositoryFactory.userRepository.deleteSubAccount(RequestDeleteSubAccount(id))) {
                    is ApiResult.Success -> {
                        hideLoading()
                        "DELETE_SUB_ACCOUNT_SUCCESS_RESULT".postEvent(id)
                        showTIToast("删除成功")
                    }

                    is ApiResult.Error -> {
                        hideLoading()
                        showTIToast(response.exception.message)
                    }

                    else -> {
                        hideLoading()
                    }
                }
            }
        }
    }

    /**
     * Refreshes the user info cached in UserAccountManager. Unlike the other calls, there is no
     * user-id check. Errors go to AppHelpers.toastError and other results are ignored.
     */
    fun userCenterInfo() {
        viewModelScope.launch {
            when (val resp = RepositoryFactory.userRepository.userCenterInfo()) {
                is ApiResult.Success -> {
                    // The response data is handed unchanged to UserAccountManager.updateUserInfo.
                    val userInfo = resp.data
                    UserAccountManager.updateUserInfo(userInfo)
                }

                is ApiResult.Error -> AppHelpers.toastError(resp, 0L, 2, null)

                else -> {}
            }
        }
    }

}
