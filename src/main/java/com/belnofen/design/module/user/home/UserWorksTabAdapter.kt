/*
 * Supplies ViewPager2 pages for a user's works: a single page of UserOpenWorksFragment for userId.
 * Each created fragment is stored by position.
 */
package com.belnofen.design.module.user.home

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.belnofen.design.module.user.center.open.UserOpenWorksFragment

class UserWorksTabAdapter(fragment: Fragment, private val userId: Int) :
    FragmentStateAdapter(fragment) {

    private val fragments: MutableMap<Int, Fragment> = mutableMapOf()

    override fun getItemCount(): Int = 1

    override fun createFragment(position: Int): Fragment {
        val fragment = if(position == 0) {
            UserOpenWorksFragment.newInstance(userId)
        } else {
            UserOpenWorksFragment.newInstance(userId)
        }

        // A recreated page overwrites the earlier entry at its position.
        fragments[position] = fragment
        return fragment
    }

    override fun getItemId(position: Int): Long {
        // Int.hashCode() returns the value itself, so position 0 gives id 0.
        return position.hashCode().toLong()
    }


}
