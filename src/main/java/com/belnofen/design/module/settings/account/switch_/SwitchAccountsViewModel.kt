/*
 * Loads the accounts the user can log in as into accountList and switches the active account
 * through the user repository, showing a loading indicator around each of these two requests. The
 * first load starts at construction, and an "UPDATE_USER_INFO" event, subscribed through topics(),
 * reloads the list. A successful switch shows a toast naming the new account kind, refreshes the
 * user center info into UserAccountManager, and posts "SWITCH_ACCOUNT" for other listeners. Each
 * failed request is reported with toastError.
 */
package com.belnofen.design.module.settings.account.switch_

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.filament.utils.toastError
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.model.response.AccountInfo
import com.belnofen.design.deps.service.repository.RepositoryFactory
import com.belnofen.design.infra.base.ui.TIBaseViewModel
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.event.bus.EventObtain
import com.belnofen.design.infra.event.bus.postEvent
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class SwitchAccountsViewModel:TIBaseViewModel() {

    /**
     * Set only on a successful load, so after an error observers keep the previous list.
     */
    val accountList = MutableLiveData<List<AccountInfo>>()

    init {
        loginAccountList()
    }

    fun loginAccountList(){
        viewModelScope.launch {
            showLoading()
            val res = RepositoryFactory.userRepository.loginAccountList()
            // closeLoading runs before the result is checked, so the indicator is dismissed on
            // both success and error.
            closeLoading()
            when (res) {
                is ApiResult.Success -> accountList.value = res.data
                is ApiResult.Error -> res.toastError()
            }
        }
    }

    fun loginAccountSwitch(accountType: Int) {
        viewModelScope.launch {
            showLoading()
            // Enterprise sub-account (3) switches with type 2, everything else with type 1
            val type = if (accountType == 3) 2 else 1
            val res = RepositoryFactory.userRepository.loginAccountSwitch(type)
            closeLoading()
            when (res) {
                is ApiResult.Success -> {
                    // The title uses the original accountType, not the mapped request type, so
                    // each account kind gets its own label: accountType 2 sends type 1 but still
                    // gets a label different from type 1's.
                    val title = when (accountType) {
                        3 -> {
                            "企业子账号"
                        }
                        2 -> {
                            "企业账号"
                        }
                        else -> {
                            "个人账号"
                        }
                    }
                    showToast("已切换到：$title")
                    // userCenterInfo launches its own coroutine, so the event below is posted
                    // without waiting for the refresh to finish.
                    userCenterInfo()
                    "SWITCH_ACCOUNT".postEvent()
                }
                is ApiResult.Error -> res.toastError()
            }
        }

    }

    override fun onEvent(event: EventObtain) {
        super.onEvent(event)
        if (event.name == "UPDATE_USER_INFO") {
            loginAccountList()
        }

    }

    override fun topics(): Array<String> {
        // Keeps the topics of the base class and appends this one, so the base subscriptions stay
        // in place.
        val list = super.topics().toMutableList()
        list.add("UPDATE_USER_INFO")
        return list.toTypedArray()
    }

    fun userCenterInfo(){
        viewModelScope.launch {
            when (val result = RepositoryFactory.userRepository.userCenterInfo()) {
                is ApiResult.Success -> {
                    val data = result.data
                    UserAccountManager.updateUserInfo(data)
                }

                is ApiResult.Error -> result.toastError()
            }
        }
    }

}
