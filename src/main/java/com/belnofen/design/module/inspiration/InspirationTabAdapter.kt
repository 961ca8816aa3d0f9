/*
 * Supplies ViewPager2 pages for a list of IndexTab entries. createFragment picks each page's
 * fragment by tab type and records it in a map by position, so the host can later reach a created
 * page through getFragment.
 */
package com.belnofen.design.module.inspiration

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.belnofen.design.deps.service.model.response.IndexTab
import com.belnofen.design.module.inspiration.follow.FollowWorksFragment
import com.belnofen.design.module.inspiration.recommend.RecommendProductsFragment
import com.belnofen.design.module.inspiration.template.list.HomeTemplateFragment

class InspirationTabAdapter(
    fragment: Fragment,
    val mTabs: List<IndexTab>
) : FragmentStateAdapter(fragment) {

    /**
     * An entry is added only when createFragment runs for that position, and recreating a page
     * replaces it.
     */
    private val fragments = mutableMapOf<Int, Fragment>()

    override fun createFragment(position: Int): Fragment {
        // Tab type 1 is templates, 3 is followed works; 2 and anything else show recommendations
        val fragment = when (mTabs[position].type) {
            1 -> HomeTemplateFragment.newInstance()
            3 -> FollowWorksFragment.newInstance()
            else -> RecommendProductsFragment.newInstance()
        }
        fragments[position] = fragment
        return fragment
    }

    override fun getItemCount(): Int {
        return mTabs.size
    }

    override fun getItemId(position: Int): Long {
        // Int.hashCode returns the value itself, so each page's id is its position.
        return position.hashCode().toLong()
    }

    /**
     * Returns null for any position whose page has not been created yet.
     */
    fun getFragment(position: Int): Fragment? {
        return fragments[position]
    }
}
