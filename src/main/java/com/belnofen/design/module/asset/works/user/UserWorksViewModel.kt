/*
 * Loads one page of the logged-in user's works, filtered by type, and publishes the outcome
 * through workListResult as a Resource. getWorkList runs in viewModelScope, reads the user id,
 * calls the user repository and maps the result onto the LiveData for observers.
 */
package com.belnofen.design.module.asset.works.user

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.model.Resource
import com.belnofen.design.deps.service.model.request.RequestUserIdeas
import com.belnofen.design.deps.service.model.response.DataList
import com.belnofen.design.deps.service.model.response.UserIdea
import com.belnofen.design.deps.service.repository.RepositoryFactory
import com.belnofen.design.infra.base.ui.TIBaseViewModel
import com.belnofen.design.infra.base.ui.toast.showToast
import kotlinx.coroutines.launch

class UserWorksViewModel : TIBaseViewModel() {
    companion object {
        const val POST_WORKS_2D = 1
        const val POST_WORKS_3D = 2
        /**
         * Null means no type filter; it is getWorkList's default and goes into the request
         * unchanged.
         */
        val POST_WORKS_ALL: Int? = null // 全部
    }
    val workListResult = MutableLiveData<Resource<DataList<UserIdea>>>()

    fun getWorkList(type: Int? = POST_WORKS_ALL, pageNum: Int = 1) {
        viewModelScope.launch {
            // Without a logged-in user, no request is made: noData is posted and the coroutine
            // returns early.
            val userId = UserAccountManager.getLoginUserInfo()?.id ?: run {
                workListResult.value = Resource.noData()
                return@launch
            }
            val result = RepositoryFactory.userRepository.userIdeaList(RequestUserIdeas(userId, type, pageNum))
            if (result is ApiResult.Success) {
                result.data.page
                workListResult.value = Resource.success(result.data)
            } else if (result is ApiResult.Error) {
                workListResult.value = Resource.error(result.exception)
                showToast(result.exception.message)
            }
        }
    }
}
