/*
 * Keeps the logged-in user and the member-center info in memory for the whole process. The login
 * record is saved as JSON in two stores, an environment-keyed cache entry and AppSp, and
 * getLoginUserInfo restores it from them on demand. A restore also pushes the token into request
 * headers and the uid into storage. logout and clearLoginInfo wipe memory and both stores.
 * userCenterInfo lives only in memory: updateUserInfo sets it, and the sync helpers edit it in
 * place and do nothing while it is null.
 */
package com.belnofen.design.common

import android.util.Log

import com.google.android.filament.utils.AppHelpers
import com.belnofen.design.OneDesignApplication
import com.belnofen.design.R
import com.belnofen.design.deps.service.model.response.LoginUserInfo
import com.belnofen.design.deps.service.model.response.RealNameAuth
import com.belnofen.design.deps.service.model.response.UserCenterInfo
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.kts.AppScope
import com.belnofen.design.infra.common.kts.toJson
import com.belnofen.design.infra.common.utils.Json
import com.belnofen.design.infra.event.bus.postEvent
import com.belnofen.design.infra.log.TILog
import com.belnofen.design.infra.network.RetrofitClient
import com.belnofen.design.infra.storage.StorageManager
import com.belnofen.design.infra.storage.mmkv.CacheUtil
import com.belnofen.design.infra.storage.sp.AppSp
import com.belnofen.design.module.user.account.login.DefaultLoginActivity
import com.belnofen.design.ui.widget.ManufacturerWidgetHelper

import kotlinx.coroutines.launch

object UserAccountManager {

    var loginUser: LoginUserInfo? = null
        private set
    var userCenterInfo: UserCenterInfo? = null
        /**
         * Renamed because the default getter name getUserCenterInfo would clash on the JVM with
         * the explicit getUserCenterInfo() function below.
         */
        @JvmName("userCenterInfo") get
        private set

    var lastUserIntegral = 0

    /**
     * Writes the same JSON to both stores, so a cold start can restore this user; the App._env
     * suffix keeps a separate record per environment. updateAuthWechat also calls this method, so
     * LOGIN_SUCCESSFUL is posted there too.
     */
    fun updateLoginUserInfo(user: LoginUserInfo) {
        val str = user.toJson()
        AppSp.userInfo = str
        CacheUtil.put("KEY_PUBLIC_USER_INFO${App._env}", str, true)
        dispatchUserInfo(user)
        loginUser = user
        AppHelpers.logDebug("ChatAc: updateLoginUserInfo-------", user.toJson())
        "LOGIN_SUCCESSFUL".postEvent()
    }

    fun dispatchUserInfo(user: LoginUserInfo){
        TILog.d("dispatchUserInfo")
        // Every later request sent through RetrofitClient.owner carries this user's token in this
        // header.
        RetrofitClient.owner.updateHeader("Authori-zation", user.token.toString())
        StorageManager.get.uid = user.id.toString()
    }

    /**
     * Reads storage only while loginUser is null. The cache entry wins, and AppSp.userInfo is used
     * only when the cache returns null. A parse failure leaves loginUser null, so the next call
     * tries the restore again.
     */
    fun getLoginUserInfo(): LoginUserInfo? {
        if (loginUser == null) {
            val userStr = CacheUtil.getString("KEY_PUBLIC_USER_INFO${App._env}", true)
                ?: AppSp.userInfo
            try {
                loginUser = Json.gson.fromJson(userStr, LoginUserInfo::class.java)
                loginUser?.let { dispatchUserInfo(it) }
            } catch (e: Exception) {
                e.printStackTrace()
                loginUser = null
            }
        }
        return loginUser
    }

    /**
     * When no user can be restored, this shows a toast, logs out (which by default opens the login
     * screen) and returns null. Callers must still handle the null.
     */
    fun checkUserId(): Int? {
        val userId = getLoginUserInfo()?.id
        if (userId == null) {
            val errStr = App.context.getString(R.string.toast_user_information_not_obtained_please_login_first)
            showToast(errStr)
            logout()
        }
        return userId
    }

