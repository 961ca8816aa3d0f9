// Stand-in for XPopup (com.github.li-xiaojun:XPopup, JitPack only): global colours and the Builder.
package com.lxj.xpopup

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.lifecycle.Lifecycle
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.interfaces.XPopupCallback

/**
 * Only a holder for global colours and a builder that fills PopupInfo: setAnimationDuration,
 * popupAnimation, hasBlurBg and the keyboard, drag and bar options are stored but nothing in these
 * stubs reads them, so popups never animate or blur, unlike the library.
 */
object XPopup {
    private var primary = Color.parseColor("#121212")
    private var shadowBg = Color.parseColor("#7F000000")
    private var navigationBar = Color.BLACK
    private var duration = 300

    @JvmStatic fun getPrimaryColor(): Int = primary
    @JvmStatic fun setPrimaryColor(color: Int) { primary = color }
    @JvmStatic fun getShadowBgColor(): Int = shadowBg
    @JvmStatic fun setShadowBgColor(color: Int) { shadowBg = color }
    @JvmStatic fun getNavigationBarColor(): Int = navigationBar
    @JvmStatic fun setNavigationBarColor(color: Int) { navigationBar = color }
    @JvmStatic fun getAnimationDuration(): Int = duration
    @JvmStatic fun setAnimationDuration(ms: Int) { duration = ms }

    /** Collects the options of one popup in [popupInfo]; [asCustom] hands them to the popup. */
    class Builder @JvmOverloads constructor(private val context: Context? = null) {
        @JvmField val popupInfo = PopupInfo()

        fun hasShadowBg(b: Boolean) = apply { popupInfo.hasShadowBg = b }
        fun hasBlurBg(b: Boolean) = apply { popupInfo.hasBlurBg = b }
        fun shadowBgColor(color: Int) = apply { popupInfo.shadowBgColor = color }
        fun dismissOnBackPressed(b: Boolean) = apply { popupInfo.isDismissOnBackPressed = b }
        fun dismissOnTouchOutside(b: Boolean) = apply { popupInfo.isDismissOnTouchOutside = b }
        fun autoDismiss(b: Boolean) = apply { popupInfo.autoDismiss = b }
        fun atView(view: View?) = apply { popupInfo.atView = view }
        fun popupAnimation(animation: PopupAnimation?) = apply { popupInfo.popupAnimation = animation }
        fun autoOpenSoftInput(b: Boolean) = apply { popupInfo.autoOpenSoftInput = b }
        fun autoFocusEditText(b: Boolean) = apply { popupInfo.autoFocusEditText = b }
        fun moveUpToKeyboard(b: Boolean) = apply { popupInfo.isMoveUpToKeyboard = b }
        fun hasStatusBar(b: Boolean) = apply { popupInfo.hasStatusBar = b }
        fun hasNavigationBar(b: Boolean) = apply { popupInfo.hasNavigationBar = b }
        fun navigationBarColor(color: Int) = apply { popupInfo.navigationBarColor = color }
        fun enableDrag(b: Boolean) = apply { popupInfo.enableDrag = b }
        fun isRequestFocus(b: Boolean) = apply { popupInfo.isRequestFocus = b }
        fun isClickThrough(b: Boolean) = apply { popupInfo.isClickThrough = b }
        fun isDarkTheme(b: Boolean) = apply { popupInfo.isDarkTheme = b }
        fun isDestroyOnDismiss(b: Boolean) = apply { popupInfo.isDestroyOnDismiss = b }
        fun isViewMode(b: Boolean) = apply { popupInfo.isViewMode = b }
        fun bgColor(color: Int) = apply { popupInfo.bgColor = color }
        fun offsetX(x: Int) = apply { popupInfo.offsetX = x }
        fun offsetY(y: Int) = apply { popupInfo.offsetY = y }
        fun maxWidth(w: Int) = apply { popupInfo.maxWidth = w }
        fun maxHeight(h: Int) = apply { popupInfo.maxHeight = h }
        fun popupWidth(w: Int) = apply { popupInfo.popupWidth = w }
        fun popupHeight(h: Int) = apply { popupInfo.popupHeight = h }
        fun customHostLifecycle(lifecycle: Lifecycle?) = apply { popupInfo.hostLifecycle = lifecycle }
        fun setPopupCallback(callback: XPopupCallback?) = apply { popupInfo.xPopupCallback = callback }

        fun asCustom(popupView: BasePopupView): BasePopupView {
            popupView.popupInfo = popupInfo
            return popupView
        }
    }
}
