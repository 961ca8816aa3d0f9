/*
 * Handles the TRIM and KILL memory broadcasts: it reads parameters from a "common" bundle and an
 * optional "extra" bundle, takes a snapshot of process memory, tells registered listeners, runs a
 * release step and builds a result bundle. That bundle becomes the broadcast's result extras and
 * is also sent through a one-way binder transaction when the sender supplied a callback. The
 * manager is a singleton, and init must run before any broadcast arrives because it stores the
 * context and registers the receiver; unregister undoes that. A TRIM reaches listeners twice
 * (TRIM_* then RELEASE_*), and a KILL reaches them as KILL then FORCE_RELEASE.
 */
package com.belnofen.design.infra.common.memory

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import java.util.concurrent.CopyOnWriteArrayList

import com.google.android.filament.utils.AppHelpers
import com.belnofen.design.infra.log.TILog

/**
 * 公平内存管理器
 *
 * 支持TRIM/KILL内存广播通信和内存释放策略的单例管理器。
 *
 * 支持功能：
 * - 内存广播通信（TRIM/KILL）
 * - 内存使用情况监控
 * - 内存事件回调机制
 * - 强制内存释放策略
 * - 支持业务方注册内存事件监听器
 *
 * 使用方式：
 * ```
 * // 初始化
 * FairMemoryManager.getInstance().init(application)
 *
 * // 注册监听器（可选）
 * FairMemoryManager.getInstance().addMemoryListener(listener)
 * ```
 */
class FairMemoryManager private constructor() {

    companion object {
        private const val TAG = "FairMemoryManager"

        // 广播Action
        const val ACTION_TRIM = "itgsa.intent.action.TRIM"
        const val ACTION_KILL = "itgsa.intent.action.KILL"

        // 通知类型
        const val NOTIFY_TYPE_PHYSICAL_MEMORY = 1000
        const val NOTIFY_TYPE_JAVA_HEAP = 2000

        // Reason常量
        const val REASON_EXCESSIVE_PSS = "Excessive PSS Usage"
        const val REASON_EXCESSIVE_JAVA_HEAP = "Excessive Java Heap Usage"

        // 结果码
        const val RESULT_SUCCESS = 0
        const val RESULT_FAILED = 1

        // Bundle键名
        const val BUNDLE_KEY_COMMON = "common"
        const val BUNDLE_KEY_EXTRA = "extra"
        const val BUNDLE_KEY_NOTIFY_TYPE = "notifyType"
        const val BUNDLE_KEY_NOTIFY_ID = "notifyId"
        const val BUNDLE_KEY_REASON = "reason"
        const val BUNDLE_KEY_ACTION = "action"
        const val BUNDLE_KEY_CALLBACK = "callback"
        
        // Action类型
        const val ACTION_TRIM_MEMORY = "trim"
        const val ACTION_KILL_PROCESS = "kill"

        // 超时时间（毫秒）
        const val TIMEOUT_MS = 3000L

        /**
         * Volatile makes an instance written inside the synchronized block visible to threads that
         * read it on the lock-free path of getInstance.
         */
        @Volatile
        private var instance: FairMemoryManager? = null

        /**
         * 获取单例实例
         */
        fun getInstance(): FairMemoryManager {
            // Double-checked locking: the outer read skips the lock once an instance exists, and
            // the inner re-check stops two racing threads from each creating one.
            return instance
                    ?: synchronized(this) {
                        instance ?: FairMemoryManager().also { instance = it }
                    }
        }
    }

    /**
     * Stays null until init; the context?. calls below then do nothing, so registering or
     * unregistering before init has no effect.
     */
    private var context: Context? = null
    private var memoryReceiver: FairMemoryReceiver? = null

    // 内存事件监听器列表
    private val memoryListeners = CopyOnWriteArrayList<FairMemoryListener>()

    /**
     * 初始化管理器
     *
     * @param context 上下文
     */
    fun init(context: Context) {
        // Only the application context is kept, so this process-wide singleton does not hold on to
        // an Activity.
        this.context = context.applicationContext

        // 注册广播接收器
        registerMemoryReceiver()

        TILog.d(TAG, "========== Fair Memory Manager Initialized ==========")
        TILog.d(TAG, "Registered broadcast receivers for:")
        TILog.d(TAG, "  - ACTION_TRIM: $ACTION_TRIM")
        TILog.d(TAG, "  - ACTION_KILL: $ACTION_KILL")
        TILog.d(TAG, "====================================================")
    }

