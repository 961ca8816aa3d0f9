// Stand-in for NewbieGuide (com.github.huburt-Hu:NewbieGuide, JitPack only): called once a page's layout is inflated.
package com.hubert.guide.listener

import android.view.View
import com.hubert.guide.core.Controller
import com.hubert.guide.core.GuideLayout

fun interface OnLayoutInflatedListener {
    fun onLayoutInflated(guideLayout: GuideLayout, view: View, controller: Controller)
}
