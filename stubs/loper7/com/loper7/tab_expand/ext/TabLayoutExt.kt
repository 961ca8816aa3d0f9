// Stand-in for loper7 tabLayout-ext (com.github.loper7:tabLayout-ext, JitPack only): the TabLayout builders.
package com.loper7.tab_expand.ext

import com.google.android.material.tabs.TabLayout
import com.loper7.tab_expand.indicator.BaseIndicator
import com.loper7.tab_expand.text.BaseText

inline fun <reified T : BaseText> TabLayout.buildText(): T =
    T::class.java.getDeclaredConstructor().newInstance().also { it.tabLayout = this; it.context = context }

inline fun <reified T : BaseIndicator> TabLayout.buildIndicator(): T =
    T::class.java.getDeclaredConstructor().newInstance().also { it.tabLayout = this; it.context = context }
