/*
 * Loads one page of works from followed users and publishes the outcome through worksResult. Each
 * call to getWorkList launches its own request in viewModelScope. A success is handed to
 * AppHelpers.setSuccess together with the LiveData. An error stores Resource.error and also shows
 * the exception message as a toast. Callers choose the page, and the page size is always 20.
 */
package com.belnofen.design.module.inspiration.follow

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

class FollowWorksViewModel : TIBaseViewModel() {
    val worksResult = MutableLiveData<Resource<DataList<PublicWork>>>()

    /**
     * pageNum defaults to 1, so a call with no argument requests the first page.
     */
    fun getWorkList(pageNum: Int = 1) {
        viewModelScope.launch {
            val productsRepository = RepositoryFactory.productsRepository
            // The second argument is the fixed page size, so page 3 asks for works 41 to 60.
            val works = RequestPublicWorks(pageNum,20)
            val result = productsRepository.getFocusUserWorkList(works)
            when (result) {
                is ApiResult.Success -> AppHelpers.setSuccess(result, Resource.Companion, worksResult)
                is ApiResult.Error -> {
                    // The error Resource is stored before the toast, so observers can react even
                    // if the message is null.
                    worksResult.value = Resource.error(result.exception)

                    showToast(result.exception.message)
                }
            }
        }
    }
}
