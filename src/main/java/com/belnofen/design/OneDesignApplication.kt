/*
 * Sets up the app's main process at launch and leaves other processes untouched. onCreate records
 * the start time first. It then runs logging, the App constants, the dialog colors and the memory
 * manager synchronously, and registers an activity callback that adjusts the bars on
 * picture-picker and crop screens. Last, it schedules storage, network and third-party setup as
 * concurrent coroutines. Network and SDK setup depend on AppSp.protocolAgreed, and the companion
 * instance they read must be set before scheduling.
 */
package com.belnofen.design

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock

import androidx.core.content.ContextCompat

import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.basic.PictureSelectorTransparentActivity
import com.lxj.xpopup.XPopup
import com.belnofen.design.appconvert.AppConvertManager
import com.belnofen.design.common.network.NetworkManager
import com.belnofen.design.infra.base.ui.helper.ActivityStackManager
import com.belnofen.design.infra.base.ui.helper.ActivityStackManager.CustomCallback
import com.belnofen.design.infra.base.ui.helper.AppForegroundObserver
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.kts.AppScope
import com.belnofen.design.infra.common.kts.IOScope
import com.belnofen.design.infra.common.memory.AppMemoryInfo
import com.belnofen.design.infra.common.memory.FairMemoryListener
import com.belnofen.design.infra.common.memory.FairMemoryManager
import com.belnofen.design.infra.common.memory.MemoryEventType
import com.belnofen.design.infra.common.utils.NavigationBarUtil
import com.belnofen.design.infra.common.utils.ProcessUtils
import com.belnofen.design.infra.log.LogManager
import com.belnofen.design.infra.log.TILog
import com.belnofen.design.infra.network.RetrofitClient
import com.belnofen.design.infra.storage.StorageManager
import com.belnofen.design.infra.storage.sp.AppSp
import com.belnofen.design.sdk.jpush.JpushInitHelper
import com.belnofen.design.sdk.umeng.UMInitHelper
import com.belnofen.design.util.StartupMonitor
import com.yalantis.ucrop.UCropActivity

import java.io.File

import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

class OneDesignApplication : Application() {

    companion object {
        /**
         * Assigned only in the main process inside onCreate; in any other process it stays unset,
         * and reading it there throws UninitializedPropertyAccessException.
         */
        lateinit var instance: OneDesignApplication
    }


    private val fairMemoryListener = object : FairMemoryListener {
        override fun onMemoryEvent(
            eventType: MemoryEventType,
            memoryInfo: AppMemoryInfo,
            level: Int,
            reason: String,
        ) {
            handleFairMemoryEvent(eventType, memoryInfo, level, reason)
        }
    }

    /**
     * Only logs: trim and kill events log at warning or error level with the current usage
     * figures, release events log at debug, and a forced release logs a warning; nothing is freed
     * here.
     */
    private fun handleFairMemoryEvent(
        eventType: MemoryEventType,
        memoryInfo: AppMemoryInfo,
        level: Int,
        reason: String,
    ) {
        when (eventType) {
            MemoryEventType.TRIM_PHYSICAL -> {
                TILog.w("FairMemory", "⚠️ Physical memory warning: $reason")
                TILog.w("FairMemory", "   Used: ${memoryInfo.usedMemoryMB}MB, PSS: ${memoryInfo.totalPssMB}MB")
            }
            MemoryEventType.TRIM_JAVA_HEAP -> {
                TILog.w("FairMemory", "⚠️ Java heap warning: $reason")
                TILog.w("FairMemory", "   Used: ${memoryInfo.usedMemoryMB}MB / ${memoryInfo.maxMemoryMB}MB")
            }
            MemoryEventType.KILL -> {
                TILog.e("FairMemory", "🔴 Kill notification: $reason")
                TILog.e("FairMemory", "   Used: ${memoryInfo.usedMemoryMB}MB")
            }
            MemoryEventType.RELEASE_PHYSICAL -> {
                TILog.d("FairMemory", "Releasing physical memory...")
            }
            MemoryEventType.RELEASE_JAVA_HEAP -> {
                TILog.d("FairMemory", "Releasing Java heap memory...")
            }
            MemoryEventType.FORCE_RELEASE -> {
                TILog.w("FairMemory", "Force releasing all memory...")
            }
        }
    }

