/*
 * Backs the screen that adds or edits a team sub-account. At construction it reads an existing
 * sub-account as JSON from the saved state and, when that parses, publishes it and its
 * shareIntegralSwitch through LiveData for the UI. addSubAccount and editSubAccount send the
 * request through the user repository in viewModelScope, between showLoading and hideLoading. On
 * success each posts an event, shows a toast and finishes the hosting activity. On error each
 * shows the exception message.
 */
package com.belnofen.design.module.user.team.eidt

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.model.request.RequestAddSubAccount
import com.belnofen.design.deps.service.model.request.RequestEditSubAccount
import com.belnofen.design.deps.service.model.response.TeamSubAccount
import com.belnofen.design.deps.service.repository.RepositoryFactory
import com.belnofen.design.infra.base.ui.TIBaseViewModel
import com.belnofen.design.infra.common.utils.Json
import com.belnofen.design.infra.event.bus.postEvent
import kotlinx.coroutines.launch

class EditSubAccountViewModel(savedStateHandle: SavedStateHandle) : TIBaseViewModel() {

    companion object {
        /**
         * Key the caller uses to pass an existing sub-account as JSON. When the key is absent,
         * subAccountJson is null and init leaves both LiveData fields at their defaults.
         */
        const val SUB_ACCOUNT_JSON = "subAccountJson"//传递子账号数据
    }

    var subAccountJson: String? = savedStateHandle[SUB_ACCOUNT_JSON]
    var subAccount = MutableLiveData<TeamSubAccount>()

    var addSubAccount: RequestAddSubAccount? = null
    var editSubAccount: RequestEditSubAccount? = null

    /**
     * Starts at 0 and is replaced only when init parses a sub-account, taking that account's
     * shareIntegralSwitch.
     */
    var pointsTypeStatus = MutableLiveData(0)

    init {
        // If Json.fromJson returns null, nothing is set, so the screen behaves as if no account
        // was passed.
        subAccountJson?.let { jsonString ->
            Json.fromJson(jsonString, TeamSubAccount::class.java)?.let { json ->
                subAccount.value = json
                pointsTypeStatus.value = json.shareIntegralSwitch
            }
        }
    }

    fun addSubAccount(account: RequestAddSubAccount) {
        // The request is sent only when checkUserId returns non-null. Otherwise the call does
        // nothing: no loading, no toast and no event.
        if (UserAccountManager.checkUserId() != null) {
            viewModelScope.launch {
                showLoading()
                when (val response = RepositoryFactory.userRepository.addSubAccount(account)) {
                    is ApiResult.Success -> {
                        hideLoading()
                        "ADD_SUB_ACCOUNT_SUCCESS_RESULT".postEvent()
                        showTIToast("新增成功")
                        // If getActivity returns null, the toast still shows but the screen stays
                        // open.
                        getActivity()?.finish()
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

    fun editSubAccount(account: RequestEditSubAccount) {
        if (UserAccountManager.checkUserId() != null) {
            viewModelScope.launch {
                showLoading()
                when (val response = RepositoryFactory.userRepository.editSubAccount(account)) {
                    is ApiResult.Success -> {
                        hideLoading()
                        "EDIT_SUB_ACCOUNT_SUCCESS_RESULT".postEvent()
                        showTIToast("修改成功")
                        getActivity()?.finish()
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

}
