/*
 * Base ViewModel that ties toast and loading dialogs to an activity held only weakly, registers
 * itself on EventBus for the topics a subclass names, and runs coroutines that turn failures into
 * toasts. attach must run before any dialog can show. It stores the activity and adds a lifecycle
 * observer that builds dialogs on create and dismisses and nulls them on destroy. Show and hide
 * calls post to the main thread and do nothing once getActivity yields null. onCleared undoes the
 * registration made in init.
 */
package com.belnofen.design.infra.base.ui

import android.os.Handler
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belnofen.design.infra.base.ui.loading.TILoadingDialog
import com.belnofen.design.infra.base.ui.loading.TIPageLoadingDialog
import com.belnofen.design.infra.base.ui.toast.TICustomToast
import com.belnofen.design.infra.base.ui.toast.TIToastDialog
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.router.AppRouter
import com.belnofen.design.infra.common.utils.runOnMainThread
import com.belnofen.design.infra.event.bus.EventBus
import com.belnofen.design.infra.event.bus.EventDispatcher
import com.belnofen.design.infra.event.bus.EventObtain
import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

open class TIBaseViewModel : ViewModel(), EventDispatcher {

    init {
        // topics() runs while the base class is being constructed, so an override sees subclass
        // properties that are not yet initialized.
        val topics = topics()
        EventBus.get.register(topics, this)
    }

    open var pageId: String = ""
    private var weakReference: WeakReference<TIBaseActivity>? = null
    /**
     * Returns null when the activity has been collected, is finishing or is destroyed, so dialogs
     * are never built for a dead window.
     */
    fun getActivity(): TIBaseActivity? {
        if (weakReference?.get()?.isFinishing == true || weakReference?.get()
                ?.isDestroyed == true
        ) {
            return null
        }
        return weakReference?.get()
    }

    private var klToast: TIToastDialog? = null
    private var klAppToast: TIToastDialog? = null
    private var klLoading: TILoadingDialog? = null
    private var klPageLoading: TIPageLoadingDialog? = null
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the ViewModel, and
     * delayed loading runs there.
     */
    private val handler = Handler()
    var pageResumed = false

    var needShowLoading = false
    var isLoadingLiveData = MutableLiveData(false)

    /** 在 onCleared 时调用，释放权限相关资源 */
    var permissionRelease: (() -> Unit)? = null


    fun showTIAppToast(
        message: String,
        delay: Long? = null,
    ) {
        if (message.isEmpty()) {
            return
        }
        runOnMainThread {
            // The app toast goes to the first entry of AppRouter.ACTIVITY_STACK, not to the
            // attached activity, so it works even with no attach.
            val topActivity = AppRouter.ACTIVITY_STACK.firstOrNull()
            topActivity?.let {
                // Rebuilt only when that activity differs from the dialog's owner; otherwise the
                // same dialog is reused.
                if (it != klAppToast?.ownerActivity) {
                    klAppToast = null
                    klAppToast = TIToastDialog(it)
                }
                klAppToast?.show(message, delay)
            }
        }
    }

    var canShowLoading = true

    open fun delayShowLoading() {
        // Fires showLoading after 1000 ms unless removeAndCloseDelayedLoadingDialog cancels it
        // first.
        handler.postDelayed({
            showLoading()
        }, 1000)
    }

    open fun removeAndCloseDelayedLoadingDialog(){
        // A null token removes every pending callback on this handler, not just the delayed
        // loading.
        handler.removeCallbacksAndMessages(null)
        closeLoading()
    }

    fun showLoading(msg: String? = null) {
        runOnMainThread {
            if (getActivity() == null) {
                return@runOnMainThread
            }
            // Recreated lazily because hideLoading and onDestroy null the field.
            if (klLoading == null)
                klLoading = TILoadingDialog(getActivity()!!)

            if (getActivity()?.isFinishing == true) {
                return@runOnMainThread
            }
            isLoadingLiveData.value = true
            klLoading?.show(msg)
        }
    }

    fun showPageLoading(msg: String? = null) {
        runOnMainThread {
            if (getActivity() == null) {
                return@runOnMainThread
            }
            // Dismisses the previous page dialog before building a new one, so at most one is
            // held.
            klPageLoading?.dismiss()
            klPageLoading = TIPageLoadingDialog(getActivity()!!)
            klPageLoading?.show(msg)
        }
    }


