// Stand-in for NewbieGuide (com.github.huburt-Hu:NewbieGuide, JitPack only): shows the pages one by one over the activity.
package com.hubert.guide.core

import android.content.Context
import android.view.ViewGroup

class Controller internal constructor(private val builder: Builder) {
    private val prefs = builder.activity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE)
    private var current: GuideLayout? = null
    private var index = -1

    fun show() {
        val key = builder.label
        val shown = prefs.getInt(key, 0)
        if (!builder.alwaysShow && shown >= builder.showCounts) return
        if (builder.guidePages.isEmpty()) return
        prefs.edit().putInt(key, shown + 1).apply()
        showPage(0)
    }

    fun showPage(position: Int) {
        val page = builder.guidePages.getOrNull(position) ?: return
        dismissCurrent()
        index = position
        val decor = builder.activity.window.decorView as ViewGroup
        current = GuideLayout(builder.activity, page, this).also {
            decor.addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            page.enterAnimation?.let { a -> it.startAnimation(a) }
        }
    }

    fun showPreviewPage() = showPage(index - 1)

    /** Next page, or the end of the guide after the last one. */
    internal fun next() {
        if (index + 1 < builder.guidePages.size) showPage(index + 1) else remove()
    }

    fun remove() {
        dismissCurrent()
        index = -1
    }

    fun resetLabel() = resetLabel(builder.label)
    fun resetLabel(label: String) = prefs.edit().putInt(label, 0).apply()

    private fun dismissCurrent() {
        current?.let { (it.parent as? ViewGroup)?.removeView(it) }
        current = null
    }
}
