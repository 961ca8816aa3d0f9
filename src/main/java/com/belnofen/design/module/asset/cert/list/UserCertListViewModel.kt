/*
 * Loads one page of the logged-in user's certificate works and publishes the outcome to
 * cerWorkListResult for observers. getCerList runs in viewModelScope, so the request is dropped if
 * the ViewModel is cleared. With no logged-in user it posts Resource.noData() without calling the
 * repository. Otherwise a success is passed to AppHelpers.setSuccess, and an error is posted as
 * Resource.error and shown in a toast.
 */
package com.belnofen.design.module.asset.cert.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.android.filament.utils.AppHelpers
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.model.Resource
import com.belnofen.design.deps.service.model.request.RequestUserCertificateWorks
import com.belnofen.design.deps.service.model.response.DataList
import com.belnofen.design.deps.service.model.response.UserCertificateWork
import com.belnofen.design.deps.service.repository.RepositoryFactory
import com.belnofen.design.infra.base.ui.TIBaseViewModel
import com.belnofen.design.infra.base.ui.toast.TICustomToast

import kotlinx.coroutines.launch

class UserCertListViewModel : TIBaseViewModel() {

    val cerWorkListResult = MutableLiveData<Resource<DataList<UserCertificateWork>>>()

    /**
     * pageNum defaults to 0 and goes into the request unchanged; the ViewModel keeps no page
     * counter, so the caller tracks paging.
     */
    fun getCerList(pageNum: Int = 0) {
        viewModelScope.launch {
            val currentUserId =
                UserAccountManager.loginUserInfo?.id ?: run {
                    cerWorkListResult.value = Resource.noData()
                    return@launch
                }
            val result = RepositoryFactory.productsRepository.userCertificateWorkList(
                RequestUserCertificateWorks(
                    currentUserId,
                    pageNum
                )
            )
            // An ApiResult that is neither Success nor Error leaves the LiveData unchanged.
            if (result is ApiResult.Success) {
                AppHelpers.setSuccess(result, Resource.Companion, cerWorkListResult)
            } else if (result is ApiResult.Error) {
                cerWorkListResult.value = Resource.error(result.exception)
                TICustomToast.showToast(result.exception.message)
            }
        }
    }
}
