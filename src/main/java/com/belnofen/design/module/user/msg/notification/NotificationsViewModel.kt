/*
 * Loads one page of system notifications for the logged-in user and publishes the outcome to
 * notificationListResult as a no-data, success or error resource. The request runs in
 * viewModelScope, so it is cancelled when the view model is cleared.
 */
package com.belnofen.design.module.user.msg.notification

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.filament.utils.AppHelpers
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.model.Resource
import com.belnofen.design.deps.service.model.request.RequestSystemNotifications
import com.belnofen.design.deps.service.model.response.DataList
import com.belnofen.design.deps.service.model.response.SystemNotification
import com.belnofen.design.deps.service.repository.RepositoryFactory
import com.belnofen.design.infra.base.ui.TIBaseViewModel
import com.belnofen.design.infra.base.ui.toast.TICustomToast
import kotlinx.coroutines.launch

class NotificationsViewModel : TIBaseViewModel() {

    val notificationListResult = MutableLiveData<Resource<DataList<SystemNotification>>>()

    fun getSystemNotificationList(page: Int = 0) {
        // With no logged-in user, no request is made. Observers get a no-data resource, and the
        // early return skips the coroutine.
        val userId = UserAccountManager.getLoginUserInfo()?.id ?: run {
            notificationListResult.value = Resource.noData()
            return
        }

        viewModelScope.launch {
            val result = RepositoryFactory.userRepository
                .systemNotificationList(RequestSystemNotifications(userId, page))
            if (result is ApiResult.Success) {
                // Publishes the successful response into the live data
                AppHelpers.setSuccess(result, Resource.Companion, notificationListResult)
            } else if (result is ApiResult.Error) {
                // An error sets a resource that carries the exception and also shows its message
                // as a toast. A result that is neither Success nor Error leaves the live data
                // unchanged.
                notificationListResult.value = Resource.error(result.exception)
                TICustomToast.showToast(result.exception.message)
            }
        }
    }

}
