/*
 * Loads one page of recommended public works through the products repository and publishes the
 * outcome to worksResult for observers. getWorkList runs in viewModelScope, shows the loading
 * indicator around the request, then maps Success or Error onto the LiveData. Errors also raise a
 * toast with the exception message.
 */
package com.belnofen.design.module.inspiration.recommend

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.android.filament.utils.AppHelpers
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.model.Resource
import com.belnofen.design.deps.service.model.request.RequestPublicWorks
import com.belnofen.design.deps.service.model.response.DataList
import com.belnofen.design.deps.service.model.response.PublicWork
import com.belnofen.design.deps.service.repository.RepositoryFactory
import com.belnofen.design.infra.base.ui.TIBaseViewModel
import com.belnofen.design.infra.base.ui.toast.showToast

import kotlinx.coroutines.launch

class RecommendWorksViewModel : TIBaseViewModel() {

    /**
     * Each request posts one Resource here, and an error keeps its exception so observers can tell
     * it apart from a success.
     */
    val worksResult = MutableLiveData<Resource<DataList<PublicWork>>>()

    /**
     * pageNum defaults to 1, and every request asks for 20 items per page.
     */
    fun getWorkList(pageNum: Int = 1) {
        viewModelScope.launch {
            showLoading()
            val result = RepositoryFactory.productsRepository.getRecommendWorkList(
                RequestPublicWorks(pageNum, 20)
            )
            // Closed before the branch so the indicator is dismissed on both the success and the
            // error path.
            closeLoading()
            when (result) {
                // Shared helper that hands the successful result to worksResult
                is ApiResult.Success -> AppHelpers.setSuccess(result, Resource.Companion, worksResult)
                is ApiResult.Error -> {
                    // Assigning value directly works because viewModelScope runs on the main
                    // dispatcher.
                    worksResult.value = Resource.error(result.exception)
                    showToast(result.exception.message)
                }
            }
        }
    }
}
