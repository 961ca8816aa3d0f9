/*
 * Builds the three ViewPager2 pages for interaction messages: positions 0 and 2 both use
 * LikeOrCollectMessagesFragment, with argument 1 or 2, and position 1 uses FollowMessagesFragment.
 * Each created page is stored by position so that the host can fetch it later.
 */
package com.belnofen.design.module.user.msg.interaction

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.belnofen.design.module.asset.patent.PatentListFragment
import com.belnofen.design.module.user.msg.interaction.follow.FollowMessagesFragment
import com.belnofen.design.module.user.msg.interaction.work.LikeOrCollectMessagesFragment

/**
 * 互动消息 Tab Adapter
 * 管理 3 个子 Tab：点赞消息、关注消息、收藏消息
 */
class InteractionTabAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    
    /**
     * Written only by createFragment. Recreating a page overwrites its entry, and getFragment
     * returns null for a page that was never created.
     */
    private val fragments = mutableMapOf<Int, Fragment>()
    
    override fun getItemCount(): Int = 3
    
    override fun createFragment(position: Int): Fragment {
        val fragment = when (position) {
            0 -> LikeOrCollectMessagesFragment.newInstance(1) // 点赞消息
            1 -> FollowMessagesFragment.newInstance() // 关注消息
            2 -> LikeOrCollectMessagesFragment.newInstance(2) // 收藏消息
            else -> PatentListFragment.newInstance()
        }
        fragments[position] = fragment
        return fragment
    }
    
    /**
     * 获取指定位置的 Fragment
     */
    fun getFragment(position: Int): Fragment? = fragments[position]
    
    /**
     * For an Int, hashCode is the value itself, so each id equals its position (for example, 2
     * gives 2L).
     */
    override fun getItemId(position: Int): Long = position.hashCode().toLong()
}
