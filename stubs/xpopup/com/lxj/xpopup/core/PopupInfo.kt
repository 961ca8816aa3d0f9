// Stand-in for XPopup (com.github.li-xiaojun:XPopup): the options of one popup.
package com.lxj.xpopup.core

import android.graphics.Color
import android.view.View
import androidx.lifecycle.Lifecycle
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.interfaces.XPopupCallback

class PopupInfo {
    @JvmField var isDismissOnBackPressed: Boolean = true
    @JvmField var isDismissOnTouchOutside: Boolean = true
    @JvmField var autoDismiss: Boolean = true
    @JvmField var hasShadowBg: Boolean = true
    @JvmField var hasBlurBg: Boolean = false
    @JvmField var shadowBgColor: Int = 0
    @JvmField var atView: View? = null
    @JvmField var popupAnimation: PopupAnimation? = null
    @JvmField var maxWidth: Int = 0
    @JvmField var maxHeight: Int = 0
    @JvmField var popupWidth: Int = 0
    @JvmField var popupHeight: Int = 0
    @JvmField var autoOpenSoftInput: Boolean = false
    @JvmField var xPopupCallback: XPopupCallback? = null
    @JvmField var isMoveUpToKeyboard: Boolean = true
    @JvmField var hasStatusBar: Boolean = true
    @JvmField var hasNavigationBar: Boolean = true
    @JvmField var navigationBarColor: Int = Color.TRANSPARENT
    @JvmField var offsetX: Int = 0
    @JvmField var offsetY: Int = 0
    @JvmField var enableDrag: Boolean = true
    @JvmField var isRequestFocus: Boolean = true
    @JvmField var autoFocusEditText: Boolean = true
    @JvmField var isClickThrough: Boolean = false
    @JvmField var isDarkTheme: Boolean = false
    @JvmField var isDestroyOnDismiss: Boolean = false
    @JvmField var isViewMode: Boolean = false
    @JvmField var bgColor: Int = 0
    @JvmField var hostLifecycle: Lifecycle? = null
}
