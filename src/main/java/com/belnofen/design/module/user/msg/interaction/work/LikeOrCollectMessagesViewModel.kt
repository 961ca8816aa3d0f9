/*
 * Loads one page of like or collect interaction messages from the user repository in
 * viewModelScope and publishes the outcome through messagesResult. The caller picks the list with
 * type and the page with pageNum. A failure sets an error Resource and shows a toast, and an
 * unknown type only closes loading.
 */
package com.belnofen.design.module.user.msg.interaction.work

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.filament.utils.AppHelpers
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.model.Resource
import com.belnofen.design.deps.service.model.request.RequestInteractionMessages
import com.belnofen.design.deps.service.model.response.DataList
import com.belnofen.design.deps.service.model.response.LikeOrCollectMessage
import com.belnofen.design.deps.service.repository.RepositoryFactory
import com.belnofen.design.infra.base.ui.TIBaseViewModel
import com.belnofen.design.infra.base.ui.toast.showToast
import kotlinx.coroutines.launch

class LikeOrCollectMessagesViewModel : TIBaseViewModel() {
    val messagesResult = MutableLiveData<Resource<DataList<LikeOrCollectMessage>>>()

    fun getInteractionMessages(type: Int = TYPE_LIKE, pageNum: Int = 1) {
        viewModelScope.launch {
            // Each call asks for a page of 20 items, and pageNum defaults to 1 for the first page.
            val request = RequestInteractionMessages(pageNum, 20)
            val result = when (type) {
                TYPE_LIKE -> RepositoryFactory.userRepository.likeMessageList(request)

                TYPE_COLLECT -> RepositoryFactory.userRepository.collectMessageList(request)
                else -> {
                    // Unknown message type: nothing to load
                    closeLoading()
                    // Returning here skips the result handling below, so messagesResult keeps its
                    // previous value for this call.
                    return@launch
                }
            }

            if (result is ApiResult.Success) {
                AppHelpers.setSuccess(result, Resource.Companion, messagesResult)
            } else if (result is ApiResult.Error) {
                // Setting value needs the main thread, and viewModelScope resumes on the main
                // dispatcher after the repository call.
                messagesResult.value = Resource.Companion.error(result.exception)
                showToast(result.exception.message)
            }
        }
    }

    companion object {
        /**
         * Passed as type to getInteractionMessages, where any other value loads nothing.
         */
        const val TYPE_LIKE = 1
        const val TYPE_COLLECT = 2
    }
}
