/*
 * Loads one page of the user's liked works and publishes it through worksResult. getWorkList
 * launches a coroutine in viewModelScope and asks the products repository for the page. A Success
 * result goes to AppHelpers.setSuccess together with worksResult. An Error result sets worksResult
 * to an error Resource and shows the exception message as a toast.
 */
package com.belnofen.design.module.user.center.like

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

class LikeWorksViewModel : TIBaseViewModel() {

    val worksResult = MutableLiveData<Resource<DataList<PublicWork>>>()

    /**
     * The page size is always 20 and pageNum defaults to 1. Each call starts its own coroutine.
     */
    fun getWorkList(pageNum: Int = 1) {
        viewModelScope.launch {
            val result =
                RepositoryFactory.productsRepository.getLikeWorkList(
                    RequestPublicWorks(
                        pageNum, 20
                    )
                )
            // Any other result kind leaves worksResult unchanged and shows nothing.
            if (result is ApiResult.Success) {
                AppHelpers.setSuccess(result, Resource.Companion, worksResult)
            } else if (result is ApiResult.Error) {
                worksResult.value = Resource.error(result.exception)
                showToast(result.exception.message)
            }
        }
    }
}
