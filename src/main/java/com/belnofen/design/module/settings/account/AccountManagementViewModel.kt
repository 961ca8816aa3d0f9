/*
 * Links a WeChat account to the signed-in user and cancels the account. The view model subscribes
 * to a WeChat auth-result topic, and onEvent passes the code from a successful result to
 * exchangeCodeForToken. That method fetches openid and unionid from the user repository, and
 * bindWechatAuth then sends both to the server and marks the local account as WeChat-authorized.
 * cancelAccount calls logoff and reports success through its callback. Each network step shows
 * loading before its suspending call and closes it right after.
 */
package com.belnofen.design.module.settings.account

import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.google.android.filament.utils.toastError
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.common.model.EventWxAuthResult
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.model.request.RequestBindWechatAuth
import com.belnofen.design.deps.service.repository.RepositoryFactory
import com.belnofen.design.infra.base.ui.TIBaseViewModel
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.event.bus.EventObtain
import kotlinx.coroutines.launch

/**
 * 账号管理ViewModel
 */
class AccountManagementViewModel : TIBaseViewModel() {

    /**
     * 获取需要订阅的事件主题列表
     */
    override fun topics(): Array<String> {
        // Keeps the base class's topics and appends this one so onEvent receives it; the string
        // must match the name checked in onEvent.
        return super.topics().toMutableList().apply {
            add("WECHAT_AUTH_RESULT") // 微信授权结果事件
        }.toTypedArray()
    }

    /**
     * 绑定微信授权
     */
    private fun bindWechatAuth(openid: String, unionid: String) {
        viewModelScope.launch {
            showLoading()
            val result = RepositoryFactory.userRepository.bindWechatAuth(RequestBindWechatAuth(openid, unionid))
            // Loading is closed before the result is inspected, so it closes on both success and
            // error.
            closeLoading()
            when (result) {
                is ApiResult.Success -> {
                    // 更新用户的微信授权状态
                    UserAccountManager.updateAuthWechat(true)
                }
                is ApiResult.Error -> {
                    toastError(result)
                }
            }
        }
    }

    /**
     * 通过授权码获取Token并进行后续业务处理
     */
    private fun exchangeCodeForToken(code: String) {
        viewModelScope.launch {
            showLoading()
            val info = RepositoryFactory.userRepository.wechatCodeForToken("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", code)
            closeLoading()
            if (info.openid.isNullOrEmpty()) {
                // An empty openid counts as a failed exchange; the server's errmsg is shown when
                // present, otherwise a fixed message.
                showToast(info.errmsg ?: "获取登录凭证信息失败")
            } else if (info.openid.isNullOrEmpty() || info.unionid.isNullOrEmpty()) {
                // Reached when openid is present but unionid is null or empty, since binding needs
                // both.
                showToast("获取授权凭证信息失败")
            } else {
                bindWechatAuth(info.openid!!, info.unionid!!)
            }
        }
    }

    /**
     * 注销账号
     */
    fun cancelAccount(callback: (Boolean) -> Unit) {
        viewModelScope.launch {
            showLoading()
            val result = RepositoryFactory.userRepository.logoff()
            closeLoading()
            when (result) {
                is ApiResult.Success -> {
                    // The callback is only ever invoked with true; on error it is not called.
                    callback(true)
                }
                is ApiResult.Error -> {
                    showToast(result.exception.message)
                    // A 401 clears local login state and finishes the host activity, if there is
                    // one.
                    if (result.exception.code == 401) {
                        UserAccountManager.logout()
                        getActivity()?.finish()
                    }
                }
            }
        }
    }

    /**
     * 处理微信授权结果事件
     */
    override fun onEvent(event: EventObtain) {
        super.onEvent(event)
        val value = event.value
        // Events with another name, or whose value is not an EventWxAuthResult, are ignored.
        if (event.name == "WECHAT_AUTH_RESULT" && value is EventWxAuthResult) {
            if (value.isSuccess) {
                val code = value.code
                // 处理授权码
                exchangeCodeForToken(code!!)
            } else {
                showToast("微信授权失败: " + value.errorMsg)
            }
        }
    }
}
