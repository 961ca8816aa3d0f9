/*
 * Loads a page of explore products from the products repository and publishes the outcome in
 * worksResult for observers. Each getWorkList call starts its own coroutine in viewModelScope, so
 * it is cancelled when the view model is cleared. An error sets an error Resource and also shows
 * its message as a toast.
 */
package com.belnofen.design.module.inspiration.recommend

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.filament.utils.AppHelpers
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.model.Resource
import com.belnofen.design.deps.service.model.request.RequestExploreProducts
import com.belnofen.design.deps.service.model.response.DataList
import com.belnofen.design.deps.service.model.response.ExploreProduct
import com.belnofen.design.deps.service.repository.RepositoryFactory
import com.belnofen.design.infra.base.ui.TIBaseViewModel
import com.belnofen.design.infra.base.ui.toast.showToast
import kotlinx.coroutines.launch

class RecommendProductsViewModel : TIBaseViewModel() {

    val worksResult = MutableLiveData<Resource<DataList<ExploreProduct>>>()

    /**
     * The page size is fixed at 20. Calls made while an earlier one is still running are not
     * cancelled, so their results may arrive in any order.
     */
    fun getWorkList(pageNum: Int = 1) {
        viewModelScope.launch {
            when (val result = RepositoryFactory.productsRepository.getExploreProductList(
                RequestExploreProducts(pageNum, 20)
            )) {
                is ApiResult.Success -> {
                    // Success handling is handed to AppHelpers.setSuccess, which is given the
                    // result, the Resource companion and worksResult.
                    AppHelpers.setSuccess(result, Resource.Companion, worksResult)
                }

                is ApiResult.Error -> {
                    // viewModelScope runs on the main dispatcher, so setting value directly is
                    // allowed here instead of postValue.
                    worksResult.value = Resource.error(result.exception)
                    showToast(result.exception.message)
                }
            }
        }
    }
}
