/*
 * Supplies the four pages of a ViewPager2 and remembers each page fragment it creates, keyed by
 * position, so the hosting screen can fetch a page later through getFragment.
 */
package com.belnofen.design.module.asset

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.belnofen.design.module.asset.cert.list.UserCertListFragment
import com.belnofen.design.module.asset.deepen.DeepenDesignTabFragment
import com.belnofen.design.module.asset.patent.PatentListFragment
import com.belnofen.design.module.asset.works.WorksTabFragment
import com.belnofen.design.module.asset.works.user.UserWorksFragment
import com.belnofen.design.module.asset.works.user.UserWorksViewModel

class UserAssetsTabAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    /**
     * Filled only by createFragment, so getFragment returns null for a page the pager has not
     * created yet, and a page created again for the same position replaces the earlier entry.
     */
    private val fragments = mutableMapOf<Int, Fragment>()

    /**
     * @param position  Adapter传进来的用来获取新创建的Fragment的position
     * @return          position对应的新创建的Fragment
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> UserWorksFragment.newInstance(UserWorksViewModel.POST_WORKS_ALL)
            1 -> DeepenDesignTabFragment.newInstance()
            2 -> UserCertListFragment.newInstance()
            3 -> PatentListFragment.newInstance()
            else -> WorksTabFragment.newInstance()
        }.apply {
            fragments[position] = this
        }
    }

    fun getFragment(position: Int): Fragment? {
        return fragments[position]
    }

    /**
     * RecyclerView.Adapter能够预测两个Item之间的变动并展示基础的动画效果，如果要显示这个动画效果，
     * 需要丛写该方法根据ID来判断Item是否发生了改变。
     */
    override fun getItemId(position: Int): Long {
        // Int.hashCode() returns the value itself, so the ids are simply 0 to 3, one stable id per
        // position.
        return position.hashCode().toLong()
    }

    override fun getItemCount(): Int {
        // UserAssetsTabFragment reads tab titles by position from a four-entry list, so this count
        // must not exceed it.
        return 4
    }

}
