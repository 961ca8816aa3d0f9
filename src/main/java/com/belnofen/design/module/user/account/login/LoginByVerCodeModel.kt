/*
 * Drives the login screen through three paths. An SMS code is requested and then exchanged for a
 * login. A carrier one-tap token's result is handed to the caller through LoginResultListener. A
 * WeChat auth code arriving on the WECHAT_AUTH_RESULT topic is traded for an openid and then for a
 * login. loginType is shared state: each entry point sets it before its request, and
 * checkLoginSuccess, loginTypeName and onEvent read it, so WeChat events are acted on only after
 * setLoginType(1). requesting and countDown together block repeated code requests until the
 * countdown ends.
 */
package com.belnofen.design.module.user.account.login

import android.app.Activity
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.belnofen.design.R
import com.belnofen.design.appconvert.AppConvertManager
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.common.model.EventWxAuthResult
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.model.request.RequestOneKeyLogin
import com.belnofen.design.deps.service.model.request.RequestVerCodeLogin
import com.belnofen.design.deps.service.model.request.RequestWechatLogin
import com.belnofen.design.deps.service.model.response.LoginUserInfo
import com.belnofen.design.deps.service.repository.RepositoryFactory
import com.belnofen.design.infra.base.ui.TIBaseViewModel
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.base.ui.webview.ui.CommonWebActivity
import com.belnofen.design.infra.event.bus.EventObtain
import com.belnofen.design.module.home.HomeActivity
import com.belnofen.design.module.user.account.bind.wechat.WechatBindPhoneActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Login screen model: SMS code (send/code, login/mobile/captcha), carrier one-tap, and WeChat
 * (auth code from WXEntryActivity, then login, then phone binding when the account has none).
 */
class LoginByVerCodeModel : TIBaseViewModel() {

    /**
     * Receives the one-tap outcome; oneKeyLogin reports here instead of going through
     * handleLoginResult, so it neither stores the user nor navigates.
     */
    interface LoginResultListener {
        fun onValidSuccess(loginUserInfo: LoginUserInfo)
        fun onValidError(error: String?)
    }

    /** Seconds left before a new code may be asked for; null when idle. */
    val countDown = MutableLiveData<Int?>(null)

    /**
     * True from the moment a code is requested until the countdown ends or the request fails;
     * requestValidCode returns early while it is true.
     */
    private val requesting = MutableLiveData(false)

    fun isRequesting(): LiveData<Boolean> = requesting

    /** 1 WeChat, 2 verification code, 3 one-tap. */
    private var loginType = 2

    fun setLoginType(type: Int) {
        loginType = type
    }

    /**
     * Names the event topic whose WeChat auth results onEvent acts on.
     */
    override fun topics(): Array<String> = arrayOf("WECHAT_AUTH_RESULT")

    /**
     * The returned text only reacts to taps if its TextView has a link movement method set, since
     * the links are ClickableSpans.
     */
    fun initAgreement(activity: Activity): CharSequence {
        val builder = SpannableStringBuilder("登录即代表你同意")
        appendLink(builder, activity, "《用户协议》", "https://legal.example/agreement/1yonghuxieyi.html", R.string.user_agreement)
        builder.append("和")
        appendLink(builder, activity, "《隐私政策》", "https://legal.example/agreement/2yinsizhengce.html", R.string.privacy_policy)
        return builder
    }

    private fun appendLink(builder: SpannableStringBuilder, activity: Activity, text: String, url: String, titleRes: Int) {
        // start is read before appending so the span covers exactly the link text; after the
        // 8-character prefix, the 6-character first link spans 8 to 14.
        val start = builder.length
        builder.append(text)
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                CommonWebActivity.start(activity, url, activity.getString(titleRes))
            }

