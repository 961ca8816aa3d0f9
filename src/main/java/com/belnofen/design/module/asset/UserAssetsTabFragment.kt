/*
 * Hosts the user's asset pages as a title bar with a styled TabLayout tied to a ViewPager2 whose
 * pages come from UserAssetsTabAdapter. Swiping is turned off, so pages change only through tab
 * taps or changeTabSelection. initView builds all of this from onViewCreated, and every other
 * member reads binding, so it needs the view to exist. On each resume while logged in, a one-page
 * guide is posted to the tab layout's queue, which lets it use the measured sizes of the title bar
 * and tab layout.
 */
package com.belnofen.design.module.asset

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.hubert.guide.NewbieGuide
import com.hubert.guide.model.GuidePage
import com.hubert.guide.model.HighLight
import com.loper7.tab_expand.indicator.CustomIndicator
import com.loper7.tab_expand.text.BaseText
import com.loper7.tab_expand.ext.buildIndicator
import com.loper7.tab_expand.ext.buildText
import com.belnofen.design.R
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.databinding.FragmentUserAssetsTabBinding
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.base.ui.components.TITabLayoutMediator
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.common.utils.displayWidth
import kotlinx.coroutines.launch

class UserAssetsTabFragment : TIBaseVBFragment<FragmentUserAssetsTabBinding>() {

    override val viewModel: UserAssetsTabViewModel by viewModels()

    /**
     * Lazy, so one adapter per fragment instance; it is built with this fragment, so the pages are
     * this fragment's children.
     */
    private val tabAdapter by lazy { UserAssetsTabAdapter(this) }

    companion object {

        fun newInstance() = UserAssetsTabFragment()

    }

    private fun initView() {
        binding.run {

            // With a reported status bar height, the title is padded down by it and grows to 44dp
            // plus that height; e.g. if 44dp is 132px and the status bar is 72px, the title
            // becomes 204px.
            val statusBarHeight = statusBarHeight()
            if (statusBarHeight > 0) {
                clTitle.setPadding(0, statusBarHeight, 0, 0)
                clTitle.layoutParams.height = 44.dp2px() + statusBarHeight
            }

            vpAssets.adapter = tabAdapter
            // 默认预加载前后各1页
            vpAssets.offscreenPageLimit = 1
            // 禁用用户输入 禁止左右滑动切换
            vpAssets.isUserInputEnabled = false

            tabAssets.setTabStyle()
            // Read by position in the mediator callback, so it needs an entry for every page the
            // adapter reports.
            val names = mutableListOf("创意作品", "深化设计", "公证存证", "外观专利")
            TITabLayoutMediator(tabAssets, vpAssets, false, true) { tab, position ->
                // 设置Tab的内容
                tab.text = names[position]
            }.attach()

            // Runs after attach(), because it walks the tabs the mediator has added to tabAssets.
            for (i in 0 until tabAssets.tabCount) {
                val tab = tabAssets.getTabAt(i)
                tab?.view?.background = null //去除水波纹
                tab?.view?.isLongClickable = false // 禁用长按显示toast
                tab?.view?.foreground = null // 点击后无其他水波纹动画
                // Returning true consumes the long press, so nothing else reacts to it.
                tab?.view?.setOnLongClickListener { true }
            }

            vpAssets.setCurrentItem(0, false)
        }
    }

    /**
     * 自定义TabLayout默认样式
     */
    private fun TabLayout.setTabStyle() {
        // Normal and selected sizes are both 15f, so selecting a tab changes only its weight to
        // bold.
        val textScaleHelper = buildText<BaseText>()
        textScaleHelper.setSelectTextBold(true)
        textScaleHelper.setNormalTextSize(15f)
        textScaleHelper.setSelectTextSize(15f)
        textScaleHelper.bind()

        // A gradient drawable from the resources becomes the selection indicator, at a fixed width
        // of 38dp.
        val indicatorStyle = buildIndicator<CustomIndicator>().apply {
            setDrawable(ContextCompat.getDrawable(this@setTabStyle.context, R.drawable.shape_radius20_gradient_hor_ff7e00_ff6247))
            setWidth(38.dp2px())
            bind()
        }
    }