    fun showTIToast(message: String, duration: Long = 1000) {
        if (message.isEmpty()) {
            return
        }
        runOnMainThread {
            TICustomToast.showToast(message, duration)
        }
    }

    fun showLongerTIToast(message: String) {
        if (message.isEmpty()) {
            return
        }
        runOnMainThread {
            TICustomToast.showLongerToast(message)
        }
    }

    fun hidePageLoading() {
        runOnMainThread {
            if (getActivity() == null) {
                return@runOnMainThread
            }
            klPageLoading?.dismiss()
            klPageLoading = null
        }
    }

    fun hideLoading() {
        runOnMainThread {
            isLoadingLiveData.value = false
            klLoading?.dismiss()
            klLoading = null
        }
    }

    fun isLoading(): Boolean {
        // Reads isShowing directly, from whatever thread calls it.
        return klLoading?.isShowing == true
    }

    /**
     * 若loading弹框正在展示则关闭，返回是否已关闭
     */
    fun closeLoading(): Boolean {
        // The check is synchronous, but hideLoading posts the real dismissal to the main thread,
        // so true can be returned before the dialog is gone.
        if (klLoading?.isShowing == true) {
            hideLoading()
            return true
        }
        return false
    }


    fun closePageLoading(): Boolean {
        if (klPageLoading?.isShowing == true) {
            hidePageLoading()
            return true
        }
        return false
    }


    fun finish() {
        getActivity()?.finish()
    }

    open fun topics(): Array<String> = emptyArray()

    override fun onEvent(event: EventObtain) {}

    override fun onCleared() {
        super.onCleared()
        EventBus.get.unregister(this)
        permissionRelease?.invoke()
    }

    open fun attach(baseActivity: TIBaseActivity) {
        // A lifecycle observer added late still receives the events it missed, so onCreate runs
        // even when attach follows the activity's creation.
        weakReference = WeakReference(baseActivity)

        //监听界面生命周期,创建及销毁Toast和loading弹框
        baseActivity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                klToast = TIToastDialog(baseActivity)
                klAppToast = TIToastDialog(baseActivity)
                klLoading = TILoadingDialog(baseActivity)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                klToast?.apply {
                    dismiss()
                    klToast = null
                }
                klAppToast?.apply {
                    dismiss()
                    klAppToast = null
                }
                // Resets the flag so observers don't keep seeing true after the dialog is torn
                // down with the activity.
                isLoadingLiveData.value = false
                klLoading?.apply {
                    dismiss()
                    klLoading = null
                }
                klPageLoading?.apply {
                    dismiss()
                    klPageLoading = null
                }
            }
        })
    }

    /**
     * Because it is a member extension, it can only be called where a TIBaseViewModel is the
     * receiver.
     */
    fun TIBaseViewModel.safeLaunch(block: suspend () -> Unit) {
        viewModelScope.launch {
            try {
                // The caught CancellationException is the same class coroutines use on the JVM, so
                // a cancelled launch ends silently.
                block.invoke()
            } catch (e: CancellationException) {
            } catch (e: Exception) {
                if (!isNetworkCancellationException(e)) {
                    handleError(e)
                }
            }
        }
    }

    fun TIBaseViewModel.handleError(e: Exception) {
        if (isNetworkCancellationException(e)) {
            return
        }
        // A null exception message falls back to the fixed text.
        showToast(e.message ?: "请求失败")
    }

    fun isNetworkCancellationException(e: Exception): Boolean {
        return when (e) {
            is CancellationException -> true
            else -> {
                // Matching is by message text, case-insensitive. "Socket closed" gives true, and
                // "canceled" matches "Canceled". "cancelled" with a double l only matches inside
                // "Job was cancelled". A null message gives false.
                e.message?.let { msg ->
                    msg.contains("Socket closed", ignoreCase = true) ||
                            msg.contains("Job was cancelled", ignoreCase = true) ||
                            msg.contains("Canceled", ignoreCase = true)
                } ?: false
            }
        }
    }
}
