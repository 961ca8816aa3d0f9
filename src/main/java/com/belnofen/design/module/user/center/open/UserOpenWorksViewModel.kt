/*
 * Loads one page of public works, either the user's own or another member's, and publishes it
 * through worksResult. getWorkList picks the repository call from useId and runs it in
 * viewModelScope. A Success goes to AppHelpers.setSuccess, and an Error becomes an error Resource
 * plus a toast.
 */
package com.belnofen.design.module.user.center.open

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

class UserOpenWorksViewModel : TIBaseViewModel() {

    val worksResult = MutableLiveData<Resource<DataList<PublicWork>>>()

    /**
     * 获取用户公开作品列表
     *
     * @param pageNum Int 页码
     * @param useId Int 为 null 时，表示获取自己的公开作品，否则获取的则是其他成员的公开作品
     */
    fun getWorkList(pageNum: Int = 1, useId: Int? = null) {
        viewModelScope.launch {
            // Only the other-member branch passes useId, as the request's third argument. The
            // own-works request carries just the page number and the fixed page size of 20.
            val result = if (useId == null) {
                RepositoryFactory.productsRepository.getPublicWorkList(
                    RequestPublicWorks(
                        pageNum, 20
                    )
                )
            } else {
                RepositoryFactory.productsRepository.getUserPublicWorkList(
                    RequestPublicWorks(
                        pageNum, 20, useId
                    )
                )
            }

            // Any other result kind leaves worksResult untouched and shows no toast.
            if (result is ApiResult.Success) {
                AppHelpers.setSuccess(result, Resource.Companion, worksResult)
            } else if (result is ApiResult.Error) {
                worksResult.value = Resource.error(result.exception)
                showToast(result.exception.message)
            }
        }
    }
}
