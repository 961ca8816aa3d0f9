// Stand-in for loper7 tabLayout-ext (com.github.loper7:tabLayout-ext, JitPack only): tab text size and weight,
// normal and selected.
package com.loper7.tab_expand.text

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout

open class BaseText {
    var tabLayout: TabLayout? = null
    var context: Context? = null
    var normalTextBold = false
    var selectTextBold = true
    var normalTextSize = 14f
    var selectTextSize = 16f

    fun setNormalTextBold(bold: Boolean) = apply { normalTextBold = bold }
    fun setSelectTextBold(bold: Boolean) = apply { selectTextBold = bold }
    fun setNormalTextSize(sp: Float) = apply { normalTextSize = sp }
    fun setSelectTextSize(sp: Float) = apply { selectTextSize = sp }

    /** Styles every tab now and again on each selection change. */
    open fun bind() {
        val tl = tabLayout ?: return
        val restyle = { for (i in 0 until tl.tabCount) tl.getTabAt(i)?.let { style(it, it.isSelected) } }
        tl.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = style(tab, true)
            override fun onTabUnselected(tab: TabLayout.Tab) = style(tab, false)
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        restyle()
        tl.post { restyle() }
    }

    private fun style(tab: TabLayout.Tab, selected: Boolean) {
        val tv = tab.customView?.findText() ?: tab.view.findText() ?: return
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (selected) selectTextSize else normalTextSize)
        tv.typeface = if (if (selected) selectTextBold else normalTextBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }

    private fun View.findText(): TextView? {
        if (this is TextView) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).findText()?.let { return it }
        return null
    }
}