    /**
     * 注册内存事件监听器
     *
     * @param listener 监听器
     */
    fun addMemoryListener(listener: FairMemoryListener) {
        // The contains check keeps a listener from being added twice, so it is called once per
        // event.
        if (!memoryListeners.contains(listener)) {
            memoryListeners.add(listener)
        }
    }

    /**
     * 移除内存事件监听器
     *
     * @param listener 监听器
     */
    fun removeMemoryListener(listener: FairMemoryListener) {
        memoryListeners.remove(listener)
    }

    /**
     * 反注册广播接收器
     */
    fun unregister() {
        try {
            // When no receiver is registered, nothing is unregistered, but the success line is
            // still logged. An exception from unregisterReceiver is caught and logged.
            memoryReceiver?.let {
                context?.unregisterReceiver(it)
                memoryReceiver = null
            }
            TILog.d(TAG, "Memory broadcast receiver unregistered")
        } catch (e: Exception) {
            AppHelpers.logError("Failed to unregister memory receiver: ", e.message, TAG)
        }
    }

    /**
     * 获取当前内存使用信息
     */
    private fun getAppMemoryInfo(): AppMemoryInfo {
        val runtime = Runtime.getRuntime()

        // Java heap in use is the heap currently reserved minus its free part. Example: total 256
        // MB and free 64 MB give 192 MB; with max 512 MB, usageRatio is 0.375.
        val usedMemory = runtime.totalMemory() - runtime.freeMemory()
        val maxMemory = runtime.maxMemory()

        val nativeHeapSize = android.os.Debug.getNativeHeapSize()
        val nativeHeapAllocated = android.os.Debug.getNativeHeapAllocatedSize()
        val nativeHeapFree = android.os.Debug.getNativeHeapFreeSize()

        var totalPss = 0L
        try {
            val memInfo = android.os.Debug.MemoryInfo()
            android.os.Debug.getMemoryInfo(memInfo)
            // totalPss is reported in kilobytes. It is scaled to bytes so every field goes through
            // the same /1024/1024 step: 153600 KB becomes 150 MB. On failure it stays 0.
            totalPss = memInfo.totalPss.toLong() * 1024 // KB转Bytes
        } catch (e: Exception) {
            // ignore
        }

        // Integer division truncates each MB figure, so 1.9 MB is reported as 1. A maxMemory of 0
        // gives a ratio of 0 instead of a division by zero.
        return AppMemoryInfo(
                usedMemoryMB = (usedMemory / 1024 / 1024).toInt(),
                maxMemoryMB = (maxMemory / 1024 / 1024).toInt(),
                nativeHeapSizeMB = (nativeHeapSize / 1024 / 1024).toInt(),
                nativeHeapAllocatedMB = (nativeHeapAllocated / 1024 / 1024).toInt(),
                nativeHeapFreeMB = (nativeHeapFree / 1024 / 1024).toInt(),
                totalPssMB = (totalPss / 1024 / 1024).toInt(),
                usageRatio = if (maxMemory > 0) usedMemory.toFloat() / maxMemory else 0f
        )
    }

    /**
     * 注册内存广播接收器
     */
    private fun registerMemoryReceiver() {
        try {
            memoryReceiver = FairMemoryReceiver()

            val filter = IntentFilter().apply {
                addAction(ACTION_TRIM)
                addAction(ACTION_KILL)
            }

            // From TIRAMISU onward the export flag is passed explicitly. RECEIVER_EXPORTED lets
            // broadcasts sent from outside the app reach this receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context?.let {
                    it.registerReceiver(memoryReceiver, filter, Context.RECEIVER_EXPORTED)
                }
            } else {
                context?.registerReceiver(memoryReceiver, filter)
            }

