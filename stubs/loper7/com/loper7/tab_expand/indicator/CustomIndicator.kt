// Stand-in for loper7 tabLayout-ext (com.github.loper7:tabLayout-ext, JitPack only): an indicator drawn from a drawable.
package com.loper7.tab_expand.indicator

import android.graphics.Canvas
import android.graphics.drawable.Drawable

open class CustomIndicator : BaseIndicator() {
    var drawable: Drawable? = null

    fun setDrawable(drawable: Drawable?) = apply { this.drawable = drawable }

    override fun draw(canvas: Canvas) {
        val d = drawable ?: return
        d.bounds = area()
        d.draw(canvas)
    }
}