    /**
     * goLogin = false clears the state without navigating. The in-memory and stored data are
     * cleared inline, but the LOGIN_OUT event and the navigation are launched on AppScope.
     */
    fun logout(goLogin: Boolean = true){
        Log.d("AccountManager", "Logout and clear data")
        loginUser = null
        userCenterInfo = null
        AppSp.userInfo = ""
        AppSp.firstPageUserWorks = ""
        ManufacturerWidgetHelper.updateBestWidget(App.context)
        CacheUtil.removeKey("KEY_PUBLIC_USER_INFO${App._env}", true)
        AppScope.launch {
            "LOGIN_OUT".postEvent()
            if (goLogin) DefaultLoginActivity.start(OneDesignApplication.instance)
        }
    }

    /**
     * Unlike logout, this keeps AppSp.firstPageUserWorks and the widget unchanged, posts no event
     * and opens no screen.
     */
    fun clearLoginInfo(){
        Log.d("AccountManager", "clear data")
        loginUser = null
        userCenterInfo = null
        AppSp.userInfo = ""
        CacheUtil.removeKey("KEY_PUBLIC_USER_INFO${App._env}", true)
    }

    fun getUserCenterInfo(): UserCenterInfo? {
        return userCenterInfo
    }

    /**
     * For example, no center info yet or memberLevelType 0 gives true; 1 or higher gives false.
     */
    fun isNewUser(): Boolean {
        return (userCenterInfo?.memberLevelType ?: 0) < 1
    }

    /** The logged-in user, loaded as [getLoginUserInfo] does. */
    val loginUserInfo: LoginUserInfo?
        @JvmName("loginUserInfo") get() = getLoginUserInfo()

    /**
     * Each check may trigger a restore from storage, including a header and uid update.
     */
    fun isLogin(): Boolean = getLoginUserInfo() != null

    /** The same as [isLogin]() and [isNewUser](), for the callers that read them as properties. */
    val isLogin: Boolean
        @JvmName("isLoginValue") get() = isLogin()
    val isNewUser: Boolean
        @JvmName("isNewUserValue") get() = isNewUser()

    /**
     * oldLevel is true on the first call or when the level differs, for example 0 to 2. Only then
     * is MEMBER_LEVEL_CHANGE posted, and it comes before UPDATE_USER_INFO, which is posted on
     * every call.
     */
    fun updateUserInfo(userCenterInfo: UserCenterInfo) {
        val oldLevel = this.userCenterInfo == null ||
            this.userCenterInfo?.memberLevelType != userCenterInfo.memberLevelType
        this.userCenterInfo = userCenterInfo
        if (oldLevel) {
            "MEMBER_LEVEL_CHANGE".postEvent()
        }
        "UPDATE_USER_INFO".postEvent(this.userCenterInfo)
    }

    /**
     * Changes the restored user object, then saves it again through updateLoginUserInfo. Does
     * nothing when no user can be restored.
     */
    fun updateAuthWechat(isAuth: Boolean = true) {
        getLoginUserInfo()?.apply {
            hasAuthWechat = isAuth
            updateLoginUserInfo(this)
        }
    }

    /**
     * On an existing record, the name and ID number are always overwritten, but null image
     * arguments keep the earlier images. The change stays in memory: nothing is saved or posted.
     */
    fun syncRealNameAuth(name: String, idCard: String, idCardFront: String? = null, idCardBack: String? = null) {
        userCenterInfo?.let { user ->
            val realNameAuth = user.realNameAuth
            if (realNameAuth == null) {
                user.realNameAuth = RealNameAuth(
                    realName = name,
                    identityCardNo = idCard,
                    idCardFront = idCardFront,
                    idCardBack = idCardBack
                )
            } else {
                realNameAuth.apply {
                    this.realName = name
                    this.identityCardNo = idCard
                    if (idCardFront != null) this.idCardFront = idCardFront
                    if (idCardBack != null) this.idCardBack = idCardBack
                }
            }
        }
    }

    /**
     * Like the other sync helpers, this edits only the in-memory center info and is ignored while
     * that info is null.
     */
    fun updateBindPhone(phone: String) {
        userCenterInfo?.phone = phone
    }

    fun syncUpdateInfo(userAvatar: String, userName: String) {
        userCenterInfo?.apply {
            this.avatar = userAvatar
            this.nickname = userName
        }
    }
}
