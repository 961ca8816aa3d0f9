/*
 * Loads the detail for one ideaId from the products repository and closes the loading state. On
 * success it writes the data into the view model's detail LiveData. On error it only shows a toast
 * and leaves the held detail unchanged.
 */
package com.belnofen.design.module.asset.deepen.detail

import androidx.lifecycle.MutableLiveData

import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.model.response.DeepenProductDetail
import com.belnofen.design.deps.service.repository.RepositoryFactory
import com.google.android.filament.utils.toastError

class DeepenProductDetailAction(private val ideaId: Int, private val viewModel: DeepenDesignDetailViewModel) {

    suspend fun run() {
        val result = RepositoryFactory.productsRepository.deepenProductDetail(ideaId)
        viewModel.closeLoading()
        when (result) {
            is ApiResult.Success -> {
                (viewModel.deepenProductDetailResult as MutableLiveData<DeepenProductDetail>).value = result.data
            }

            is ApiResult.Error -> {
                result.toastError()
            }
        }
    }
}
