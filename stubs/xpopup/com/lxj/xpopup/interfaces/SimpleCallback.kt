// Stand-in for XPopup (com.github.li-xiaojun:XPopup): XPopupCallback with empty bodies.
package com.lxj.xpopup.interfaces

import com.lxj.xpopup.core.BasePopupView

/**
 * The library's callback also reports drags and keyboard changes; these empty bodies cover only
 * the show, dismiss, back and outside-click events.
 */
open class SimpleCallback : XPopupCallback {
    override fun onCreated(popupView: BasePopupView) {}
    override fun beforeShow(popupView: BasePopupView) {}
    override fun onShow(popupView: BasePopupView) {}
    override fun onDismiss(popupView: BasePopupView) {}
    override fun beforeDismiss(popupView: BasePopupView) {}
    override fun onBackPressed(popupView: BasePopupView): Boolean = false
    override fun onClickOutside(popupView: BasePopupView) {}
}