    /**
     * Fills the App globals with fixed version and build values before AppConvertManager is set
     * up, so later readers of App see a context and release metadata.
     */
    private fun initAppDefault() {
        val ss = "OneDesignApplication--------initApp"
        TILog.d(ss)
        App.run {
            _context = applicationContext
            _appVersionCode = 230
            _appVersion = "2.3.0703"
            _applicationId = "com.belnofen.design"
            _buildType = "release"
            val envRoute = AppSp.envRoute
            TILog.e("OneDesignApplication--------AppSp.envRoute>>     AppSp.envRoute:$envRoute")
            // envRoute from AppSp is read and logged, but _env is set to ENV_ONLINE whatever value
            // it holds.
            _env = App.EnvConstant.ENV_ONLINE
            TILog.e("OneDesignApplication--------initApp  id = com.belnofen.design  AppSp.debugEnv = ${AppSp.envRoute}")
        }

        AppConvertManager.tryInitDelegate()
        AppConvertManager.init(this)
    }


    /**
     * Sets XPopup's process-wide shadow and navigation bar colors once, from app color resources,
     * ahead of any popup shown later.
     */
    private fun initDialogGlobalConfig() {
        // 初始化全局配置
        XPopup.setShadowBgColor(ContextCompat.getColor(applicationContext, R.color.color_1C1D18_60))
        XPopup.setNavigationBarColor(ContextCompat.getColor(applicationContext, R.color.color_1C1D18))
    }


    // ==================== 1. 同步初始化 ====================
    private fun initFairMemoryManager() {
        // A failure is caught and logged so the memory manager can never stop onCreate; the
        // listener is added only if init returns normally.
        try {
            FairMemoryManager.getInstance().apply {
                init(this@OneDesignApplication)
                addMemoryListener(fairMemoryListener)
            }
            TILog.d("OneDesignApplication", "✅ FairMemoryManager initialized successfully")
        } catch (e: Exception) {
            TILog.e("OneDesignApplication", "❌ FairMemoryManager init failed: ${e.message}")
        }
    }

    private fun initLogUtil() {
        // Logs go under the app-specific external Documents directory, in OneDesign/log, so
        // writing them needs no storage permission.
        val log = File(this.getExternalFilesDir("Documents"), "OneDesign/log")
        val logPath = log.absolutePath
        LogManager.get.init(applicationContext, false, logPath)
    }


    // ==================== 2. 异步初始化 ====================
    private fun initStorageAsync() {
        // Runs on an IOScope coroutine; the try/catch turns a failure into a log line, so the
        // timing is still recorded and the job still completes.
        try {
            StorageManager.get.init(this)
            TILog.d("OneDesignApplication--------StorageManager initialized")
        } catch (e: Exception) {
            TILog.e("OneDesignApplication--------StorageManager init failed: ${e.message}")
        }
    }

    private fun initNetworkAsync() {
        try {
            // Before the protocol is agreed nothing is set up here and no network log is written,
            // yet the caller still records a timing.
            if (AppSp.protocolAgreed) {
                NetworkManager.instance.initNetwork(instance)
                RetrofitClient.run {
                    owner.updateHeader("App-Channel", "yyb")
                }
                TILog.d("OneDesignApplication--------NetworkManager initialized")
            }
        } catch (e: Exception) {
            TILog.e("OneDesignApplication--------NetworkManager init failed: ${e.message}")
        }
    }

