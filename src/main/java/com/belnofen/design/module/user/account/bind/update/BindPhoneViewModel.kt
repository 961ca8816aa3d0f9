/*
 * The view model runs a phone rebinding flow. It starts at the old-phone step when a number was
 * passed in, and otherwise at the new-phone step. It requests verification codes, runs a resend
 * countdown and submits the new number. After binding it reloads the profile before closing. The
 * isRequesting flag acts as a lock shared by the two code-sending calls and the countdown: it is
 * set before a request and cleared on an error or when the countdown ends.
 */
package com.belnofen.design.module.user.account.bind.update

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.android.filament.utils.toastError
import com.google.android.filament.utils.setOrPostValue
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.model.request.RequestBindPhone
import com.belnofen.design.deps.service.model.request.RequestBindPhoneVerCode
import com.belnofen.design.deps.service.repository.RepositoryFactory
import com.belnofen.design.infra.base.ui.TIBaseViewModel
import com.belnofen.design.infra.base.ui.toast.showToast
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BindPhoneViewModel(savedStateHandle: SavedStateHandle) : TIBaseViewModel() {
    companion object {
        const val KEY_PHONE_NUMBER = "phone_Number"
        const val STEP_VERIFY_OLD: Int = 1
        const val STEP_VERIFY_NEW: Int = 2
    }

    val oldPhoneNumber: String? = savedStateHandle.get<String>(KEY_PHONE_NUMBER)
    var step: MutableLiveData<Int> = MutableLiveData()
    val isRequesting: MutableLiveData<Boolean> = MutableLiveData(false)
    val countDown: MutableLiveData<Int?> = MutableLiveData(null)
    /**
     * Holds the one running countdown, so each new start or code request can cancel the previous
     * timer first.
     */
    private var countDownJob: Job? = null

    init {
        // A missing key or an empty saved number skips the old-phone step entirely.
        if (oldPhoneNumber.isNullOrEmpty()) {
            step.value = STEP_VERIFY_NEW
        } else {
            step.value = STEP_VERIFY_OLD
        }
    }


    /**
     * 启动倒计时
     * @param duration 倒计时时长
     */
    private fun startCountDown(duration: Int = 60) {
        countDownJob?.cancel()
        countDownJob = viewModelScope.launch {
            // Emits the full duration first, for example 60, and then 59 down to 0 one second
            // apart.
            setOrPostValue(duration, countDown)
            var delayTime: Int = duration
            while (delayTime > 0) {
                // The wait only happens while the lock is held; if isRequesting turns false
                // mid-count, the remaining iterations run without delay and the timer ends at
                // once.
                if (true == isRequesting.value) {
                    delay(1000)
                    setOrPostValue(delayTime - 1, countDown)
                }
                delayTime--
            }
            // Resetting both values after the loop makes the countdown disappear and lets the user
            // request a code again.
            countDown.value = null
            isRequesting.value = false
        }
    }

    /**
     * 绑定新手机号
     */
    fun bindPhoneVerify(newPhone: String, captcha: String) {
        viewModelScope.launch {
            showLoading()
            val result = RepositoryFactory.userRepository.bindPhoneVerifyNew(
                RequestBindPhone(
                    phone = newPhone,
                    captcha = captcha
                )
            )
            closeLoading()
            when (result) {
                is ApiResult.Success -> {
                    // The binding is reflected locally only once the profile has been fetched
                    // again.
                    userInfo() //重新拉取用户信息
                }

                is ApiResult.Error -> {
                    result.toastError()
                }
            }
        }
    }


    /**
     * 绑定旧手机号
     */
    fun bindPhoneVerifyOld() {
        viewModelScope.launch {
            // While a code request or its countdown holds the lock, repeated calls are dropped.
            if (true == isRequesting.value) {
                return@launch
            }
            isRequesting.value = true//正在请求接口 处理频繁点击问题
            showLoading()
            val result = RepositoryFactory.userRepository.bindPhoneVerifyOld()
            closeLoading()
            when (result) {
                is ApiResult.Success -> {
                    // On success the lock stays held until the countdown finishes, so no second
                    // code can be sent during it.
                    startCountDown()
                }

                is ApiResult.Error -> {
                    // Releasing the lock on failure lets the user retry right away, since no
                    // countdown was started.
                    isRequesting.value = false
                    result.toastError()
                }
            }
        }
    }

    /**
     * 发送验证码
     */
    fun getBindPhoneVerCode(newPhone: String, lastCaptcha: String) {
        viewModelScope.launch {
            if (true == isRequesting.value) {
                return@launch
            }
            isRequesting.value = true//正在请求接口 处理频繁点击问题
            // Stopping the old timer here keeps it from releasing the lock while the new request
            // is still pending.
            countDownJob?.cancel()
            showLoading()
            val result = RepositoryFactory.userRepository.getBindPhoneVerCode(
                RequestBindPhoneVerCode(
                    phone = newPhone,
                    captcha = lastCaptcha
                )
            )
            closeLoading()
            when (result) {
                is ApiResult.Success -> {
                    startCountDown() //开始倒计时
                }

                is ApiResult.Error -> {
                    isRequesting.value = false
                    showToast(result.exception.message)
                    //如果错误信息有验证码
                    val message: String = result.exception.message ?: ""
                    // Only errors whose message mentions the captcha clear the countdown and the
                    // lock and pass STEP_VERIFY_OLD with step to setOrPostValue; other errors only show the
                    // toast.
                    if (message.contains("验证码")) {
                        countDown.value = null
                        isRequesting.value = false
                        setOrPostValue(STEP_VERIFY_OLD, step)
                    }
                }
            }
        }
    }


    /**
     * Fetches the profile after a successful binding. On success it stores the returned phone in
     * UserAccountManager and closes the screen. On error it only shows a toast, so the screen
     * stays open.
     */
    fun userInfo() {
        viewModelScope.launch {
            showLoading()
            val result = RepositoryFactory.userRepository.userInfo()
            closeLoading()
            when (result) {
                is ApiResult.Success -> {
                    UserAccountManager.updateBindPhone(result.data.phone)
                    finish() //更新手机号码成功 关闭界面
                }

                is ApiResult.Error -> {
                    result.toastError()
                }
            }
        }
    }

}
