/*
 * Sets up Umeng analytics and one-key number verification, and gates every analytics call on
 * AppSp.protocolAgreed. The verify helper and its single token listener are created lazily by
 * initVerify and reused by later callers. Token results go to every registered
 * OnKeyLoginTokenResultListener. initSdk always pre-initializes first. Only after agreement does
 * it set up the UYMManager singleton and its background work, resolve the channel, and fully
 * initialize UMConfigure.
 */
package com.belnofen.design.sdk.umeng

import android.content.Context
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.util.Log

import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.log.TILog
import com.belnofen.design.infra.storage.sp.AppSp
import com.umeng.analytics.MobclickAgent
import com.umeng.ccg.ActionInfo
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.debug.UMLog
import com.umeng.umverify.UMVerifyHelper
import com.umeng.umverify.listener.UMPreLoginResultListener
import com.umeng.umverify.listener.UMTokenResultListener
import com.umeng.umverify.model.UMTokenRet
import com.syraria.a
import com.syraria.b
import com.syraria.c
import com.syraria.d
import com.syraria.e
import com.syraria.h
import com.syraria.l
import com.syraria.q
import com.syraria.s
import com.syraria.sdk.UYMManager

import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Future

object UMInitHelper {
    const val UM_APP_KEY = "YOUR_UM_APP_KEY"
    const val APP_VERIFY_KEY = "YOUR_APP_VERIFY_KEY"
    /**
     * Only stored and returned here, so its meaning rests on the callers that set and read it.
     */
    private var perTokenRet: UMTokenRet? = null
    private var mUMVerifyHelper: UMVerifyHelper? = null
    private var mTokenResultListener: UMTokenResultListener? = null
    /**
     * Listeners must not be added or removed from inside a callback, because the list is being
     * walked with forEach at that moment. Adding the same listener twice makes it get each result
     * twice.
     */
    private val listeners = mutableListOf<OnKeyLoginTokenResultListener>()

    /**
     * Creates the helper on first use, so this can be called before anything else. The timeout
     * defaults to 5000 and is passed straight to the SDK.
     */
    fun accelerateLoginPage(timeout: Int = 5000, resultListener: UMPreLoginResultListener) {
        if (mUMVerifyHelper == null) {
            initVerify()
        }
        mUMVerifyHelper?.accelerateLoginPage(timeout, resultListener)
    }

