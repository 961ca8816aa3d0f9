/*
 * Holds app-wide settings as properties of one singleton, each read from and written to storage
 * through the delegates returned by preference(...) or through getKeyValue/setKeyValue. Keys with
 * App._env appended keep a separate value per environment. For delegated properties the suffix is
 * joined once, when the object initialises, while userInfo joins it on every access. The functions
 * at the end wrap a few properties as get/set calls under distinct JVM names.
 */
package com.belnofen.design.infra.storage.sp

import android.content.Context
import com.belnofen.design.infra.common.App

/**
 * DESC： 全局Sp
 */
object AppSp : Preference {

    /**
     * Resolved through App.getContext() on every access, so the object holds no Context reference
     * of its own.
     */
    override val context: Context
        get() = App.getContext()

    /**
     * 当前环境
     */
    var envRoute by preference(
        "debug_env",
        App.EnvConstant.ENV_TEST,
        commit = true,
        acrossUsers = false
    )

    /**
     * 协议同意
     */
    var protocolAgreed by preference(
        "protocol_agreed",
        false,
        acrossUsers = false
    )

    /**
     * 第一次登录
     */
    var firstLogin by preference(
        "first_login",
        true,
        acrossUsers = false
    )

    /**
     * 状态栏高度
     */
    var statusBarHeight by preference(
        "status_bar_height",
        0,
        acrossUsers = false
    )

    /**
     * 用户信息
     */
    var userInfo: String
        get() = getKeyValue("user_info" + App._env, false)
        set(useInfoJson) {
            // The key is built on each get and set, so a change to App._env after startup switches
            // userInfo to that environment's stored value.
            setKeyValue("user_info" + App._env, useInfoJson, false)
        }

    /**
     * Only a key is given, so the default value and the flags are whatever preference declares as
     * its defaults.
     */
    var test by preference("test")

    //页面WebView可以返回的webview数量
    var webViewCanBackCount: Int by preference("tag_WebViewCanBackCount", 0, acrossUsers = false)

    /**
     * 最后使用的 ip地址
     */
    var lastIpAddress:String by preference("LAST_IP_ADDRESS","", acrossUsers = false)


    //最近一次显示升级对话框时的版本号
    var lastShowUpdateVersionCode: String by preference("lastShowUpdateVersionCode" + App._env, "", acrossUsers = false)
    //存储的广告记录
    var showAdRecords: String by preference("ShowAdRecords" + App._env, "", acrossUsers = true)
    /**
     * 上次显示登录赠送弹窗的时间
     */
    var showLoginRewardsDialogTime: Long by preference("KEY_LAST_SHOW_LOGIN_REWARDS_DIALOG_TIME" + App._env, 0L, acrossUsers = true)
    /**
     * 上次显示过期会员提示弹窗的时间
     */
    var showExpiredMemberGenerateTipsDialogTime: Long by preference("KEY_EXPIRED_MEMBER_GENERATE_TIPS_DIALOG_TIME" + App._env, 0L, acrossUsers = true)
    /**
     * 上次显示会员过期提醒弹窗的时间
     */
    var showMemberExpirationReminderDialogTime: Long by preference("KEY_MEMBER_EXPIRATION_REMINDER_DIALOG_TIME" + App._env, 0L, acrossUsers = true)

    /**
     * 互动消息及通知开关
     */
    var switchInteractionMessage: Boolean by preference("KEY_SWITCH_INTERACTION_MESSAGE" + App._env, true, acrossUsers = true)
    /**
     * 网络请求开关
     */
    var switchNetworkRequestChuck: Boolean by preference("KEY_SWITCH_NETWORK_REQUEST_CHUCK", false, acrossUsers = false)

    /**
     * 首页的用户作品信息
     */
    var firstPageUserWorks: String by preference("firstPageUserWorks" + App._env, "", acrossUsers = true)

    /**
     * 参考图引导弹框开关
     */
    var showDeepenReferenceImageGuideDialogSwitch: Boolean by preference("KEY_DEEPEN_REFERENCE_IMAGE_GUIDE_DIALOG_SWITCH" + App._env, false, acrossUsers = false)
    /**
     * 上次显示参考图引导弹框的时间
     */
    var showDeepenReferenceImageGuideDialogTime: Long by preference("KEY_DEEPEN_REFERENCE_IMAGE_GUIDE_DIALOG_TIME" + App._env, 0L, acrossUsers = false)

    /**
     * Unlike userInfo, this key has no App._env suffix, so every environment reads and writes the
     * same cached region tree.
     */
    var cacheRegionTree: String
        get() = getKeyValue("cache_region_tree", false)
        set(regionTreeJson) {
            setKeyValue("cache_region_tree", regionTreeJson, false)
        }

    // Java-style accessors, as the callers write them.
    @JvmName("envRouteValue") fun getEnvRoute(): String = envRoute
    @JvmName("lastIpAddressValue") fun getLastIpAddress(): String = lastIpAddress
    @JvmName("lastIpAddressSet") fun setLastIpAddress(value: String) { lastIpAddress = value }
    @JvmName("lastShowUpdateVersionCodeValue") fun getLastShowUpdateVersionCode(): String = lastShowUpdateVersionCode
    @JvmName("lastShowUpdateVersionCodeSet") fun setLastShowUpdateVersionCode(value: String) { lastShowUpdateVersionCode = value }
    @JvmName("showAdRecordsValue") fun getShowAdRecords(): String = showAdRecords
    @JvmName("showAdRecordsSet") fun setShowAdRecords(value: String) { showAdRecords = value }
    @JvmName("showExpiredMemberGenerateTipsDialogTimeValue") fun getShowExpiredMemberGenerateTipsDialogTime(): Long = showExpiredMemberGenerateTipsDialogTime
    @JvmName("firstPageUserWorksSet") fun setFirstPageUserWorks(value: String) { firstPageUserWorks = value }
}
