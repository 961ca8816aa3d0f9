/*
 * Adjusts the tab strip inside a Material TabLayout by reading a private field through reflection.
 * The public setters for the indicator and the overlap post their work to the view's message queue
 * instead of running it at once. The private appliers then find the strip as a LinearLayout and
 * change its children's margins or padding, or the selected-tab indicator drawable. Any failure is
 * printed and the tabs are left as they were. setupClipSettings runs at once and turns off
 * clipping on the TabLayout and its direct parent, so tabs pushed past their bounds by negative
 * margins or padding stay visible.
 */
package com.belnofen.design.infra.base.ui.components.indicator

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.material.tabs.TabLayout

object TabLayoutIndicatorHelper {

    /**
     * 计算并应用 Tab 之间的重叠效果
     */
    private fun applyTabOverlap(tabLayout: TabLayout, overlapPx: Int) {
        // Any reflection or layout exception is caught by the outer catch and printed, so a failed
        // lookup leaves the tabs unchanged.
        try {
            val tabLayoutClass = tabLayout.javaClass
            // The first field name is tried, then the second; if neither exists the stack trace is
            // printed and the method returns without touching anything.
            val slidingTabIndicatorField = try {
                tabLayoutClass.getDeclaredField("slidingTabIndicator")
            } catch (e: NoSuchFieldException) {
                try {
                    tabLayoutClass.getDeclaredField("mTabStrip")
                } catch (e2: NoSuchFieldException) {
                    e2.printStackTrace()
                    return
                }
            }

            slidingTabIndicatorField?.isAccessible = true
            // The safe cast gives null when the field holds something other than a LinearLayout,
            // and then nothing below runs.
            val tabStrip = slidingTabIndicatorField?.get(tabLayout) as? LinearLayout

            tabStrip?.let { strip ->
                val childCount = strip.childCount
                // With zero or one tab there is nothing to overlap, so this returns from
                // applyTabOverlap and leaves the strip untouched.
                if (childCount <= 1) return

                for (i in 0 until childCount) {
                    val tabView = strip.getChildAt(i)

                    // A tab whose params are not LinearLayout params gets new wrap-width,
                    // match-height params, which replace its old ones.
                    val params = (tabView.layoutParams as? LinearLayout.LayoutParams)
                        ?: LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.MATCH_PARENT
                        )

                    // End tabs overlap only on their inner side, and middle tabs split the overlap
                    // across both sides. With overlapPx 20, tab 0 gets end -10, middle tabs get
                    // -10 on each side, and the last tab gets start -10. An odd value truncates,
                    // so 5 gives -2 per side.
                    when (i) {
                        0 -> {
                            params.marginStart = 0
                            params.marginEnd = -overlapPx / 2
                        }

                        childCount - 1 -> {
                            params.marginStart = -overlapPx / 2
                            params.marginEnd = 0
                        }

                        else -> {
                            params.marginStart = -overlapPx / 2
                            params.marginEnd = -overlapPx / 2
                        }
                    }

                    // Reassigning the params is what makes the tab view pick up the new margins.
                    tabView.layoutParams = params
                }

                // A single layout request after all the tabs are updated re-measures the strip
                // with the negative margins.
                strip.requestLayout()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 将 Drawable 按目标高度等比例缩放
     * @param drawable 原始 drawable
     * @param targetHeight 目标高度（像素）
     * @return 缩放后的 drawable
     */
    private fun scaleDrawableToHeight(drawable: Drawable, targetHeight: Int): Drawable {
        // 获取原始尺寸
        val originalWidth = drawable.intrinsicWidth
        // The drawable passed in is changed in place and returned; it is not a copy.
        val originalHeight = drawable.intrinsicHeight

        // A drawable with no intrinsic size (0 or negative) keeps its current bounds; for example,
        // 40x20 scaled to height 30 gives a ratio of 2.0 and bounds 0,0,60,30.
        if (originalWidth > 0 && originalHeight > 0) {
            // 计算等比例缩放后的宽度并设置新的边界
            val aspectRatio = originalWidth.toFloat() / originalHeight
            drawable.setBounds(0, 0, (targetHeight * aspectRatio).toInt(), targetHeight)
        }

        return drawable
    }

    /**
     * 应用自定义 indicator
     */
    private fun applyCustomIndicator(
        tabLayout: TabLayout, tabPadding: Int, drawable: Drawable?, indicatorHeight: Int?
    ) {
        try {
            val tabLayoutClass = tabLayout.javaClass
            val slidingTabIndicatorField = try {
                tabLayoutClass.getDeclaredField("slidingTabIndicator")
            } catch (e: NoSuchFieldException) {
                try {
                    tabLayoutClass.getDeclaredField("mTabStrip")
                } catch (e2: NoSuchFieldException) {
                    e2.printStackTrace()
                    return
                }
            }

            slidingTabIndicatorField?.isAccessible = true
            val tabStrip = slidingTabIndicatorField?.get(tabLayout) as? LinearLayout

            tabStrip?.let { strip ->
                if (tabPadding > 0) {
                    // Padding is only applied when it is positive; each tab gets half on each
                    // side, so 24 gives 12 left and 12 right, and the top and bottom padding is
                    // set to 0.
                    val childCount = strip.childCount
                    for (i in 0 until childCount) {
                        val tabView = strip.getChildAt(i)
                        tabView.setPadding(tabPadding / 2, 0, tabPadding / 2, 0)
                    }
                }
                drawable?.let {
                    // If the strip has no tabs, getChildAt gives null and reading its layoutParams
                    // throws; the catch below prints this and no indicator is set.
                    val firstTab = strip.getChildAt(0)
                    // The bounds width is the first tab's stored layout-param width; the height is
                    // indicatorHeight when it is positive, otherwise the first tab's stored
                    // layout-param height.
                    if (indicatorHeight != null && indicatorHeight > 0) {
                        it.setBounds(
                            0, 0, firstTab.layoutParams.width, indicatorHeight
                        )
                    } else {
                        it.setBounds(
                            0, 0, firstTab.layoutParams.width, firstTab.layoutParams.height
                        )
                    }
                    tabLayout.setSelectedTabIndicator(it)
                }

                // Clipping is turned off so that content drawn past the strip's bounds, such as
                // the indicator or overlapping tabs, is not cut off.
                strip.clipChildren = false
                strip.clipToPadding = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 为 TabLayout 设置自定义 indicator
     * @param tabLayout 目标 TabLayout 控件
     * @param drawable 自定义的 Drawable
     * @param tabPadding Tab Item 的水平 padding 尺寸
     * @param indicatorHeight Indicator 的高度
     */
    fun setCustomIndicator(
        tabLayout: TabLayout, drawable: Drawable?, tabPadding: Int = 0, indicatorHeight: Int? = null
    ) {
        // Posting runs the work later on the view's queue, after the current pass, when the
        // strip's tab children can be read.
        tabLayout.post {
            applyCustomIndicator(
                tabLayout, tabPadding, drawable, indicatorHeight
            )
        }
    }

    /**
     * 为 TabLayout 设置 Tab 之间的重叠间距
     * @param tabLayout 目标 TabLayout 控件
     * @param overlapPx 重叠的像素值
     */
    fun setTabOverlap(tabLayout: TabLayout, overlapPx: Int) {
        // This is deferred the same way as setCustomIndicator, so the margins are applied to the
        // tabs that exist when the posted block runs.
        tabLayout.post {
            applyTabOverlap(
                tabLayout, overlapPx
            )
        }
    }

    /**
     * 设置剪切属性
     * @param tabLayout 目标 TabLayout 控件
     * @param horizontalPadding TabLayout 左右两侧的内边距
     */
    fun setupClipSettings(tabLayout: TabLayout, horizontalPadding: Int = 0) {
        // Unlike the other setters, this takes effect at once rather than being posted.
        tabLayout.clipToPadding = false
        tabLayout.clipChildren = false

        // Only the direct parent is changed; if the parent is not a ViewGroup, that step is
        // skipped.
        val parent = tabLayout.parent as? ViewGroup
        parent?.clipToPadding = false
        parent?.clipChildren = false

        // Zero keeps the existing padding; any other value replaces all four sides, with top and
        // bottom set to 0.
        if (horizontalPadding != 0) {
            tabLayout.setPadding(horizontalPadding, 0, horizontalPadding, 0)
        }
    }
}