            override fun updateDrawState(ds: TextPaint) {
                // Both links get the same accent colour and no underline, overriding the default
                // link look.
                ds.color = ContextCompat.getColor(activity, R.color.color_FF7E00)
                ds.isUnderlineText = false
            }
        }, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun requestValidCode(phone: String) {
        viewModelScope.launch {
            // viewModelScope runs on the main thread, so this check and the set below cannot
            // interleave; a second tap during a request or countdown does nothing.
            if (requesting.value == true) return@launch
            requesting.value = true
            showLoading()
            val result = RepositoryFactory.userRepository.sendVerCode(phone)
            closeLoading()
            // On success requesting stays true and only startCountDown clears it, so resends stay
            // blocked for the whole countdown; any failure clears it at once.
            when (result) {
                is ApiResult.Success -> startCountDown()
                is ApiResult.Error -> {
                    requesting.value = false
                    showToast(result.exception.message)
                }
                else -> requesting.value = false
            }
        }
    }

    /**
     * Ticks once per second: with 60 it emits 60, 59, …, 0, then null, and only then releases
     * requesting. If viewModelScope is cancelled mid-count, requesting stays true.
     */
    private fun startCountDown(duration: Int = 60) {
        viewModelScope.launch {
            var d = duration
            countDown.value = d
            while (d > 0) {
                delay(1000)
                countDown.value = --d
            }
            countDown.value = null
            requesting.value = false
        }
    }

    fun verCodeLogin(phone: String, captcha: String) {
        // Set before the request so loginTypeName reports ver_code in the login and register
        // events.
        loginType = 2
        viewModelScope.launch {
            showLoading()
            val result = RepositoryFactory.userRepository.verCodeLogin(RequestVerCodeLogin(phone, captcha))
            closeLoading()
            handleLoginResult(result)
        }
    }

    /**
     * Shows no loading; results that are neither Success nor Error reach the listener as an error
     * with a null message.
     */
    fun oneKeyLogin(token: String, listener: LoginResultListener) {
        loginType = 3
        viewModelScope.launch {
            when (val result = RepositoryFactory.userRepository.oneKeyLogin(RequestOneKeyLogin(token))) {
                is ApiResult.Success -> listener.onValidSuccess(result.data)
                is ApiResult.Error -> listener.onValidError(result.exception.message)
                else -> listener.onValidError(null)
            }
        }
    }

    /**
     * A failure records a failed login event and toasts the message; any other non-success result
     * is ignored silently.
     */
    private fun handleLoginResult(result: ApiResult<LoginUserInfo>) {
        when (result) {
            is ApiResult.Success -> checkLoginSuccess(result.data)
            is ApiResult.Error -> {
                AppConvertManager.onLoginEvent(loginTypeName(), false)
                showToast(result.exception.message)
            }
            else -> {}
        }
    }

    fun checkLoginSuccess(userInfo: LoginUserInfo) {
        // A WeChat account with no phone is bound to one first; the bind screen finishes the login.
        if (loginType == 1 && userInfo.phone.isNullOrEmpty()) {
            // A null key is passed as an empty string.
            getActivity()?.let { WechatBindPhoneActivity.start(it, userInfo.key ?: "") }
            return
        }
        // The user is saved before the events and navigation; the register event fires only for
        // new accounts.
        UserAccountManager.updateLoginUserInfo(userInfo)
        if (userInfo.isNew) AppConvertManager.onEventRegister(loginTypeName(), true)
        AppConvertManager.onLoginEvent(loginTypeName(), true)
        // With no attached activity the user is still saved, but the screen stays open.
        getActivity()?.let {
            HomeActivity.start(it)
            it.finish()
        }
    }

    /**
     * Any value other than 1 or 3, including the default 2, maps to ver_code.
     */
    private fun loginTypeName() = when (loginType) {
        1 -> "wechat"
        3 -> "one_key"
        else -> "ver_code"
    }

    private fun loginByWechatCode(code: String) {
        viewModelScope.launch {
            showLoading()
            // The auth code is exchanged first; without an openid the flow stops with the returned
            // error message or a fallback text, and loading is closed on both paths.
            val info = RepositoryFactory.userRepository.wechatCodeForToken("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", code)
            val openId = info.openid
            if (openId.isNullOrEmpty()) {
                closeLoading()
                showToast(info.errmsg ?: "获取登录凭证信息失败")
                return@launch
            }
            val result = RepositoryFactory.userRepository.loginByWechat(RequestWechatLogin(openId = openId, unionId = info.unionid))
            closeLoading()
            handleLoginResult(result)
        }
    }

    override fun onEvent(event: EventObtain) {
        val value = event.value
        // Ignored unless the current login type is WeChat, so an auth result arriving after the
        // user switched to another method does nothing.
        if (event.name == "WECHAT_AUTH_RESULT" && value is EventWxAuthResult && loginType == 1) {
            if (value.isSuccess && !value.code.isNullOrEmpty()) {
                loginByWechatCode(value.code)
            } else {
                showToast("微信授权失败: " + (value.errorMsg ?: ""))
            }
        }
    }
}
