/*
 * Supplies four home pages to a ViewPager2 by position: inspiration, work creation, user assets
 * and personal center. Each fragment it creates is also remembered in fragments, so callers can
 * reach a page instance through getFragment.
 */
package com.belnofen.design.module.home

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.belnofen.design.module.asset.UserAssetsTabFragment
import com.belnofen.design.module.asset.works.creation.WorkCreationFragment
import com.belnofen.design.module.inspiration.InspirationTabFragment
import com.belnofen.design.module.user.center.PersonalCenterFragment

class HomeTabAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    // 缓存所有 Fragment 实例
    val fragments = mutableMapOf<Int, Fragment>()

    override fun createFragment(position: Int): Fragment {
        val fragment = when (position) {
            0 -> InspirationTabFragment.newInstance()
            1 -> WorkCreationFragment.newInstance()
            2 -> UserAssetsTabFragment.newInstance()
            3 -> PersonalCenterFragment.newInstance()
            else -> PersonalCenterFragment.newInstance()
        }
        // Recreating a position overwrites its entry, so the map keeps the latest instance, which
        // may already be destroyed; an uncreated position returns null.
        fragments[position] = fragment
        return fragment
    }
    // 根据 position 获取 Fragment 实例
    fun getFragment(position: Int): Fragment? {
        return fragments[position]
    }
    /**
     * Int.hashCode returns the value itself, so position 2 gets id 2; ids stay stable because the
     * page set is fixed.
     */
    override fun getItemId(position: Int) = position.hashCode().toLong()

    override fun getItemCount(): Int = 4
}
