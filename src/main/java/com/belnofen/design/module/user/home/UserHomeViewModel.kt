/*
 * Holds the state of a user's home page: the user id from saved state, the profile and follow
 * status as LiveData, and cached report options. Construction loads the profile at once. Follow
 * and unfollow requests never set followStatus directly; they post a FOLLOW_USER_SUCCESS_RESULT
 * event, which this view model adds to its topics and applies in onEvent. Errors from every
 * request are shown as a toast.
 */
package com.belnofen.design.module.user.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.android.filament.utils.toastError
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.common.model.EventFollowUserResult
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.model.request.RequestReportUser
import com.belnofen.design.deps.service.model.response.ReportOption
import com.belnofen.design.deps.service.model.response.UserCenterInfo
import com.belnofen.design.deps.service.repository.RepositoryFactory
import com.belnofen.design.infra.base.ui.TIBaseViewModel
import com.belnofen.design.infra.event.bus.EventObtain
import com.belnofen.design.infra.event.bus.postEvent
import kotlinx.coroutines.launch

class UserHomeViewModel(savedStateHandle: SavedStateHandle) : TIBaseViewModel() {

    companion object {
        const val KEY_USER_ID = "userId"
    }

    /**
     * Accepts an Int or a numeric String (the activity passes toString()); null, another type or a
     * non-numeric string such as "abc" gives -1, which is still used in the requests below.
     */
    var userId = savedStateHandle.get<Any>(KEY_USER_ID).run {
        when (this) {
            is Int -> this
            is String -> this.toIntOrNull() ?: -1
            else -> -1
        }
    }

    val userCenterInfo = MutableLiveData<UserCenterInfo>()

    val followStatus = MutableLiveData<Boolean>() //  用户关注状态

    /**
     * 用户举报选项
     */
    var reportOptions: List<ReportOption> = emptyList()

    /**
     * Placed after the property initializers so userId and the LiveData fields are set before the
     * first request reads them.
     */
    init {
        getUserInfo()
    }

    fun getUserInfo() {
        viewModelScope.launch {
            when (val result = RepositoryFactory.userRepository.userPageInfo(userId)) {
                is ApiResult.Success -> {
                    val userInfo = UserAccountManager.getUserCenterInfo()
                    // When the viewed profile is the logged-in account, the cached account info is
                    // refreshed as well.
                    if (userInfo != null && result.data.id == userInfo.id) {
                        UserAccountManager.updateUserInfo(result.data)
                    }
                    userCenterInfo.value = result.data
                    followStatus.value = result.data.isFocus
                }
                is ApiResult.Error -> {
                    result.toastError()
                }
            }
        }
    }

    /**
     * On success the options are cached and passed to listener; on error only a toast is shown and
     * listener is not called.
     */
    fun initReportOption(listener: ((options: List<ReportOption>) -> Unit)? = null) {
        viewModelScope.launch {
            when (val result = RepositoryFactory.commonRepository.getReportOptions()) {
                is ApiResult.Success -> {
                    reportOptions = result.data
                    listener?.invoke(result.data)
                }
                is ApiResult.Error -> {
                    result.toastError()
                }
            }
        }
    }

    override fun onEvent(event: EventObtain) {
        super.onEvent(event)
        if (event.name == "FOLLOW_USER_SUCCESS_RESULT" && event.value is EventFollowUserResult) {

            val result = event.value as EventFollowUserResult
            // Only events for this page's user count, and the logged-in user's own page is left
            // unchanged.
            if (result.userId == userId) {
                val userInfo = UserAccountManager.getUserCenterInfo()
                // 避免自己关注自己
                if (userInfo != null && result.userId == userInfo.id) return

                // Any focusStatus other than 0 means followed, matching the 1 or 0 posted by
                // updateUserFollowStatus.
                val isFocusHome = result.focusStatus != 0
                // 更新关注状态
                followStatus.value = isFocusHome
            }

        }
    }


    /**
     * Adds the follow event name to the parent's topics, so onEvent can see it.
     */
    override fun topics(): Array<String> {
        val topics = super.topics().toMutableList()
        topics.add("FOLLOW_USER_SUCCESS_RESULT")
        return topics.toTypedArray()
    }

    /**
     * 请求接口-关注功能
     * 关注首页：登录用户关注/取消关注主页用户，成功后发送关注结果的event
     */
    fun updateUserFollowStatus(isFocus: Boolean) {
        // Returns before showing loading or sending a request when checkUserId yields null.
        UserAccountManager.checkUserId() ?: return
        showLoading()
        viewModelScope.launch {
            val result = if (isFocus) {
                RepositoryFactory.userRepository.followUser(userId)   // 请求接口
            } else {
                RepositoryFactory.userRepository.unfollowUser(userId)  // 请求接口
            }
            // Called before the result is checked, so loading ends on both success and error.
            closeLoading()
            when (result) {
                is ApiResult.Success -> {
                    "FOLLOW_USER_SUCCESS_RESULT".postEvent(EventFollowUserResult(userId, if (isFocus) 1 else 0)   // 发布状态改变的event
                    )
                }
                is ApiResult.Error -> {
                    result.toastError()
                }
            }
        }
    }


    /**
     * 举报用户
     */
    fun reportUser(id: Int, listener: ((success: Boolean) -> Unit)? = null) {
        // Same early return as the follow request when checkUserId yields null.
        UserAccountManager.checkUserId() ?: return
        showLoading()
        viewModelScope.launch {
            val request = RequestReportUser(id, userId)
            val result = RepositoryFactory.commonRepository.reportUser(request)   // 请求接口
            closeLoading()
            when (result) {
                is ApiResult.Success -> {
                    // The listener is only ever given true; on error it is not called.
                    listener?.invoke(true)
                }
                is ApiResult.Error -> {
                    result.toastError()
                }
            }
        }
    }

}
