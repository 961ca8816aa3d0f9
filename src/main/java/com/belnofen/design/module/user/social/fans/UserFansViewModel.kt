/*
 * Runs a fans screen. getFansUsers loads one page of the current user's followers into fansDatas,
 * and followUser follows or unfollows a user and broadcasts the outcome. Both make their
 * repository call in viewModelScope and end the loading indicator once the call returns. Results
 * branch on ApiResult: a success updates LiveData or posts an event, and an error is shown to the
 * user. For the list, an error is also written into fansDatas as Resource.error.
 */
package com.belnofen.design.module.user.social.fans

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.android.filament.utils.AppHelpers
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

class UserFansViewModel : TIBaseViewModel() {
    val fansDatas = MutableLiveData<Resource<DataList<UserFollowOrFans>>>()

    fun followUser(userId: Int, isFollow: Boolean) {
        showLoading()
        viewModelScope.launch {
            val apiReuslt = when (isFollow) {
                true -> {
                    //关注
                    RepositoryFactory.userRepository.followUser(userId)
                }

                else -> {
                    //取关
                    RepositoryFactory.userRepository.unfollowUser(userId)
                }
            }
            closeLoading()
            when (apiReuslt) {
                is ApiResult.Success -> {
                    "FOLLOW_USER_SUCCESS_RESULT".postEvent(EventFollowUserResult(
                            userId, if (isFollow) {
                                2
                            } else {
                                0
                            }
                        )
                    )
                }

                is ApiResult.Error -> {
                    AppHelpers.toastError(apiReuslt, 0L, 2, null)
                }
            }
        }
    }

    fun getFansUsers(pageNum: Int = 1) {
        // If checkUserId returns null, no request is made and fansDatas keeps its old value.
        UserAccountManager.checkUserId()?.let { userId ->
            viewModelScope.launch {
                // The page size is fixed at 20, and pageNum defaults to 1 for the first load.
                val apiResult = RepositoryFactory.userRepository.fansUserList(
                    RequestUserFollowOrFans(pageNum, 20)
                )

                hideLoading()
                when (apiResult) {
                    is ApiResult.Success -> {
                        AppHelpers.setSuccess(apiResult, Resource.Companion, fansDatas)
                    }

                    is ApiResult.Error -> {
                        fansDatas.value = Resource.error(apiResult.exception)
                        showTIToast(apiResult.exception.message)
                    }
                }
            }
        }
    }
}