    private fun shownNewGuideDialog() {
        // Fade in and out over 150ms each; fillAfter keeps the final alpha once each animation
        // ends.
        val enterAnimation = AlphaAnimation(0f, 1f)
        enterAnimation.duration = 150L
        enterAnimation.fillAfter = true

        val exitAnimation = AlphaAnimation(1f, 0f)
        exitAnimation.duration = 150L
        exitAnimation.fillAfter = true

        // onResume calls this on every resume, so how often the guide actually shows depends on
        // how NewbieGuide treats this label.
        val builder = NewbieGuide.with(this).setLabel("DeepenDesign")
        builder.addGuidePage(
            GuidePage.newInstance()
                .addHighLight(
                    binding.viewTabRightPlaceholder,
                    HighLight.Shape.ROUND_RECTANGLE,
                    20.dp2px(),
                    0,
                    null
                )
                .setLayoutRes(R.layout.layout_guide_deepen_design, R.id.tv_i_know)
                .setOnLayoutInflatedListener { _, view, controller ->
                    // 红点位置
                    val dotLp = view.findViewById<View>(R.id.view_dot)!!.layoutParams as ConstraintLayout.LayoutParams
                    // Puts the dot 14dp below the title bar's measured bottom; e.g. a 204px title
                    // bar and 14dp of 42px give a 246px top margin.
                    dotLp.topMargin = 14.dp2px() + binding.clTitle.measuredHeight

                    // 提示“深化设计”位置
                    val tipTv = view.findViewById<TextView>(R.id.tv_tips)!!
                    // Half the screen width left over beside the tab layout, minus 23dp; e.g.
                    // 1080px screen, 720px tabs and 23dp of 69px give 180 − 69 = 111px, while a
                    // result of zero or less falls back to 28dp.
                    val marginEnd = (displayWidth() - binding.tabAssets.measuredWidth) / 2 - 23.dp2px()
                    val tipLp = tipTv.layoutParams as ConstraintLayout.LayoutParams
                    tipLp.marginEnd = if (marginEnd <= 0) 28.dp2px() else marginEnd

                    val iKnowTv = view.findViewById<TextView>(R.id.tv_i_know)!!
                    // Tapping elsewhere is made non-cancelable below, so this button is how the
                    // guide is dismissed.
                    iKnowTv.clickNoRepeat {
                        controller.remove()
                    }
                }
                .setEverywhereCancelable(false)
                .setEnterAnimation(enterAnimation)
                .setExitAnimation(exitAnimation)
                .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_1C1D18_90))
        )
        builder.show()
    }

    /**
     * 提供给外部调用，用于切换Tab
     */
    fun changeTabSelection(tabIndex: Int) {
        // Indexes outside the adapter's range are ignored, as is every index while no adapter is
        // set; e.g. 4 is dropped because the count is 4.
        if (tabIndex in 0 until (binding.vpAssets.adapter?.itemCount ?: 0)) {
            lifecycleScope.launch {
                // Leaves the pager alone when the tab is already selected.
                if (binding.tabAssets.selectedTabPosition == tabIndex) return@launch
                binding.vpAssets.setCurrentItem(tabIndex, false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (UserAccountManager.isLogin()) { //登录状态下显示新手引导
            // Posting defers the guide until after the tab layout's pending layout, so the
            // measured sizes it reads are set.
            binding.tabAssets.post {
                shownNewGuideDialog()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs here because binding is available only once the view has been created.
        initView()
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentUserAssetsTabBinding {
        return FragmentUserAssetsTabBinding.inflate(layoutInflater, container, false)
    }

}
