// Stand-in for XPopup (com.github.li-xiaojun:XPopup): where a popup is in its show/dismiss cycle.
package com.lxj.xpopup.enums

enum class PopupStatus { Show, Showing, Dismiss, Dismissing }
