// Stand-in for NewbieGuide (com.github.huburt-Hu:NewbieGuide, JitPack only): a highlighted view.
package com.hubert.guide.model

import android.view.View

class HighLight(val view: View, val shape: Shape, val round: Int, val padding: Int, val relativeGuide: RelativeGuide?) {
    enum class Shape { CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE }
}
