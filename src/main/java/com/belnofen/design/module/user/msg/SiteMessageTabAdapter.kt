/*
 * Supplies the two pages of a ViewPager2, with notifications at position 0 and interaction
 * messages at position 1. It also remembers each page it builds so that callers can reach it
 * later. Any other position falls back to a new notifications page.
 */
package com.belnofen.design.module.user.msg

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.belnofen.design.module.user.msg.interaction.InteractionTabFragment
import com.belnofen.design.module.user.msg.notification.NotificationsFragment

class SiteMessageTabAdapter(
    fragment: Fragment
) : FragmentStateAdapter(fragment) {

    /**
     * This map is filled only by createFragment, so getFragment returns null for a page the pager
     * has not built yet. A rebuilt page replaces its old entry.
     */
    private val fragments = mutableMapOf<Int, Fragment>()

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        val fragment = when (position) {
            0 -> NotificationsFragment.newInstance() // 系统通知
            1 -> InteractionTabFragment.newInstance() // 互动消息
            else -> NotificationsFragment.newInstance()
        }
        fragments[position] = fragment
        return fragment
    }

    fun getFragment(position: Int): Fragment? {
        return fragments[position]
    }

    /**
     * The hashCode of an Int is the Int itself, so each item id equals its position (position 1
     * gives 1L).
     */
    override fun getItemId(position: Int): Long {
        return position.hashCode().toLong()
    }
}
