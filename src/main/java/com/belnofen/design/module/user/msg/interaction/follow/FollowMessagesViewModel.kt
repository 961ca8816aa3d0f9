/*
 * Loads one page of follow messages from the user repository and publishes the outcome through
 * messagesResult. getFollowMessages starts a coroutine in viewModelScope, requests the page, and
 * maps the returned ApiResult to a success or error Resource; on error it also shows a toast.
 */
package com.belnofen.design.module.user.msg.interaction.follow

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.model.Resource
import com.belnofen.design.deps.service.model.request.RequestInteractionMessages
import com.belnofen.design.deps.service.model.response.DataList
import com.belnofen.design.deps.service.model.response.FollowMessage
import com.belnofen.design.deps.service.repository.RepositoryFactory
import com.belnofen.design.infra.base.ui.TIBaseViewModel
import com.belnofen.design.infra.base.ui.toast.showToast
import kotlinx.coroutines.launch

class FollowMessagesViewModel: TIBaseViewModel() {

    /** 关注消息 **/
    val messagesResult = MutableLiveData<Resource<DataList<FollowMessage>>>()

    /**
     * pageNum: 默认第1页
     */
    fun getFollowMessages(pageNum: Int = 1) {
        viewModelScope.launch {
            // Page size is fixed at 20, so callers choose only the page number.
            RepositoryFactory.userRepository.focusMessageList(RequestInteractionMessages(pageNum, 20)).apply {
                when (this) {
                    is ApiResult.Success -> messagesResult.value = Resource.success(this.data)
                    is ApiResult.Error -> {
                        // On failure, observers get an error Resource carrying the exception, and
                        // the user also sees the exception's message as a toast.
                        messagesResult.value = Resource.error(this.exception)
                        showToast(this.exception.message)
                    }
                }
            }
        }
    }
}