    private fun initThirdPartyAsync() {
        try {
            // With consent, UMInitHelper, JpushInitHelper and the launch event run in that order;
            // without it only preInitSdk runs, so no launch event is sent.
            if (AppSp.protocolAgreed) {
                UMInitHelper.initSdk();
                JpushInitHelper.initSDK(this);
                AppConvertManager.sendLaunchEvent(this);
            } else {
                UMInitHelper.preInitSdk(this);
            }
        } catch (e: Exception) {
            TILog.e("OneDesignApplication--------Third party init failed: ${e.message}")
        }
    }

    // ==================== 4. 启动异步初始化 ====================
    private fun scheduleDeferredInitialization() {
        // The three init jobs go to IOScope from inside an AppScope coroutine, so they are not its
        // children; joinAll is what makes the report wait for all of them.
        val appScope = AppScope
        val ioScope = IOScope
        appScope.launch {
            val jobs = listOf(
                ioScope.launch {
                    // elapsedRealtime is monotonic, so a wall-clock change during startup cannot
                    // skew the duration; start 1000 and end 1085 records 85 ms for Storage.
                    val start = SystemClock.elapsedRealtime()
                    initStorageAsync()
                    val duration = SystemClock.elapsedRealtime() - start
                    StartupMonitor.recordInitTiming("Storage", duration)
                },
                ioScope.launch {
                    val start = SystemClock.elapsedRealtime()
                    initNetworkAsync()
                    val duration = SystemClock.elapsedRealtime() - start
                    StartupMonitor.recordInitTiming("Network", duration)
                },
                ioScope.launch {
                    val start = SystemClock.elapsedRealtime()
                    initThirdPartyAsync()
                    val duration = SystemClock.elapsedRealtime() - start
                    StartupMonitor.recordInitTiming("ThirdParty", duration)
                },
            )

            // The report prints once, after the slowest job ends; with Storage 40 ms, Network 120
            // ms and ThirdParty 90 ms running at once, it comes about 120 ms after launch.
            jobs.joinAll()
            StartupMonitor.printStartupReport()
        }
    }


    /**
     * Every step is gated on the main process, so extra processes get only super.onCreate and a
     * process-name log.
     */
    override fun onCreate() {
        super.onCreate()
        ProcessUtils.run {
            TILog.d("OneDesignApplication--------Process>>${getCurrentProcessName(this@OneDesignApplication)}")
            if (isInMainProcess(this@OneDesignApplication)) {
                // Set first because initNetworkAsync, which runs later on a coroutine, passes
                // instance to NetworkManager.
                instance = this@OneDesignApplication

                // ========== 1. 开始计时（最早）==========
                StartupMonitor.recordAppStart()


                // ========== 2. 同步关键初始化 ==========
                initLogUtil()

                initAppDefault()

                initDialogGlobalConfig()

                initFairMemoryManager()

                // ==================== 初始化前后台监听器 ====================
                AppForegroundObserver.init()

                // ==================== 3. 注册生命周期回调 ====================
                ActivityStackManager.run {
                    register(instance, object : CustomCallback {
                        override fun onActivityCreated(
                            activity: Activity,
                            savedInstanceState: Bundle?,
                        ) {
                            when (activity) {
                                is PictureSelectorSupporterActivity,
                                is PictureSelectorTransparentActivity -> {
                                    NavigationBarUtil.applyNavigationBarPadding(activity)
                                }

                                is UCropActivity -> {
                                    // On the crop screen, light status bar icons (dark font off)
                                    // are applied through ImmersionBar, and init() is what commits
                                    // the setting.
                                    val bar = ImmersionBar.with(activity)
                                    bar.statusBarDarkFont(false)
                                    bar.init()
                                }
                            }
                        }
                    })
                }
                // Scheduled last, so deferred setup starts only after instance, logging and the
                // App globals exist.
                scheduleDeferredInitialization()
            }

        }

    }

    /**
     * Android calls onTerminate only in emulated process environments, never on real devices, so
     * this unregister is not a dependable cleanup path.
     */
    override fun onTerminate() {
        super.onTerminate()
        FairMemoryManager.getInstance().unregister()
    }

}
