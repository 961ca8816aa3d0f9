// Stand-in for XPopup (com.github.li-xiaojun:XPopup): the animation names; the stand-in shows without animating.
package com.lxj.xpopup.enums

enum class PopupAnimation {
    ScaleAlphaFromCenter, TranslateAlphaFromBottom, TranslateFromBottom, ScrollAlphaFromTop, NoAnimation
}
