/*
 * Drives the home screen's start-up work and a chain of popup dialogs in sequence. Creation loads
 * common settings, reports the push registration and rebuilds launcher shortcuts. The settings
 * request leads to the user-info request, which posts dialog step 1 (login points).
 * receiveLoginIntegral then runs checkNewVersion, which either posts step 2 (update dialog) with
 * versionInfo set or goes to getAdListConfig, which posts step 3 with adLists set. Ad popups are
 * limited by a newest-first record list in AppSp that updateShowAdRecords writes and checkCanShow
 * reads.
 */
package com.belnofen.design.module.home

import androidx.core.content.pm.ShortcutInfoCompat
import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.filament.utils.AppHelpers
import com.google.gson.reflect.TypeToken
import com.belnofen.design.OneDesignApplication
import com.belnofen.design.R
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.common.constant.BusinessConstant
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.model.request.ReqJPushReport
import com.belnofen.design.deps.service.model.request.RequestAppVersion
import com.belnofen.design.deps.service.model.response.Advertise
import com.belnofen.design.deps.service.model.response.AppVersionInfo
import com.belnofen.design.deps.service.repository.RepositoryFactory
import com.belnofen.design.infra.base.ui.TIBaseViewModel
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.kts.toJson
import com.belnofen.design.infra.common.utils.DeviceUtils
import com.belnofen.design.infra.common.utils.Json
import com.belnofen.design.infra.common.utils.TimeUtils
import com.belnofen.design.infra.common.utils.VersionUtils
import com.belnofen.design.infra.event.bus.EventObtain
import com.belnofen.design.infra.log.TILog
import com.belnofen.design.infra.storage.sp.AppSp
import com.belnofen.design.module.user.account.login.DefaultLoginActivity
import com.belnofen.design.module.user.home.UserHomePageActivity
import com.belnofen.design.sdk.jpush.JpushInitHelper
import com.belnofen.design.util.ShortcutHelper
import java.lang.reflect.Type
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HomeViewModel : TIBaseViewModel() {
    /** 弹窗展示步骤：
     * 1、签到积分
     * 2、版本更新
     * 3、广告弹窗
     * */
    val checkShowDialogStep = MutableLiveData<Int>()
    //今天是否已领取签到积分
    val hasReceiveTodayLoginIntegral = MutableLiveData<Boolean>()

    //版本信息
    val versionInfo = MutableLiveData<AppVersionInfo?>()

    //广告弹窗数据列表
    val adLists = MutableLiveData<List<Advertise>?>()

    init {
        getCommonSettings()
        // Returns at once when no user is logged in, so only the settings request and the shortcut
        // rebuild always run.
        jpushReport()
        checkInitShortcutUserHome()
    }

    /**
     * 基础数据上报
     */
    private fun jpushReport() {
        // Runs only when a logged-in user with a non-null id exists; the result is only logged, so
        // a failed report is not retried.
        UserAccountManager.getLoginUserInfo()?.id?.let {
            viewModelScope.launch {
                val registrationId = JpushInitHelper.getRegistrationID(App.context)
                AppHelpers.logDebug("获取推送push regID：------", registrationId)
                val repository = RepositoryFactory.userRepository
                val result = repository.jpushReport(
                    ReqJPushReport(
                        userId = it.toInt(),
                        registrationId = registrationId,
                        deviceType = "1", // 1 = Android
                        deviceModel = DeviceUtils.getDeviceModel(),
                        deviceChannel = App._channel,
                        osVersion = "Android ${Build.VERSION.RELEASE}"
                    )
                )
                if (result is ApiResult.Success) {
                    TILog.d("获取推送push 基础数据上报成功：------${"regID:${registrationId}   userId:${it.toInt()}"}")
                } else {
                    TILog.d("获取推送push 基础数据上报失败：------${"regID:${registrationId}   userId:${it.toInt()}"}")
                }
            }
        }
    }

    /**
     * 检测带有展示频率的弹窗是否能展示
     */
    fun checkCanShow(ad: Advertise): Boolean {
        // A negative triggerFrequency means no limit, so the ad may show every time.
        if (ad.triggerFrequency < 0) {
            return true
        }
        if (AppSp.showAdRecords.isNotEmpty()) {
            val type: Type = object : TypeToken<List<Advertise>?>() {}.type
            val datas: List<Advertise> = (Json.fromJson(AppSp.showAdRecords, type) ?: listOf())
            if (datas.isNotEmpty()) {
                //取出弹出记录中存在的广告位
                val first = datas.findLast { that -> that.id == ad.id }
                if (first != null) {
                    //已经存在，再判断弹出时间是否合规
                    return ad.triggerFrequency > 0 && TimeUtils.getTimeSpanByNow(
                        first.lastShowTime, 3600000
                    ) >= ad.triggerFrequency
                } else {
                    //不存在，直接展示
                    return true
                }
            } else {
                return true
            }
        } else {
            return true
        }
    }

    /**
     * 生成快捷指令
     */
    fun checkInitShortcutUserHome() {
        viewModelScope.launch {
            // Clears all existing shortcuts before rebuilding, so the user-home shortcut
            // disappears after logout because it is not added again.
            ShortcutHelper.removeAllShortcuts(OneDesignApplication.instance)
            delay(300)
            // The list holds nullable items because buildShortcut can return null. filterNotNull
            // drops those before the shortcuts are set.
            val shortcutInfoList = mutableListOf<ShortcutInfoCompat?>()
            shortcutInfoList.add(
                ShortcutHelper.buildShortcut(
                    OneDesignApplication.instance,
                    "shortcut_create_work",
                    "开始创作",
                    "开始创作",
                    R.mipmap.ic_launcher2,
                    HomeActivity::class.java,
                    mapOf("extra_tab_index" to "1")
                )
            )
            TILog.d("ShortcutHelper：------添加>>shortcut_create_work")
            if (UserAccountManager.isLogin() && UserAccountManager.getUserCenterInfo() != null) {
                // Nicknames of five or more characters are cut to their first five plus "...".
                // Both "abcdef" and "abcde" become "abcde...", and "abcd" stays as it is.
                val name =
                    if (UserAccountManager.getUserCenterInfo()!!.nickname.length >= 5) "${
                        UserAccountManager.getUserCenterInfo()!!.nickname.substring(
                            0,
                            5
                        )
                    }..."
                    else UserAccountManager.getUserCenterInfo()!!.nickname
                TILog.d("ShortcutHelper：------添加>>shortcut_user_home")
                shortcutInfoList.add(
                    ShortcutHelper.buildShortcut(
                        OneDesignApplication.instance,
                        "shortcut_user_home",
                        "${name}的主页",
                        "${name}的个人主页",
                        R.mipmap.ic_launcher2,
                        UserHomePageActivity::class.java,
                        mapOf("userId" to UserAccountManager.getUserCenterInfo()!!.id.toString())
                    )
                )
            } else {
                TILog.d("ShortcutHelper：------移除>>shortcut_user_home")
            }
            ShortcutHelper.setShortcutsInOrder(OneDesignApplication.instance, shortcutInfoList.filterNotNull())
        }
    }

    /**
     * 检查是否需要更新
     */
    fun checkNewVersion() {
        viewModelScope.launch {
            val repository = RepositoryFactory.commonRepository
            val result = repository.versionUpdate(
                RequestAppVersion(
                    versionCode = App._appVersion, appChannel = App._channel
                )
            )
            if (result is ApiResult.Success) {
                //版本发布状态
                if (result.data.versionStatus == 1) {
                    // A compareVersion result of 1 means the server's versionCode is newer than
                    // App._appVersion. Any other result, an unpublished status or a failed request
                    // all fall through to the ad popups instead.
                    if (VersionUtils.compareVersion(
                            result.data.versionCode, App._appVersion
                        ) == 1
                    ) {
                        //线上版本大于当前版本号，不一定展示，看是否强制更新，不是强制更新的话就根据上次展示的对应版本号展示或不展示
                        if (result.data.forceUpdate == 0 && AppSp.lastShowUpdateVersionCode == result.data.versionCode) {
                            getAdListConfig()
                        } else {
                            // versionInfo is set synchronously before the step is posted, so an
                            // observer reacting to step 2 already finds the data.
                            versionInfo.value = result.data
                            checkShowDialogStep.postValue(2)
                        }
                    } else {
                        //线上版本号不大于当前版本，请求广告弹窗内容
                        getAdListConfig()
                    }
                } else {
                    getAdListConfig()
                }
            } else {
                getAdListConfig()
            }
        }
    }

    /**
     * 获取广告主弹窗列表
     */
    fun getAdListConfig() {
        viewModelScope.launch {
            val repository = RepositoryFactory.commonRepository
            val result = repository.getAdListConfig()
            if (result is ApiResult.Success) {
                val ls = mutableListOf<Advertise>()
                // Only ads with status 1 are kept for the popups.
                result.data.forEach {
                    if (it.status == 1) {
                        ls.add(it)
                    }
                }
                // As with versionInfo, the list is assigned before step 3 is posted. On an error,
                // no step 3 is posted, so the dialog chain ends here.
                adLists.value = ls
                checkShowDialogStep.postValue(3)
                //同时保存 专利申请入口banner图地址
                BusinessConstant.patentApplyEntranceBannerUrl =
                    result.data.findLast { it.type == 4 }?.bannerUrl
            } else if (result is ApiResult.Error) {
                showTIToast(result.exception.message)
            }
        }
    }

    fun getCommonSettings() {
        viewModelScope.launch {
            val repository = RepositoryFactory.commonRepository
            val result = repository.getCommonSettings()
            if (result is ApiResult.Success) {
                BusinessConstant.settings = result.data
                // Both Success and Error continue to userCenterInfo, so a failed settings request
                // still starts dialog step 1.
                userCenterInfo()
            } else if (result is ApiResult.Error) {
                showTIToast(result.exception.message)
                userCenterInfo()
            }
        }
    }

    override fun onEvent(event: EventObtain) {
        super.onEvent(event)
        // These names arrive only because topics() subscribes to them. Login reruns all three
        // start-up tasks, while logout only rebuilds the shortcuts.
        when (event.name) {
            "LOGIN_SUCCESSFUL" -> {
                getCommonSettings()
                jpushReport()
                checkInitShortcutUserHome()
            }

            "LOGIN_OUT" -> {
                checkInitShortcutUserHome()
            }
        }
    }

    fun receiveLoginIntegral() {
        if (UserAccountManager.isLogin()) {
            viewModelScope.launch {
                val repository = RepositoryFactory.userRepository
                val result = repository.receiveLoginIntegral()
                if (result is ApiResult.Success) {
                    showToast("领取成功！")
                    // The version check follows whether claiming succeeded or failed, which keeps
                    // the dialog chain moving. The not-logged-in branch opens login instead and
                    // does not continue the chain.
                    checkNewVersion()
                } else if (result is ApiResult.Error) {
                    AppHelpers.toastError(result, 0L, 2, null)
                    checkNewVersion()
                }
            }
        } else {
            // Login opens only if an activity is currently attached. Otherwise the call does
            // nothing.
            getActivity()?.let {
                DefaultLoginActivity.start(it)
            }
        }
    }

    fun removeAd(ad: Advertise) {
        adLists.value?.let { ls ->
            if (ls.isNotEmpty()) {
                // Works on a copy so that adLists receives a new list instance. remove() drops
                // only the first element equal to ad, and an empty or null list is left unchanged.
                val newLs = mutableListOf<Advertise>().apply {
                    addAll(ls)
                }
                newLs.remove(ad)
                adLists.value = newLs
            }
        }
    }

    override fun topics(): Array<String> {
        // Extends the base class's topic list rather than replacing it, so the base class keeps
        // its own subscriptions.
        val ts = super.topics().toMutableList()
        ts.add("LOGIN_SUCCESSFUL")
        ts.add("LOGIN_OUT")
        return ts.toTypedArray()
    }

    fun updateShowAdRecords(ad: Advertise) {
        // Stamps the passed object itself, so the caller's Advertise instance also carries the new
        // lastShowTime.
        ad.lastShowTime = System.currentTimeMillis()
        //获取之前已弹出的广告
        val datas = mutableListOf<Advertise>()
        if (AppSp.showAdRecords.isNotEmpty()) {
            val type: Type = object : TypeToken<List<Advertise>?>() {}.type
            datas.addAll(Json.fromJson(AppSp.showAdRecords, type) ?: listOf())
        }
        //删除广告位
        if (datas.isNotEmpty()) {
            // Drops any older entry for the same id, so each ad appears at most once and
            // checkCanShow sees only its latest showing.
            datas.removeAll { that -> that.id == ad.id }
        }
        datas.add(0, ad)//添加新的并保存
        //保留前30条即可
        if (datas.size > 30) {
            // Keeps the 30 newest records. For example, with 31 entries after insertion, index 30
            // (the oldest) is cleared.
            datas.subList(30, datas.size).clear()
        }
        AppSp.showAdRecords = datas.toJson()
    }

    fun userCenterInfo() {
        if (UserAccountManager.isLogin()) {
            viewModelScope.launch {
                val repository = RepositoryFactory.userRepository
                val result = repository.userCenterInfo()
                if (result is ApiResult.Success) {
                    UserAccountManager.updateUserInfo(result.data)
                    hasReceiveTodayLoginIntegral.value =
                        result.data.hasReceiveTodayLoginIntegral
                    checkShowDialogStep.postValue(1)
                } else if (result is ApiResult.Error) {
                    AppHelpers.toastError(result, 0L, 2, null)
                    // On an error the points are treated as already received, so the login-points
                    // dialog is presumably not offered, and step 1 is still posted so the chain
                    // continues.
                    hasReceiveTodayLoginIntegral.value = true
                    checkShowDialogStep.postValue(1)
                }
            }
        } else {
            // A logged-out user is marked as not having received the points. The step is set
            // synchronously here because no coroutine is running.
            hasReceiveTodayLoginIntegral.value = false
            checkShowDialogStep.value = 1
        }
    }
}
