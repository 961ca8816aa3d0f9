// Stand-in for XPopup (com.github.li-xiaojun:XPopup): show/dismiss callbacks of a popup.
package com.lxj.xpopup.interfaces

import com.lxj.xpopup.core.BasePopupView

interface XPopupCallback {
    fun onCreated(popupView: BasePopupView)
    fun beforeShow(popupView: BasePopupView)
    fun onShow(popupView: BasePopupView)
    fun onDismiss(popupView: BasePopupView)
    fun beforeDismiss(popupView: BasePopupView)
    /** true: the back press is handled here and the popup stays. */
    fun onBackPressed(popupView: BasePopupView): Boolean
    fun onClickOutside(popupView: BasePopupView)
}
