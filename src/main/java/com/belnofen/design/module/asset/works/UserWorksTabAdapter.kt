/*
 * Provides three pager pages, each a UserWorksFragment built with a type value: the POST_WORKS_ALL
 * constant for position 0, then 1 and 2. Each fragment the pager creates is stored by position so
 * that getFragment can return it later.
 */
package com.belnofen.design.module.asset.works

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.belnofen.design.module.asset.works.user.UserWorksFragment
import com.belnofen.design.module.asset.works.user.UserWorksViewModel

class UserWorksTabAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    
    private val fragments = mutableMapOf<Int, Fragment>()
    
    override fun getItemCount(): Int = 3
    
    override fun createFragment(position: Int): Fragment {
        val fragment = when (position) {
            0 -> UserWorksFragment.newInstance(UserWorksViewModel.POST_WORKS_ALL)
            1 -> UserWorksFragment.newInstance(1)
            2 -> UserWorksFragment.newInstance(2)
            else -> UserWorksFragment.newInstance(UserWorksViewModel.POST_WORKS_ALL)
        }
        fragments[position] = fragment
        return fragment
    }
    
    override fun getItemId(position: Int): Long {
        // For an Int, hashCode is the value itself, so the ids are 0, 1 and 2, one fixed id per
        // position.
        return position.hashCode().toLong()
    }
    
    /**
     * Returns null for any position the pager has not yet asked createFragment to build.
     */
    fun getFragment(position: Int): Fragment? {
        return fragments[position]
    }
}