            TILog.d(TAG, "✅ Memory broadcast receiver registered")
        } catch (e: Exception) {
            AppHelpers.logError("❌ Failed to register memory receiver: ", e.message, TAG)
        }
    }

    /**
     * 内存广播接收器
     */
    inner class FairMemoryReceiver : BroadcastReceiver() {
        /**
         * Runs on the main thread, as dynamically registered receivers without a handler do, so
         * listener callbacks and the GC requests run there too.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return
            val action = intent.action ?: return

            val bundle = when (action) {
                ACTION_TRIM -> handleTrim(intent)
                ACTION_KILL -> handleKill(intent)
                else -> {
                    TILog.w(TAG, "Unknown action: $action")
                    createFailedResult()
                }
            }
            // Result extras only reach the sender when the broadcast was sent as an ordered
            // broadcast. An unknown action answers with the bare failure bundle.
            setResultExtras(bundle)
        }
    }

    /**
     * 处理TRIM广播（未被Kill之前预警）
     */
    internal fun handleTrim(intent: Intent): Bundle {
        // 解析参数
        val common = intent.getBundleExtra(BUNDLE_KEY_COMMON) ?: return createFailedResult()
        // Extra may be missing; each read below then falls back to 0.
        val extra = intent.getBundleExtra(BUNDLE_KEY_EXTRA)

        // A missing notifyType becomes 0. That matches neither branch, so no TRIM event fires,
        // handleMemoryTrim returns false and the result is 1.
        val notifyType = common.getInt(BUNDLE_KEY_NOTIFY_TYPE, 0)
        val notifyId = common.getInt(BUNDLE_KEY_NOTIFY_ID, 0)
        val reason = common.getString(BUNDLE_KEY_REASON, "")
        val action = common.getString(BUNDLE_KEY_ACTION, "")
        val callback = common.getBinder(BUNDLE_KEY_CALLBACK)

        TILog.d(TAG, "🔸 Received TRIM broadcast")
        TILog.d(TAG, "   notifyType: $notifyType")
        TILog.d(TAG, "   notifyId: $notifyId")
        TILog.d(TAG, "   reason: $reason")
        TILog.d(TAG, "   action: $action")

        // 获取当前内存信息并通知监听器
        val memoryInfo = getAppMemoryInfo()

        // The extra values are only logged, divided by 1024 as MB, which treats them as kilobytes
        // (pss 524288 logs as 512MB). Listeners receive the local snapshot instead.
        when (notifyType) {
            NOTIFY_TYPE_PHYSICAL_MEMORY -> {
                val heapAlloc = extra?.getInt("heapAlloc", 0) ?: 0
                val heapCapacity = extra?.getInt("heapCapacity", 0) ?: 0
                val pss = extra?.getInt("pss", 0) ?: 0
                val pssLimit = extra?.getInt("pssLimit", 0) ?: 0

                TILog.w(TAG, "   Physical Memory Warning:")
                TILog.w(TAG, "   heapAlloc: ${heapAlloc / 1024}MB")
                TILog.w(TAG, "   heapCapacity: ${heapCapacity / 1024}MB")
                TILog.w(TAG, "   pss: ${pss / 1024}MB")
                TILog.w(TAG, "   pssLimit: ${pssLimit / 1024}MB")

                notifyListeners(MemoryEventType.TRIM_PHYSICAL, memoryInfo, notifyType, reason)
            }
            NOTIFY_TYPE_JAVA_HEAP -> {
                val heapSize = extra?.getInt("heapSize", 0) ?: 0
                val heapCapacity = extra?.getInt("heapCapacity", 0) ?: 0

                TILog.w(TAG, "   Java Heap Warning:")
                TILog.w(TAG, "   heapSize: ${heapSize / 1024}MB")
                TILog.w(TAG, "   heapCapacity: ${heapCapacity / 1024}MB")

                notifyListeners(MemoryEventType.TRIM_JAVA_HEAP, memoryInfo, notifyType, reason)
            }
        }

        // 执行内存释放（根据notifyType区分处理）
        val success = handleMemoryTrim(notifyType, reason, memoryInfo)

        // The callback binder is passed along so that createResultBundle can send the same bundle
        // back through it.
        return createResultBundle(notifyType, notifyId, if (success) RESULT_SUCCESS else RESULT_FAILED, callback)
    }

    /**
     * 处理KILL广播（即将被Kill，紧急释放）
     *
     * @return Bundle 返回结果Bundle
     */
    internal fun handleKill(intent: Intent): Bundle {
        // 解析参数
        val common = intent.getBundleExtra(BUNDLE_KEY_COMMON) ?: return createFailedResult()

        val notifyType = common.getInt(BUNDLE_KEY_NOTIFY_TYPE, 0)
        val notifyId = common.getInt(BUNDLE_KEY_NOTIFY_ID, 0)
        val reason = common.getString(BUNDLE_KEY_REASON, "")
        val callback = common.getBinder(BUNDLE_KEY_CALLBACK)

        TILog.e(TAG, "🔴 Received KILL broadcast")
        TILog.e(TAG, "   notifyType: $notifyType")
        TILog.e(TAG, "   notifyId: $notifyId")
        TILog.e(TAG, "   reason: $reason")

        // 获取当前内存信息并通知监听器
        val memoryInfo = getAppMemoryInfo()
        // KILL is reported whatever the notifyType is, and the emergency release ignores the type
        // as well.
        notifyListeners(MemoryEventType.KILL, memoryInfo, notifyType, reason)

        // 立即执行紧急内存释放
        val success = handleMemoryKill(notifyType, reason, memoryInfo)

        return createResultBundle(notifyType, notifyId, if (success) RESULT_SUCCESS else RESULT_FAILED, callback)
    }

    /**
     * 创建结果Bundle并通过IBinder发送
     *
     * @param notifyType 通知类型
     * @param notifyId 通知ID
     * @param result 执行结果（0=成功, 1=失败）
     * @param callback IBinder回调接口
     * @return 返回Bundle结果
     */
    private fun createResultBundle(notifyType: Int, notifyId: Int, result: Int, callback: IBinder?): Bundle {
        // Result layout: notifyType, notifyId, "result" (0 or 1), and an extra bundle whose
        // "reply" string follows the result.
        val resultBundle = Bundle().apply {
            putInt(BUNDLE_KEY_NOTIFY_TYPE, notifyType)
            putInt(BUNDLE_KEY_NOTIFY_ID, notifyId)
            putInt("result", result)
            
            val extra = Bundle().apply {
                putString("reply", if (result == RESULT_SUCCESS) "Memory released successfully" else "Failed to release memory")
            }
            putBundle(BUNDLE_KEY_EXTRA, extra)
        }

        // 通过IBinder发送结果
        if (callback != null) {
            // The binder send happens before the bundle is returned, so a slow or failed send does
            // not change the returned result.
            sendResultViaBinder(callback, resultBundle)
        }

        return resultBundle
    }

    /**
     * 创建失败结果Bundle
     */
    private fun createFailedResult(): Bundle {
        // Carries only "result". There is no notifyType or notifyId, and nothing is sent over a
        // binder because no callback was read.
        return Bundle().apply {
            putInt("result", RESULT_FAILED)
        }
    }

    /**
     * 通过IBinder发送结果
     *
     * @param callback IBinder对象
     * @param resultBundle 结果Bundle
     */
    private fun sendResultViaBinder(callback: IBinder, resultBundle: Bundle) {
        try {
            // Parcels come from a pool and must be recycled; the inner finally does this even when
            // transact throws.
            val parcelData = Parcel.obtain()
            val parcelReply = Parcel.obtain()
            
            try {
                // The order is part of the protocol: token, notifyType, notifyId, result, then a
                // 1/0 presence marker and the extra bundle. The reader must match it exactly.
                parcelData.writeInterfaceToken("liga.memory.callback")
                parcelData.writeInt(resultBundle.getInt(BUNDLE_KEY_NOTIFY_TYPE))
                parcelData.writeInt(resultBundle.getInt(BUNDLE_KEY_NOTIFY_ID))
                parcelData.writeInt(resultBundle.getInt("result"))
                
                val extra = resultBundle.getBundle(BUNDLE_KEY_EXTRA)
                if (extra != null) {
                    parcelData.writeInt(1)
                    parcelData.writeBundle(extra)
                } else {
                    parcelData.writeInt(0)
                }
                
                // Transaction code 1 with FLAG_ONEWAY, so the call does not wait for the remote
                // side to handle the data.
                callback.transact(1, parcelData, parcelReply, android.os.IBinder.FLAG_ONEWAY)
                parcelReply.readException()
                
                TILog.d(TAG, "✅ Result sent via Binder successfully")
            } finally {
                parcelData.recycle()
                parcelReply.recycle()
            }
        } catch (e: Exception) {
            // A failed send is only logged; the result bundle returned to the broadcast stays the
            // same.
            AppHelpers.logError("❌ Failed to send result via Binder: ", e.message, TAG)
        }
    }

    /**
     * 处理TRIM内存释放（按notifyType区分）
     */
    private fun handleMemoryTrim(notifyType: Int, reason: String, info: AppMemoryInfo): Boolean {
        TILog.d(TAG, "Handling memory trim: $reason")

        // Only types 1000 and 2000 count as handled. Any other value returns false, and an
        // exception thrown during release also yields false.
        return try {
            when (notifyType) {
                NOTIFY_TYPE_PHYSICAL_MEMORY -> {
                    releasePhysicalMemory()
                    true
                }
                NOTIFY_TYPE_JAVA_HEAP -> {
                    releaseJavaHeapMemory()
                    true
                }
                else -> false
            }
        } catch (e: Exception) {
            AppHelpers.logError("Error handling memory trim: ", e.message, TAG)
            false
        }
    }

    /**
     * 处理Kill内存紧急释放（高负荷）
     */
    private fun handleMemoryKill(notifyType: Int, reason: String, info: AppMemoryInfo): Boolean {
        // Logged through the error path, unlike TRIM, because KILL means the process is about to
        // be killed.
        AppHelpers.logError("Handling memory kill: ", reason, TAG)

        return try {
            // Kill场景高负荷 - 立即释放所有可能的内存
            forceReleaseAllMemory()
            true
        } catch (e: Exception) {
            AppHelpers.logError("Error handling memory kill: ", e.message, TAG)
            false
        }
    }

    /**
     * 释放Physical内存（低负荷）
     */
    private fun releasePhysicalMemory(): Boolean {
        TILog.d(TAG, "Releasing physical memory...")

        // 通知业务方进行内存释放
        val info = getAppMemoryInfo()
        // Release events carry notifyType 0 and an empty reason. The original trigger is only
        // available on the preceding TRIM event.
        notifyListeners(MemoryEventType.RELEASE_PHYSICAL, info, 0, "")
        return true
    }

    /**
     * 释放Java堆内存
     */
    private fun releaseJavaHeapMemory(): Boolean {
        TILog.d(TAG, "Releasing Java heap memory...")
        // Both calls only request a collection, and the runtime may ignore them. The snapshot is
        // taken afterwards, so it can show any heap that was freed.
        System.gc()
        Runtime.getRuntime().gc()

        // 通知业务方进行Java堆内存释放
        val info = getAppMemoryInfo()
        notifyListeners(MemoryEventType.RELEASE_JAVA_HEAP, info, 0, "")
        return true
    }

    /**
     * 强制释放所有可能的内存（Kill场景高负荷）
     */
    private fun forceReleaseAllMemory(): Boolean {
        TILog.w(TAG, "Force releasing all memory...")

        // 1. 触发GC
        System.gc()
        // These are the same GC requests as in the Java heap path, but they are followed by a
        // FORCE_RELEASE notification instead.
        Runtime.getRuntime().gc()

        // 2. 通知业务方
        val info = getAppMemoryInfo()
        notifyListeners(MemoryEventType.FORCE_RELEASE, info, 0, "")

        // Always true. Listener exceptions are caught in notifyListeners, so a failing listener
        // does not turn a KILL result into a failure.
        return true
    }

    /**
     * 通知所有监听器
     */
    private fun notifyListeners(type: MemoryEventType, info: AppMemoryInfo, notifyType: Int, reason: String) {
        // Iterates a snapshot of the copy-on-write list, so a listener added or removed during the
        // loop does not affect this round. One listener's exception is logged and the rest still
        // run.
        memoryListeners.forEach { listener ->
            try {
                listener.onMemoryEvent(type, info, notifyType, reason)
            } catch (e: Exception) {
                AppHelpers.logError("Error notifying listener: ", e.message, TAG)
            }
        }
    }
}
