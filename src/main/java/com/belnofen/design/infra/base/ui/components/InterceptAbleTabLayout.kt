/*
 * Wraps TabLayout so that a caller-supplied predicate can veto a tab selection before it happens.
 */
package com.belnofen.design.infra.base.ui.components

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

class InterceptAbleTabLayout @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : TabLayout(context, attributeSet, defStyleAttr) {

    /**
     * Receives the tab position, or -1 for a null tab. Only a true result blocks the selection; a
     * null callback lets every selection through.
     */
    var shouldInterceptSelect: ((Int) -> Boolean)? = null

    override fun selectTab(tab: Tab?, updateIndicator: Boolean) {
        val index = tab?.position ?: -1
        // Returning early also skips the indicator update done by super.
        if (shouldInterceptSelect?.invoke(index) == true) return
        super.selectTab(tab, updateIndicator)
    }
}
