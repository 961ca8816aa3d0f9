/*
 * Loads the current user's followed-users list into LiveData and sends follow or unfollow
 * requests. Both go through the user repository inside viewModelScope coroutines. A successful
 * follow change is posted as an event keyed "FOLLOW_USER_SUCCESS_RESULT", carrying the userId and
 * the new focusStatus. Failures are shown as a toast.
 */
package com.belnofen.design.module.user.social.follow

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.common.model.EventFollowUserResult
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.model.Resource
import com.belnofen.design.deps.service.model.request.RequestUserFollowOrFans
import com.belnofen.design.deps.service.model.response.DataList
import com.belnofen.design.deps.service.model.response.UserFollowOrFans
import com.belnofen.design.deps.service.repository.RepositoryFactory
import com.belnofen.design.infra.base.ui.TIBaseViewModel
import com.belnofen.design.infra.event.bus.postEvent

import kotlinx.coroutines.launch

class UserFollowViewModel : TIBaseViewModel() {

    // 关注或者粉丝列表
    val followDatas = MutableLiveData<Resource<DataList<UserFollowOrFans>>>()

    /**
     * 关注或者取消关注
     */
    fun followUser(userId: Int, isFollow: Boolean) {
        // The loading state starts before the request and is closed once a result arrives, whether
        // it succeeded or failed.
        showLoading()
        viewModelScope.launch {
            val flag = if (isFollow) {
                RepositoryFactory.userRepository.followUser(userId)
            } else {
                RepositoryFactory.userRepository.unfollowUser(userId)
            }
            closeLoading()
            // On success, the status posted is 2 after following and 0 after unfollowing. For
            // example, followUser(5, true) posts userId 5 with focusStatus 2, which the list
            // adapter shows as followed.
            when (flag) {
                is ApiResult.Success -> {
                    "FOLLOW_USER_SUCCESS_RESULT".postEvent(EventFollowUserResult(
                            userId = userId,
                            focusStatus = if (!isFollow) 0 else 2
                        )
                    )
                }

                is ApiResult.Error -> showTIToast(flag.exception.message)
            }
        }
    }

    /**
     * pageNum defaults to the first page, and each page asks for 20 users.
     */
    fun getFollowUsers(pageNum: Int = 1) {
        // Nothing is requested when checkUserId returns null.
        if (UserAccountManager.checkUserId() == null) return
        viewModelScope.launch {
            val flag = RepositoryFactory.userRepository.followUserList(
                RequestUserFollowOrFans(pageNum, 20)
            )
            hideLoading()
            when (flag) {
                is ApiResult.Success -> followDatas.value = Resource.success(flag.data)

                is ApiResult.Error -> {
                    // On failure, the error is stored in followDatas for observers and also shown
                    // as a toast.
                    followDatas.value = Resource.error(flag.exception)
                    showTIToast(flag.exception.message)
                }
            }
        }
    }
}
