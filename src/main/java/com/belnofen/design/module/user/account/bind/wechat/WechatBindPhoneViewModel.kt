/*
 * Drives the screen that binds a phone number to a WeChat login. requestValidCode sends a
 * verification code and, on success, starts a per-second countdown that the screen reads through
 * getCountDown. wechatBindingPhone submits the phone, the captcha and loginUserKey. A successful
 * bind stores the returned user info through UserAccountManager, opens HomeActivity and finishes
 * the current activity. Both requests show loading while the repository call runs and show the
 * error as a toast on failure.
 */
package com.belnofen.design.module.user.account.bind.wechat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.android.filament.utils.toastError
import com.google.android.filament.utils.setOrPostValue
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.model.request.RequestWechatBindPhone
import com.belnofen.design.deps.service.model.response.LoginUserInfo
import com.belnofen.design.deps.service.repository.UserRepository
import com.belnofen.design.infra.base.ui.TIBaseViewModel
import com.belnofen.design.module.home.HomeActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WechatBindPhoneViewModel(
    savedStateHandle: SavedStateHandle
) : TIBaseViewModel() {

    companion object {
        const val LOGIN_USER_KEY = "login_user_key"
    }

    /**
     * Falls back to an empty string when the saved state has no entry under LOGIN_USER_KEY; the
     * value is passed unchanged into the bind request.
     */
    val loginUserKey = savedStateHandle.get<String>(LOGIN_USER_KEY) ?: ""

    /**
     * Set while a code request is in flight, so that repeated calls to requestValidCode return
     * without sending again.
     */
    val isRequesting = MutableLiveData(false)

    /**
     * Seconds left in the countdown; null means no countdown is running.
     */
    private val countDown = MutableLiveData<Int?>(null)

    fun getCountDown()= countDown

    /**
     * 开启计时器
     */
    private fun startCountDown(duration: Int = 60) {
        viewModelScope.launch {
            getCountDown().also {
                setOrPostValue(duration, it)
            }
            var d = duration
            // A zero or negative duration clears the countdown at once instead of emitting
            // negative numbers.
            if (d <= 0) {
                getCountDown().value = null
                isRequesting.value = false
                return@launch
            }
            delay(1000)
            // With the default of 60, the values are 60 at once, then 59 after one second, down to
            // 0 after sixty seconds; after that the countdown is cleared to null.
            while (true) {
                getCountDown().value = d - 1
                if (--d <= 0) break
                delay(1000)
            }
            getCountDown().value = null
            isRequesting.value = false
        }
    }



    fun checkLoginSuccess(userInfo: LoginUserInfo) {
        UserAccountManager.updateLoginUserInfo(userInfo)
        // The user info is stored even when no activity is available, but navigation only happens
        // while one is.
        getActivity()?.let {
            HomeActivity.start(it)
            it.finish()
        }
    }

    /**
     * 请求验证码
     */
    fun requestValidCode(phone: String) {
        viewModelScope.launch {
            // Ignores the call while an earlier send has not returned.
            if (isRequesting.value == true) {
                return@launch
            }
            isRequesting.value = true
            showLoading()
            val result = UserRepository().sendVerCode(phone)
            isRequesting.value = false
            closeLoading()
            when (result) {
                is ApiResult.Success -> {
                    startCountDown()
                }
                is ApiResult.Error -> {
                    result.toastError()
                }
            }
        }
    }

    /**
     * 绑定手机号
     */
    fun wechatBindingPhone(phone: String, captcha: String) {
        viewModelScope.launch {
            showLoading()
            val result = UserRepository().wechatBindingPhone(
                RequestWechatBindPhone(
                    phone,
                    captcha,
                    loginUserKey
                )
            )
            closeLoading()
            when (result) {
                is ApiResult.Success -> {
                    checkLoginSuccess(result.data)
                }
                is ApiResult.Error -> {
                    result.toastError()
                }
            }
        }
    }


}
