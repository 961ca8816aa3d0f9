// Stand-in for XPopup (com.github.li-xiaojun:XPopup): a popup shown as an overlay on the activity's decor view.
package com.lxj.xpopup.core

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupStatus

abstract class BasePopupView(context: Context) : FrameLayout(context), LifecycleOwner {

    @JvmField var popupInfo: PopupInfo = PopupInfo()
    @JvmField var popupStatus: PopupStatus = PopupStatus.Dismiss

    /** The window the popup shows in; dismissing it dismisses the popup. */
    @JvmField val dialog = FullScreenDialog(this)

    private val registry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle get() = registry

    private var created = false
    private var implView: View? = null
    private var backCallback: OnBackPressedCallback? = null
    private val hostObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) destroy()
    }

    /** The frame that holds the content; it sits over the shadow and takes the content's clicks. */
    protected val popupContentView: FrameLayout = FrameLayout(context).apply { isClickable = true }

    /** The view inflated from [getImplLayoutId]. */
    val popupImplView: View get() = implView ?: popupContentView

    val isShow: Boolean get() = popupStatus != PopupStatus.Dismiss
    val isDismiss: Boolean get() = popupStatus == PopupStatus.Dismiss

    protected open fun getImplLayoutId(): Int = 0
    protected open fun getMaxWidth(): Int = popupInfo.maxWidth
    protected open fun getMaxHeight(): Int = popupInfo.maxHeight
    protected open fun getPopupWidth(): Int = popupInfo.popupWidth
    protected open fun getPopupHeight(): Int = popupInfo.popupHeight

    /** Called once, after the content is inflated. */
    protected open fun onCreate() {}
    protected open fun beforeShow() {}
    protected open fun onShow() {}
    protected open fun beforeDismiss() {}
    protected open fun onDismiss() {}
    protected open fun doAfterShow() {}
    protected open fun doAfterDismiss() {}

    /** Where the content frame goes inside the full-screen overlay. */
    protected abstract fun contentLayoutParams(): LayoutParams

    /** The activity the popup shows over. */
    val activity: Activity get() = findActivity() ?: throw IllegalStateException("a popup needs an Activity context")

    private fun findActivity(): Activity? {
        var c: Context? = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }

    /**
     * Unlike the library, which animates the popup in and calls onShow afterwards, this whole show
     * runs inside the call: the status goes from Showing to Show at once, and onShow, the
     * callback's onShow and doAfterShow have all run when it returns.
     */
    open fun show(): BasePopupView {
        val act = findActivity() ?: return this
        if (act.isFinishing || popupStatus == PopupStatus.Show || popupStatus == PopupStatus.Showing) return this
        if (registry.currentState == Lifecycle.State.DESTROYED) return this
        popupStatus = PopupStatus.Showing
        if (!created) {
            created = true
            if (getImplLayoutId() != 0) {
                implView = LayoutInflater.from(context).inflate(getImplLayoutId(), popupContentView, false)
                popupContentView.addView(implView)
            }
            addView(popupContentView, contentLayoutParams())
            setOnClickListener {
                popupInfo.xPopupCallback?.onClickOutside(this)
                if (popupInfo.isDismissOnTouchOutside) dismiss()
            }
            popupInfo.hostLifecycle?.addObserver(hostObserver)
            registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
            onCreate()
            popupInfo.xPopupCallback?.onCreated(this)
        }
        beforeShow()
        popupInfo.xPopupCallback?.beforeShow(this)
        val shadow = if (popupInfo.shadowBgColor != 0) popupInfo.shadowBgColor else XPopup.getShadowBgColor()
        setBackgroundColor(if (popupInfo.hasShadowBg) shadow else Color.TRANSPARENT)
        if (popupInfo.bgColor != 0) popupContentView.setBackgroundColor(popupInfo.bgColor)
        if (parent == null) {
            (act.window.decorView as ViewGroup).addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
        if (act is ComponentActivity) {
            backCallback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (popupInfo.xPopupCallback?.onBackPressed(this@BasePopupView) == true) return
                    if (popupInfo.isDismissOnBackPressed) dismiss()
                }
            }.also { act.onBackPressedDispatcher.addCallback(it) }
        }
        if (popupInfo.isRequestFocus) requestFocus()
        registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        popupStatus = PopupStatus.Show
        onShow()
        popupInfo.xPopupCallback?.onShow(this)
        doAfterShow()
        return this
    }

    /**
     * Dismissal also ends within the call, with no dismiss animation: the view is removed and
     * onDismiss, the callback's onDismiss and doAfterDismiss run before it returns, where the
     * library runs them after its dismiss animation.
     */
    open fun dismiss() {
        if (popupStatus == PopupStatus.Dismiss || popupStatus == PopupStatus.Dismissing) return
        popupStatus = PopupStatus.Dismissing
        beforeDismiss()
        popupInfo.xPopupCallback?.beforeDismiss(this)
        backCallback?.remove()
        backCallback = null
        (parent as? ViewGroup)?.removeView(this)
        registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        popupStatus = PopupStatus.Dismiss
        onDismiss()
        popupInfo.xPopupCallback?.onDismiss(this)
        doAfterDismiss()
        if (popupInfo.isDestroyOnDismiss) destroy()
    }

    fun dismissWith(runnable: Runnable?) {
        dismiss()
        runnable?.run()
    }

    fun smartDismiss() = dismiss()

    fun delayDismiss(delay: Long) {
        postDelayed({ dismiss() }, delay)
    }

    fun toggle() {
        if (isShow) dismiss() else show()
    }

    /** Ends the popup for good: its lifecycle is destroyed and the host is no longer watched. */
    open fun destroy() {
        if (popupStatus != PopupStatus.Dismiss) dismiss()
        popupInfo.hostLifecycle?.removeObserver(hostObserver)
        if (registry.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        }
    }
}
