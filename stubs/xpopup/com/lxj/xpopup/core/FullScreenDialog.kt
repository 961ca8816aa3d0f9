// Stand-in for XPopup (com.github.li-xiaojun:XPopup): the popup's window handle.
package com.lxj.xpopup.core

class FullScreenDialog internal constructor(private val popupView: BasePopupView) {
    fun dismiss() = popupView.dismiss()
}