    /**
     * Returns null if the package lookup fails, the app has no meta-data, or the UM_CHANNEL key is
     * missing.
     */
    private fun getChannel(): String? {
        try {
            val info: ApplicationInfo = App.context.packageManager.getApplicationInfo(
                App.context.packageName,
                PackageManager.GET_META_DATA
            )
            // Because apply is inline, this return leaves getChannel itself, skipping the final
            // return null.
            info.metaData?.apply {
                return getString("UM_CHANNEL")
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Both null checks make repeat calls harmless: one UMTokenResultListener is created and one
     * helper is bound to it, and per-caller listeners come through the list instead.
     */
    private fun initVerify() {
        if (mTokenResultListener == null) {
            mTokenResultListener = object : UMTokenResultListener {
                override fun onTokenFailed(token: String?) {
                    TILog.d("UMENG---------onTokenFailed$token")
                    listeners.forEach {
                        it.onTokenFailed(token)
                    }
                }

                override fun onTokenSuccess(token: String?) {
                    TILog.d("UMENG-------onTokenSuccess$token")
                    listeners.forEach {
                        it.onTokenSuccess(token)
                    }
                }
            }
        }
        if (mUMVerifyHelper == null) {
            mUMVerifyHelper = UMVerifyHelper.getInstance(App._context, mTokenResultListener)
            mUMVerifyHelper?.setAuthSDKInfo(APP_VERIFY_KEY)
            mUMVerifyHelper?.setLoggerEnable(App._showDebug)
            mUMVerifyHelper?.checkEnvAvailable(2)
        }
    }

    fun getUMVerifyHelper(): UMVerifyHelper {
        if (mUMVerifyHelper == null) {
            initVerify()
        }
        // After initVerify the helper is expected to be set; if it is still null, this throws
        // NullPointerException.
        return mUMVerifyHelper!!
    }

    fun getPerTokenRet() = perTokenRet

    fun setPerTokenRet(perTokenRet: UMTokenRet?) {
        this.perTokenRet = perTokenRet
    }

    fun addLoginResultListener(listener: OnKeyLoginTokenResultListener) {
        listeners.add(listener)
    }

    fun initSdk() {
        preInitSdk(App.context)
        if (AppSp.protocolAgreed) {
            // Creates the UYMManager.a singleton at most once under the class lock, so concurrent
            // callers share one instance.
            val manager = synchronized(UYMManager::class.java) {
                if (UYMManager.a == null) {
                    UYMManager.a = UYMManager()
                }
                UYMManager.a
            }
            val context = App.context
            synchronized(manager) {
                if (context != null) {
                    val applicationContext = context.applicationContext
                    // The first call that finds c.a false sets it before doing the work. Later
                    // calls skip this whole block, including the receiver registration.
                    if (!c.a) {
                        c.a = true
                        // The key is today's date formatted as yyyyMMdd in the "syraria_info"
                        // preferences, so the choice between the two branches can differ from one
                        // day to the next.
                        if (applicationContext.getSharedPreferences("syraria_info", 0)
                                .getBoolean(SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date()), false)
                        ) {
                            Thread(a(applicationContext)).start()
                        } else {
                            val task = b(applicationContext)
                            l.a().b().execute(task)
                        }
                        // 注册广播接收者，先注销旧的再重新注册
                        try {
                            val receiver = c.b
                            if (receiver != null) {
                                applicationContext.unregisterReceiver(receiver)
                            }
                            c.b = h()
                            val filter = IntentFilter()
                            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
                            applicationContext.registerReceiver(c.b, filter)
                        } catch (ignored: Throwable) {
                        }
                    }
                    // This runs on every call, even when the once-only block above is skipped.
                    e.a = context
                    // 注册action
                    try {
                        val umDebugLog: UMLog? = UMConfigure.umDebugLog
                        // getDeclaredMethod throws rather than returning null when the method is
                        // missing. The catch below then skips registration, so the null comparison
                        // is always true when it is reached.
                        if (UMConfigure::class.java.getDeclaredMethod("registerActionInfo", ActionInfo::class.java) != null) {
                            UMConfigure.registerActionInfo(UYMManager.a())
                        }
                    } catch (ignored: Throwable) {
                    }
                    val cachedContext: Context? = d.a
                    // 从线程池里获取任务，如果任务已完成或者已取消，生成新任务并指向新任务，否则什么都不做
                    try {
                        // Because the future is held weakly, a collected future also reads as null
                        // and a new one is started. A failed cast or call is printed and ignored.
                        val reference = e.b
                        val future = reference?.get() as Future<*>?
                        if (future == null || future.isDone || future.isCancelled) {
                            val newFuture = s.a(q())
                            e.b = WeakReference(newFuture)
                        }
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    }
                }
            }
            // This repeats preInitSdk's channel logic. App._channel gets the "official" fallback,
            // but UMConfigure.init receives the raw value, which may be null.
            val channel = getChannel()
            if (channel.isNullOrEmpty()) {
                App._channel = "official"
            } else {
                App._channel = channel
            }
            Log.d("UMENG", "UMENG-----preInitSdk>> UM_CHANNEL  $channel")
            UMConfigure.setLogEnabled(App._showDebug)
            UMConfigure.init(
                App.context,
                UM_APP_KEY,
                channel,
                UMConfigure.DEVICE_TYPE_PHONE,
                ""
            )
            // Reporting a granted policy is consistent here, since this branch only runs after
            // protocol agreement.
            UMConfigure.submitPolicyGrantResult(App.context, true)
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL)
        }
    }

    //自定义事件
    fun onEvent(context: Context, eventId: String) {
        // Before agreement the event is dropped, not queued. The same applies to every wrapper
        // below.
        if (AppSp.protocolAgreed) {
            MobclickAgent.onEvent(context, eventId)
        }
    }

    //页面统计 - 与onResume一起使用时用于记录界面结束
    fun onPause(context: Context) {
        if (AppSp.protocolAgreed) {
            MobclickAgent.onPause(context)
        }
    }

    fun onProfileSignIn(loginType: String, account: String) {
        if (AppSp.protocolAgreed) {
            MobclickAgent.onProfileSignIn(loginType, account)
        }
    }

    //页面统计 - 与onPause一起使用时用于记录界面开始
    fun onResume(context: Context) {
        if (AppSp.protocolAgreed) {
            MobclickAgent.onResume(context)
        }
    }

    /**
     * Called from initSdk regardless of agreement, so pre-initialization and setting App._channel
     * happen even before the user agrees.
     */
    fun preInitSdk(context: Context) {
        val channel = getChannel()
        if (channel.isNullOrEmpty()) {
            App._channel = "official"
        } else {
            App._channel = channel
        }
        Log.d("UMENG", "UMENG-----preInitSdk>> UM_CHANNEL  $channel")
        UMConfigure.preInit(context, UM_APP_KEY, channel)
    }

    /**
     * Removes one occurrence; a listener that was never added is ignored.
     */
    fun removeLoginResultListener(listener: OnKeyLoginTokenResultListener) {
        listeners.remove(listener)
    }

    /**
     * Same gating as the one-argument onEvent, but sends the map as event attributes.
     */
    fun onEvent(context: Context, eventId: String, map: Map<String, Any>) {
        if (AppSp.protocolAgreed) {
            MobclickAgent.onEventObject(context, eventId, map)
        }
    }
}
