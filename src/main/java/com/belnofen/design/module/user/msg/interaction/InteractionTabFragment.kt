/*
 * Shows the three interaction-message pages in a ViewPager2 linked to a TabLayout. Once the view
 * exists, initView attaches the adapter, styles the tab text and indicator, and links tabs to
 * pages with titles. It then removes ripple and long-press handling from each tab and opens page
 * 0. onDestroyView detaches the adapter before the view is torn down. Callers use
 * changeTabSelection to jump to a page after its index is checked.
 */
package com.belnofen.design.module.user.msg.interaction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.loper7.tab_expand.indicator.LinearIndicator
import com.loper7.tab_expand.text.BaseText
import com.belnofen.design.R
import com.belnofen.design.databinding.FragmentTabInteractionBinding
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.base.ui.components.TITabLayoutMediator
import com.belnofen.design.infra.common.utils.dp2px
import kotlinx.coroutines.launch

/**
 * 互动消息 Tab Fragment
 * 包含子 Tab：点赞消息、关注消息、收藏消息
 * 
 * 功能：
 * - 管理 ViewPager2 + TabLayout
 * - 3 个子 Tab 页面切换
 * - 子 Tab 管理
 */
class InteractionTabFragment : TIBaseVBFragment<FragmentTabInteractionBinding>() {
    
    companion object {
        fun newInstance(): InteractionTabFragment {
            return InteractionTabFragment()
        }
    }
    
    override val viewModel: InteractionTabViewModel by viewModels()
    
    /**
     * 子 Tab 适配器
     */
    private val tabAdapter by lazy {
        // Created once per fragment instance, so the same adapter and its stored pages are reused
        // when the view is recreated.
        InteractionTabAdapter(this)
    }
    
    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTabInteractionBinding {
        return FragmentTabInteractionBinding.inflate(layoutInflater, container, false)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
    
    override fun onDestroyView() {
        // The lazy adapter outlives the view, so it is cleared here to release the pager's hold on
        // it.
        binding.vpInteraction.adapter = null
        super.onDestroyView()
    }
    
    /**
     * 初始化视图
     */
    private fun initView() {
        // 设置 ViewPager2
        binding.vpInteraction.adapter = tabAdapter
        
        // 设置 TabLayout 样式（使用 tab_expand）
        setTabStyle(binding.tabInteraction)
        
        // 设置 ViewPager2 预加载页数
        binding.vpInteraction.offscreenPageLimit = 2
        
        // 关联 TabLayout 和 ViewPager2
        TITabLayoutMediator(binding.tabInteraction, binding.vpInteraction, false, true) { tab, position ->
            val tabTitles = listOf("认可", "关注", "收藏")
            // Titles follow the adapter's page order, so each position indexes this three-element
            // list.
            tab.text = tabTitles[position]
        }.attach()

        // 禁用Tab默认点击效果
        for (i in 0 until binding.tabInteraction.tabCount) {
            // Only tabs that exist when this loop runs are changed; any tab added later keeps its
            // default ripple and long-press behaviour.
            val tab = binding.tabInteraction.getTabAt(i)
            tab?.view?.apply {
                // 禁用水波纹效果
                background = null
                // The long-press listener returns true, which consumes the event, so no default
                // long-press action runs.
                isLongClickable = false
                foreground = null
                // 拦截长按
                setOnLongClickListener { true }
            }
        }
        
        // 默认选中第一个 Tab
        binding.vpInteraction.setCurrentItem(0, false)
    }
    
    /**
     * 配置Tab样式（使用 tab_expand 库）
     */
    private fun setTabStyle(tabLayout: TabLayout) {
        // 创建文字层并关联TabLayout
        BaseText::class.java.newInstance().apply {
            this.tabLayout = tabLayout
            selectTextBold = true
            normalTextSize = 14F // 字体大小
            selectTextSize = 14F
            // Applies bold selected text and the same 14sp size for normal and selected tabs, so
            // selection does not change the text size.
            bind() // 刷新
        }

        // 创建并配置指示器
        LinearIndicator::class.java.newInstance().apply {
            this.tabLayout = tabLayout
            this.context = tabLayout.context
            // Sizes are converted from dp to pixels, giving an indicator 3dp high and 24dp wide.
            height = dp2px(3)
            width = dp2px(24)
            bind()
            
            // 手动设置指示器颜色
            val indicatorColorValue = ContextCompat.getColor(requireContext(), R.color.color_FF7E00)
            // The colour is set on the indicator's TabLayout between the two bind calls. The safe
            // call is needed because the indicator's tabLayout property is nullable.
            tabLayout?.setSelectedTabIndicatorColor(indicatorColorValue)

            // 应用样式
            bind()
        }
    }
    
    /**
     * 切换到指定的Tab
     * @param index Tab索引：0=点赞消息, 1=关注消息, 2=收藏消息
     */
    fun changeTabSelection(index: Int) {
        // The index is checked against the adapter's item count. After onDestroyView clears the
        // adapter, that count is 0 and every index is rejected. With 3 pages, an index of 3 is
        // also ignored.
        if (index in 0 until (binding.vpInteraction.adapter?.itemCount ?: 0)) {
            // The switch runs in lifecycleScope, so it is cancelled if the fragment's lifecycle is
            // destroyed before it runs.
            lifecycleScope.launch {
                if (binding.tabInteraction.selectedTabPosition != index) {
                    // The page jumps straight to the target without a scroll animation. It is
                    // skipped when that tab is already selected.
                    binding.vpInteraction.setCurrentItem(index, false)
                }
            }
        }
    }
}
