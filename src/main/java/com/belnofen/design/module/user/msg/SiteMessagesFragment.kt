/*
 * Builds the site-message screen: a title bar padded below the status bar, back and settings
 * buttons, and a tab strip bound to a two-page pager. onViewCreated makes the status bar
 * transparent, then sets up the views, then the listeners. initView installs the adapter before
 * the tab mediator attaches, strips the tab touch effects, and reads the tab indexes from the
 * arguments to choose the starting page. changeTabSelection can also be called later to switch the
 * page and, on the interaction page, its inner tab.
 */
package com.belnofen.design.module.user.msg

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.loper7.tab_expand.indicator.LinearIndicator
import com.loper7.tab_expand.text.BaseText
import com.belnofen.design.R
import com.belnofen.design.databinding.FragmentSiteMessagesBinding
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.base.ui.components.TITabLayoutMediator
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.module.user.msg.interaction.InteractionTabFragment
import com.belnofen.design.module.user.msg.set.MessageSettingsActivity
import kotlinx.coroutines.launch

/**
 * 站内消息Fragment
 *
 * <p>功能描述
 * - 二级标签页：系统通知、互动消息
 *
 * @Description 站内消息页面
 */
class SiteMessagesFragment : TIBaseVBFragment<FragmentSiteMessagesBinding>() {

    companion object {
        fun newInstance() = SiteMessagesFragment()
    }

    override val viewModel by viewModels<SiteMessagesViewModel>()

    private val tabAdapter by lazy { SiteMessageTabAdapter(this@SiteMessagesFragment) }

    private fun initListener() {
        binding.ivBack.clickNoRepeat {
            activity?.finish()
        }

        binding.ivSettings.clickNoRepeat {
            activity?.let {
                MessageSettingsActivity.start(it)
            }
        }
    }

    @SuppressLint("ResourceType")
    private fun initView() {
        // The padding and height change only when the height is positive. The title then grows
        // from 45dp by the status-bar height.
        val statusHeight = statusBarHeight()
        if (statusHeight > 0) {
            binding.clTitle.setPadding(0, statusHeight, 0, dp2px(5))
            binding.clTitle.layoutParams.height = dp2px(45) + statusHeight
        }

        binding.vpSiteMessage.adapter = tabAdapter
        setTabStyle(binding.tabSiteMessage)

        // A limit of 2 keeps both pages alive once they are built. Disabling user input stops
        // swiping, so pages change only through the tabs or through changeTabSelection.
        binding.vpSiteMessage.offscreenPageLimit = 2
        binding.vpSiteMessage.isUserInputEnabled = false

        val tabMutableList = arrayListOf<String>().apply {
            add("系统通知")
            add("互动消息")
        }
        // The mediator reads the adapter set above, so the adapter must be in place before attach.
        // The lambda names each tab from the list by its position.
        TITabLayoutMediator(
            binding.tabSiteMessage,
            binding.vpSiteMessage,
            false,
            true
        ) { tab, position ->
            setTabTitle(tabMutableList, tab, position)
        }.attach()

        // 去掉标签的背景、前景和长按效果
        for (i in 0 until binding.tabSiteMessage.tabCount) {
            // This loop runs after attach, because tabCount is 0 until the mediator has added the
            // tabs.
            val tab: TabLayout.Tab? = binding.tabSiteMessage.getTabAt(i)
            tab?.view?.background = null
            tab?.view?.isLongClickable = false
            tab?.view?.foreground = null
            // Returning true consumes the long press, so no other long-press behaviour runs.
            tab?.view?.setOnLongClickListener { true }
        }

        // getInt returns -1 when the key is absent, and ?: 0 applies only when there are no
        // arguments at all. For example, an absent key gives -1, which changeTabSelection treats
        // as out of range, so page 0 is shown.
        val tabIndex = arguments?.getInt(SiteMessagesViewModel.EXTRA_TAB_INDEX, -1) ?: 0
        val secondTabIndex = arguments?.getInt(SiteMessagesViewModel.SECOND_TAB_INDEX, -1) ?: 0
        changeTabSelection(tabIndex, secondTabIndex)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarTransparent()
        initView()
        initListener()
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSiteMessagesBinding {
        return FragmentSiteMessagesBinding.inflate(layoutInflater, container, false)
    }

    private fun setTabTitle(
        mutableList: ArrayList<String>,
        tab: TabLayout.Tab,
        position: Int
    ) {
        tab.text = mutableList[position]
    }

    @SuppressLint("ResourceType")
    private fun setTabStyle(tabLayout: TabLayout) {
        // BaseText is created through its no-argument constructor, and every property is set
        // before bind.
        BaseText::class.java.newInstance().apply {
            this.tabLayout = tabLayout
            selectTextBold = true
            normalTextSize = 14.0F
            selectTextSize = 14.0F
            bind()
        }

        LinearIndicator::class.java.newInstance().apply {
            this.tabLayout = tabLayout
            this.context = tabLayout.context
            height = dp2px(3)
            width = dp2px(24)
            bind()

            // The indicator colour is set on the TabLayout, and then bind runs a second time after
            // it.
            tabLayout?.setSelectedTabIndicatorColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_FF7E00
                )
            )
            bind()
        }
    }

    /**
     * With two pages, only tabIndex 1 passes the range check; 0, negatives and 2 or more fall
     * through to page 0. For example, (1, 3) moves to page 1 and, after the next layout, passes 3
     * to InteractionTabFragment. A null or negative secondTabIndex leaves the inner tab unchanged.
     */
    fun changeTabSelection(tabIndex: Int, secondTabIndex: Int? = null) {
        // If no adapter is set, the bound is 0, so no index passes.
        if (tabIndex > 0 && tabIndex < (binding.vpSiteMessage.adapter?.itemCount ?: 0)) {
            // The coroutine is tied to the fragment's lifecycle and is cancelled when that
            // lifecycle is destroyed.
            lifecycleScope.launch {
                // smoothScroll is false, so the pager jumps straight to the page. The jump is
                // skipped when that tab is already selected.
                if (binding.tabSiteMessage.selectedTabPosition != tabIndex) {
                    binding.vpSiteMessage.setCurrentItem(tabIndex, false)
                }

                secondTabIndex?.let { index ->
                    if (index >= 0 && tabIndex == 1) {
                        // Page 1 is built in the pager's first layout, so the switch waits for it.
                        // Does nothing while page 1 has not been created, because getFragment
                        // returns only pages built by createFragment.
                        binding.vpSiteMessage.doOnLayout {
                            val interactionFragment = tabAdapter.getFragment(1) as? InteractionTabFragment
                            // The cast gives null for any other page type, and takeIf skips a page
                            // whose view has not been created yet.
                            interactionFragment?.takeIf { it.view != null }?.changeTabSelection(index)
                        }
                    }
                }
            }
            // Returning here keeps the pager from being reset to page 0 below.
            return
        }
        binding.vpSiteMessage.setCurrentItem(0, false)
    }
}
