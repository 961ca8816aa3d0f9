package com.belnofen.design.infra.base.ui.components

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Links a TabLayout to a ViewPager2: one tab per page, set up by [tabConfigurationStrategy]; selecting a tab turns
 * the page ([smoothScroll] animates it), and with [autoRefresh] the tabs follow changes of the pager's adapter.
 */
class TITabLayoutMediator @JvmOverloads constructor(
    tabLayout: TabLayout,
    viewPager: ViewPager2,
    autoRefresh: Boolean = true,
    smoothScroll: Boolean = true,
    tabConfigurationStrategy: TabConfigurationStrategy,
) {
    fun interface TabConfigurationStrategy {
        fun onConfigureTab(tab: TabLayout.Tab, position: Int)
    }

    private val mediator = TabLayoutMediator(tabLayout, viewPager, autoRefresh, smoothScroll) { tab, position ->
        tabConfigurationStrategy.onConfigureTab(tab, position)
    }

    val isAttached: Boolean get() = mediator.isAttached

    fun attach() = mediator.attach()

    fun detach() = mediator.detach()
}
