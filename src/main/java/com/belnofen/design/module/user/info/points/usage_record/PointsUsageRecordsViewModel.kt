/*
 * Loads data for the points usage records screen and publishes it through LiveData: the user
 * center info and the paged consume records. On creation, init takes the user info from JSON
 * passed in the saved state, or fetches it when that JSON is absent, and then requests page 1 of
 * the records. Each request runs in viewModelScope. A failure toasts the exception message, and a
 * failed records request also posts an error resource.
 */
package com.belnofen.design.module.user.info.points.usage_record

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.model.Resource
import com.belnofen.design.deps.service.model.request.RequestIntegralConsume
import com.belnofen.design.deps.service.model.response.DataList
import com.belnofen.design.deps.service.model.response.IntegralRecord
import com.belnofen.design.deps.service.model.response.UserCenterInfo
import com.belnofen.design.deps.service.repository.RepositoryFactory
import com.belnofen.design.infra.base.ui.TIBaseViewModel
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.utils.Json
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class PointsUsageRecordsViewModel(savedStateHandle: SavedStateHandle) : TIBaseViewModel() {

    /**
     * This value is read under USER_CENTER_INFO, the key that PointsUsageRecordsActivity.start
     * sets as an intent extra.
     */
    val userCenterInfoJson: String? = savedStateHandle[USER_CENTER_INFO]
    val userCenterInfo = MutableLiveData<UserCenterInfo>()
    val recordListResult = MutableLiveData<Resource<DataList<IntegralRecord>>>()

    companion object {
        const val USER_CENTER_INFO: String = "UserCenterInfoJson"
    }

    init {
        if (userCenterInfoJson.isNullOrEmpty()){
            userCenterInfo()
        }else{
            // If parsing yields null, userCenterInfo stays unset and no fetch is made.
            Json.fromJson(userCenterInfoJson,UserCenterInfo::class.java)?.let {
                userCenterInfo.value = it
            }
        }
        getRecords()
    }

    /**
     * pageNum defaults to 1. Each call replaces recordListResult, so pages are not merged here.
     */
    fun getRecords(pageNum:Int = 1){
        viewModelScope.launch {
            showLoading()
            RepositoryFactory.userRepository.integralConsumeRecords(RequestIntegralConsume(pageNum = pageNum)).let {
                // Loading is closed before branching, so it is dismissed on both success and
                // error. A result that is neither success nor error leaves the LiveData unchanged.
                closeLoading()
                if (it is ApiResult.Success) {
                    recordListResult.value = Resource.success(it.data)
                } else if (it is ApiResult.Error) {
                    recordListResult.value = Resource.error(it.exception)
                    showToast(it.exception.message)
                }
            }
        }
    }

    /**
     * 查询用户信息
     */
    fun userCenterInfo() {
        viewModelScope.launch {
            RepositoryFactory.userRepository.userCenterInfo().let {
                if (it is ApiResult.Success) {
                    userCenterInfo.value = it.data
                    // A successful fetch is also passed to UserAccountManager.updateUserInfo, not
                    // only posted to the screen.
                    UserAccountManager.updateUserInfo(it.data)
                } else if (it is ApiResult.Error) {
                    showToast(it.exception.message)
                }
            }
        }
    }

}
