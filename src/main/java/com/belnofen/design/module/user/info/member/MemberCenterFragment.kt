/*
 * Shows the member center screen: the user's avatar, nickname, points and membership badge, plus
 * personal and enterprise package lists and a purchase button that sends the chosen package as
 * JSON to the cashier screen. onViewCreated sends a logged-out user to the login screen. Otherwise
 * initView builds the header and tabs from the cached user info, subData wires ViewModel LiveData
 * into the adapters and labels, and initListener attaches the click handlers. The selected tab
 * decides which section, button and agreement row are visible, and buyMember reads the selection
 * held in the package adapters. Personal packages may be split across two lists whose selections
 * are kept mutually exclusive, and the second list expands and collapses with an animation.
 */
package com.belnofen.design.module.user.info.member

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.material.tabs.TabLayout
import com.belnofen.design.OneDesignApplication
import com.belnofen.design.R
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.databinding.FragmentMemberCenterBinding
import com.belnofen.design.deps.service.model.response.MemberPackage
import com.belnofen.design.deps.service.model.response.UserCenterInfo
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.base.ui.components.GradientTextView
import com.belnofen.design.infra.base.ui.components.indicator.TabLayoutIndicatorHelper
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.base.ui.webview.ui.CommonWebActivity
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.kts.gone
import com.belnofen.design.infra.common.kts.invisible
import com.belnofen.design.infra.common.kts.toJson
import com.belnofen.design.infra.common.kts.visible
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.glide.ImageLoadUtil
import com.belnofen.design.module.pay.cashier.PayCashierActivity
import com.belnofen.design.module.user.account.login.DefaultLoginActivity
import com.belnofen.design.module.user.info.member.benefit.MemberBenefitsActivity
import com.belnofen.design.module.user.info.member.order.MemberOrdersActivity
import com.belnofen.design.module.user.info.points.BuyPointsActivity
import com.belnofen.design.module.user.info.points.usage_record.PointsUsageRecordsActivity

/**
 * Hosts the member center; every method reads binding, and the observers in subData are tied to
 * viewLifecycleOwner so they stop with the view.
 */
class MemberCenterFragment :
    TIBaseVBFragment<FragmentMemberCenterBinding>() {

    // 初始化ViewModel
    override val viewModel: MemberCenterViewModel by viewModels()

    // 个人会员套餐适配器
    private val memberPackagesAdapter by lazy { MemberPackagesAdapter(0) }

    // 个人会员套餐2适配器
    private val memberPackages2Adapter by lazy { MemberPackagesAdapter(0) }

    // 企业会员套餐适配器
    private val enterprisePackagesAdapter by lazy { MemberPackagesAdapter(1) }

    /**
     * 购买会员（VIP/SVIP）
     * @param isEnterprise 是否为企业会员购买
     */
    private fun buyMember(isEnterprise: Boolean = false) {
        // The enterprise path reads only the enterprise adapter's current selection.
        if (isEnterprise) {
            val selectedEnterpriseMember =
                enterprisePackagesAdapter.getItem(enterprisePackagesAdapter.lastSelectedPos)
            // With no selection it warns, scrolls the content back to the top and returns without
            // opening the cashier.
            if (selectedEnterpriseMember == null) {
                showToast("请先选择套餐")
                binding.scrollContent.smoothScrollTo(0, 0)
                return
            }
            // Both paths pass the same scene name and differ only in the serialized package; if
            // activity is null after detach, nothing starts.
            activity?.let { PayCashierActivity.start(it, "SceneMember", selectedEnterpriseMember.toJson()) }
        } else {
            val selectedMember =
                if (memberPackagesAdapter.lastSelectedPos >= 0) memberPackagesAdapter.getItem(memberPackagesAdapter.lastSelectedPos) else memberPackages2Adapter.getItem(
                    memberPackages2Adapter.lastSelectedPos
                )
            if (selectedMember == null) {
                showToast("请先选择套餐")
                binding.scrollContent.smoothScrollTo(0, 0)
                return
            }
            activity?.let { PayCashierActivity.start(it, "SceneMember", selectedMember.toJson()) }
        }
    }

    /**
     * 创建视图绑定
     */
    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMemberCenterBinding {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        return FragmentMemberCenterBinding.inflate(layoutInflater, container, false)
    }

    /**
     * 初始化点击事件监听器
     */
    private fun initListener() {
        // Registers the static click handlers and is called last in onViewCreated, after views and
        // observers exist. The open-member row in the header gets its handler from
        // updateUserMemberShow instead.
        val currentBinding = binding

        // 返回按钮点击事件
        currentBinding.ivBack.clickNoRepeat {
            activity?.finish()
        }

        // 会员订单按钮点击事件
        currentBinding.tvMemberOrder.clickNoRepeat {
            activity?.let { MemberOrdersActivity.start(it) }
        }

        // 会员权益按钮点击事件
        currentBinding.llMemberBenefits.clickNoRepeat {
            activity?.let { MemberBenefitsActivity.start(it) }
        }

        // 企业会员权益按钮点击事件
        currentBinding.llEnterpriseMemberBenefits.clickNoRepeat {
            // Opens the same benefits screen as above, with an extra argument that selects the
            // enterprise benefits.
            activity?.let { MemberBenefitsActivity.start(it, "MEMBER_ENTERPRISE") }
        }

        // 会员协议按钮点击事件
        currentBinding.tvMemberAgreement.clickNoRepeat {
            activity?.let {
                // Opens the membership agreement in the in-app web screen, titled with the
                // localized agreement string.
                CommonWebActivity.start(
                    it,
                    "https://agreement.example/agreement/3huiyuanchongzhi.html",
                    it.getString(R.string.buy_member_agreement)
                )
            }
        }

        // 会员开通按钮点击事件
        currentBinding.tvOpenMember.clickNoRepeat {
            // The personal and enterprise purchase buttons feed the two branches of buyMember.
            buyMember(false)
        }

        // 企业会员开通按钮点击事件
        currentBinding.tvOpenEnterpriseMember.clickNoRepeat {
            buyMember(true)
        }
    }
    
    /**
     * 初始化View组件和UI
     */
    fun initView() {
        // Builds the header, lists and tabs from the user info cached in UserAccountManager. If
        // none is cached, the header and tabs stay empty and no tab is ever selected.
        val currentBinding = binding

        // 适配状态栏高度
        val statusBarHeight = statusBarHeight()
        // Example: a 72px status bar with 41dp = 123px at density 3 gives 72 padding and a height
        // of 195, so the title keeps its 123px below the padding.
        if (statusBarHeight > 0) {
            currentBinding.clTitle.setPadding(0, statusBarHeight, 0, 0)
            // 同时调整高度，保持内容区域高度不变
            val originalHeight = dp2px(41) // 原始高度41dp
            currentBinding.clTitle.layoutParams.height = statusBarHeight + originalHeight
        }

        // 设置套餐列表RecyclerView
        currentBinding.rvMemberPackage.itemAnimator = null
        currentBinding.rvMemberPackage.adapter = memberPackagesAdapter

        // 设置企业会员套餐列表RecyclerView
        currentBinding.rvEnterprisePackage.itemAnimator = null
        currentBinding.rvEnterprisePackage.adapter = enterprisePackagesAdapter

        // 设置自定义TAB指示器
        setupCustomTabIndicator()

        // 初始化用户会员信息
        UserAccountManager.getUserCenterInfo()?.let { userInfo ->
            // 加载用户头像
            ImageLoadUtil.loadImage(OneDesignApplication.instance, userInfo.avatar, currentBinding.rivUserAvatar, R.mipmap.ic_launcher)

            // 设置用户昵称
            currentBinding.tvUserName.text = userInfo.nickname
            // 设置用户积分
            currentBinding.tvUserPoints.text = "${userInfo.integral ?: ""}积分"

            // 用户积分区域点击事件
            currentBinding.llUserPoints.clickNoRepeat {
                activity?.let {
                    // Only an effective, non-staff member goes to buying points. Expired members,
                    // staff and non-members see their usage records, which receive the user info
                    // as JSON.
                    if (userInfo.memberStatus == "effective" && userInfo.isStaff.not() && userInfo.isMember) {
                        // active会员点击进入积分充值页面
                        BuyPointsActivity.start(it)
                    } else {
                        // 其他用户点击进入积分消费记录页面
                        PointsUsageRecordsActivity.start(it, userInfo.toJson())
                    }
                }
            }

            // Enterprise accounts (level type 4) see only the enterprise section. Returning here
            // skips tab creation, so tabMemberCategory has no tabs, selectedTabPosition stays -1
            // and updateTabTextGradient never runs from this path.
            if (userInfo.memberLevelType?.toInt() == 4) {
                // 企业会员
                currentBinding.tabMemberCategory.gone()
                currentBinding.clMemberIndividual.gone()
                currentBinding.clMemberEnterprise.visible()
                currentBinding.tvOpenMember.gone()
                currentBinding.tvOpenEnterpriseMember.visible()
                currentBinding.tvOpenEnterpriseMember.text =
                    if (userInfo.memberStatus == "effective") "立即续费" else "开通企业会员"
                return
            }

            // 个人、企业会员标签
            val tabs = arrayListOf("个人会员", "企业会员")

            // 添加标签页
            tabs.forEach { tabName ->
                val newTab = currentBinding.tabMemberCategory.newTab()

                // 创建并设置自定义视图
                val customView = LayoutInflater.from(newTab.view.context)
                    .inflate(R.layout.item_tab_member_center_category, newTab.view, false)

                // The custom tab layout must contain a GradientTextView with id tv_tab_text;
                // updateTabTextGradient finds the label by the same id.
                val textView = customView.findViewById<GradientTextView>(R.id.tv_tab_text)
                textView?.text = tabName

                newTab.customView = customView
                currentBinding.tabMemberCategory.addTab(newTab)
            }

            // 禁用标签页的长按事件以解决Tooltip问题
            for (i in 0 until currentBinding.tabMemberCategory.tabCount) {
                // Clears the tab backgrounds and foregrounds and swallows long presses, so holding
                // a tab shows no tooltip.
                val tabView = currentBinding.tabMemberCategory.getTabAt(i)?.view
                tabView?.apply {
                    background = null
                    isLongClickable = false
                    foreground = null
                    setOnLongClickListener { true } // 消费长按事件
                }
            }

            // 应用渐变效果到标签文本
            updateTabTextGradient()

            // 添加标签页选择监听器
            currentBinding.tabMemberCategory.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    updateTabTextGradient()
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    // 不需要处理未选中状态
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                    // 不需要处理重新选择状态
                }
            })
        }

    }

    /**
     * 设置自定义TAB指示器
     */
    private fun setupCustomTabIndicator() {
        // Sets clip settings and a 30dp overlap between tabs through the shared indicator helper;
        // it runs before the tabs are added.
        val tabLayout = binding.tabMemberCategory

        // TAB重叠距离
        val tabOverlap = dp2px(30)

        tabLayout.apply {
            // 裁剪设置和TAB重叠
            TabLayoutIndicatorHelper.setupClipSettings(this, 0)
            TabLayoutIndicatorHelper.setTabOverlap(this, tabOverlap)
        }
    }

    /**
     * 更新标签文本渐变效果
     */
    private fun updateTabTextGradient() {
        // Shows the section for the selected tab, swaps the rounded corner of the content
        // background and recolors the tab labels. With no tabs (position -1) neither branch runs,
        // and the label loop has nothing to visit.
        val currentBinding = binding
        // 更新内容和背景，根据选中的TAB
        when (currentBinding.tabMemberCategory.selectedTabPosition) {
            0 -> {
                // 显示个人会员内容，隐藏企业会员内容
                currentBinding.clMemberIndividual.visible()
                currentBinding.clMemberEnterprise.gone()
                currentBinding.clMemberContent.setBackgroundResource(R.drawable.shape_radius20_topright_201c1a) // 使用右上角圆角背景

                // The open button and agreement row appear only when the personal package list has
                // loaded and is non-empty. This branch shows the button but never hides it.
                var isVisible = false
                viewModel.memberPackageList.value?.let {
                    if (it.isNotEmpty()) {
                        currentBinding.tvOpenMember.visible()
                        isVisible = true
                    }
                }
                if (isVisible) {
                    currentBinding.llMemberAgreement.visible()
                } else {
                    currentBinding.llMemberAgreement.gone()
                }

                currentBinding.tvOpenEnterpriseMember.gone()
            }

            1 -> {
                // 显示企业会员内容，隐藏个人会员内容
                currentBinding.clMemberIndividual.gone()
                currentBinding.clMemberEnterprise.visible()
                currentBinding.clMemberContent.setBackgroundResource(R.drawable.shape_radius20_topleft_201c1a) // 使用左上角圆角背景

                // The enterprise branch hides the personal button first. It then shows the
                // enterprise button and agreement row only for a loaded, non-empty enterprise
                // list.
                currentBinding.tvOpenMember.gone()
                var isVisible = false
                viewModel.enterpriseMemberPackageList.value?.let {
                    if (it.isNotEmpty()) {
                        currentBinding.tvOpenEnterpriseMember.visible()
                        isVisible = true
                    }
                }
                if (isVisible) {
                    currentBinding.llMemberAgreement.visible()
                } else {
                    currentBinding.llMemberAgreement.gone()
                }
            }
        }

        // 更新TAB文本颜色
        for (i in 0 until currentBinding.tabMemberCategory.tabCount) {
            val tab = currentBinding.tabMemberCategory.getTabAt(i)
            val customView = tab?.customView
            val textView = customView?.findViewById<GradientTextView>(R.id.tv_tab_text)

            textView?.apply {
                // The selected label uses the same color at both gradient ends, which gives a
                // solid tint through the gradient path.
                if (i == currentBinding.tabMemberCategory.selectedTabPosition) {
                    // 选中状态：渐变色
                    setGradientColors(
                        ContextCompat.getColor(requireContext(), R.color.color_EBCCC1),
                        ContextCompat.getColor(requireContext(), R.color.color_EBCCC1)
                    )
                } else {
                    // 未选中状态：灰色文字
                    setTextColor(resources.getColor(R.color.color_646464, null))
                    // The shader has to be cleared because a gradient shader left from an earlier
                    // selection would be drawn instead of the plain gray color.
                    paint.shader = null
                }
            }
        }
    }

    /**
     * Sets up the screen only for a logged-in user. Otherwise it shows a toast, opens the login
     * screen, finishes the host activity and returns before any view setup or observer
     * registration.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 设置状态栏样式
        statusBarTransparent()

        if (UserAccountManager.isLogin().not()) {
            // 用户登录信息获取失败，跳转登录页
            showToast(getString(R.string.toast_user_information_not_obtained_please_login_first))
            activity?.let {
                DefaultLoginActivity.start(it)
                it.finish()
            }
            return
        }
        // initView runs before subData, so the adapters are attached and the tabs exist when
        // observers immediately deliver values the LiveData already holds.
        initView()
        subData()
        initListener()
    }

    /**
     * 设置会员列表2数据
     * @param memberPackageList 套餐列表
     */
    fun setMemberPackage2Data(memberPackageList: List<MemberPackage>) {
        // Fills the secondary personal list and keeps the two lists mutually exclusive: picking a
        // package in either list clears the other's selection and relabels the button. The package
        // observer calls this each time both package kinds are present.
        val currentBinding = binding
        // A pick in the primary list clears the secondary one and sets the upgrade-subscription
        // label. The label changes only if the secondary list actually had a selection.
        memberPackagesAdapter.onSelectedChanged = { selectedPos ->
            if (selectedPos >= 0 && memberPackages2Adapter.lastSelectedPos >= 0) {
                memberPackages2Adapter.updateSelectedPos(-1)
                currentBinding.tvOpenMember.text = "升级订阅"
            }
        }
        // The reverse case clears the primary selection and sets the open-now label.
        memberPackages2Adapter.onSelectedChanged = { selectedPos ->
            if (selectedPos >= 0 && memberPackagesAdapter.lastSelectedPos >= 0) {
                memberPackagesAdapter.updateSelectedPos(-1)
                currentBinding.tvOpenMember.text = "立即开通"
            }
        }
        currentBinding.rvMemberPackage2.adapter = memberPackages2Adapter
        // The selection is reset before the new data is submitted, so the secondary list starts
        // with nothing picked.
        memberPackages2Adapter.lastSelectedPos = -1
        currentBinding.rvMemberPackage2.itemAnimator = null
        memberPackages2Adapter.submitList(memberPackageList)
        currentBinding.llMemberPackage2.visible()

        // Chooses expand or collapse by whether the list is GONE. Any other visibility, including
        // the INVISIBLE set at the start of an expansion, takes the collapse branch.
        currentBinding.llSwitchMoreMemberPackage.clickNoRepeat {
            if (currentBinding.rvMemberPackage2.visibility == View.GONE) {
                // 展开动画：使用clipBounds实现从顶部到底部的展开效果
                currentBinding.rvMemberPackage2.visibility = View.INVISIBLE

                // 使用post确保在布局完成后获取到准确的高度
                currentBinding.rvMemberPackage2.post {
                    // An INVISIBLE view still takes part in layout, so after the post the list has
                    // its real height. A height of 0 or less means there is nothing to reveal, and
                    // the list is hidden again.
                    val targetHeight = currentBinding.rvMemberPackage2.height
                    if (targetHeight <= 0) {
                        // 如果高度为0或负数，直接隐藏并返回
                        currentBinding.rvMemberPackage2.visibility = View.GONE
                        return@post
                    }

                    // 设置clipBounds为1像素高度，让底部被裁剪，然后设置可见
                    currentBinding.rvMemberPackage2.clipBounds =
                        android.graphics.Rect(0, 0, currentBinding.rvMemberPackage2.width, 1)
                    // The list becomes visible only after the 1px clip is set, so it never flashes
                    // at full height before the animation.
                    currentBinding.rvMemberPackage2.visibility = View.VISIBLE

                    // 向页面顶部移动（开始位置）
                    currentBinding.llSwitchMoreMemberPackage.translationY =
                        (1 - targetHeight).toFloat()

                    // 使用ValueAnimator实现更平滑的动画
                    val animator = ValueAnimator.ofInt(1, targetHeight)
                    animator.duration = 300

                    animator.addUpdateListener { animation ->
                        val animatedHeight = animation.animatedValue as Int

                        // 更新clipBounds实现从顶部到底部展开
                        currentBinding.rvMemberPackage2.clipBounds = android.graphics.Rect(
                            0,
                            0,
                            currentBinding.rvMemberPackage2.width,
                            animatedHeight
                        )

                        // 更新llSwitchMoreMemberPackage的位置，向页面底部移动（移动到0）
                        currentBinding.llSwitchMoreMemberPackage.translationY =
                            (animatedHeight - targetHeight).toFloat()
                    }

                    animator.addListener(object : AnimatorListenerAdapter() {
                        // Clearing clipBounds at the end lets the list draw in full, so later size
                        // changes are not clipped; the label then switches to collapse.
                        override fun onAnimationEnd(animation: Animator) {
                            // 动画结束后清除clipBounds，恢复正常状态
                            currentBinding.rvMemberPackage2.clipBounds = null

                            // 恢复llSwitchMoreMemberPackage的位置
                            currentBinding.llSwitchMoreMemberPackage.translationY = 0f
                            currentBinding.tvSwitchMoreTips.text = "收起"

                        }
                    })

                    animator.start()
                }

                // 图标旋转动画
                currentBinding.ivSwitchMoreMemberPackage.animate()
                    .rotation(180f)
                    .setDuration(300)
                    .start()

            } else {

                // Before collapsing, if the hidden list has a selection, the primary list's first
                // item is selected. buyMember prefers the primary list whenever its
                // lastSelectedPos is non-negative.
                if (memberPackages2Adapter.lastSelectedPos >= 0) {
                    memberPackagesAdapter.updateSelectedPos(0)
                }

                // 收缩动画：使用clipBounds实现从底部到顶部的收缩效果
                currentBinding.rvMemberPackage2.post {
                    val targetHeight = currentBinding.rvMemberPackage2.height
                    if (targetHeight <= 0) {
                        // 如果高度已经为0或负数，直接设置为隐藏
                        currentBinding.rvMemberPackage2.visibility = View.GONE
                        return@post
                    }

                    // 使用ValueAnimator实现更平滑的动画
                    val animator = ValueAnimator.ofInt(targetHeight, 1)
                    animator.duration = 300

                    animator.addUpdateListener { animation ->
                        val animatedHeight = animation.animatedValue as Int

                        // 更新clipBounds实现逐渐收起
                        currentBinding.rvMemberPackage2.clipBounds = android.graphics.Rect(
                            0,
                            0,
                            currentBinding.rvMemberPackage2.width,
                            animatedHeight
                        )

                        // 更新llSwitchMoreMemberPackage的位置，向页面顶部移动
                        currentBinding.llSwitchMoreMemberPackage.translationY =
                            (animatedHeight - targetHeight).toFloat()
                    }

                    animator.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            // 动画结束后清除clipBounds并设置为隐藏
                            currentBinding.rvMemberPackage2.clipBounds = null
                            currentBinding.rvMemberPackage2.visibility = View.GONE

                            // 恢复llSwitchMoreMemberPackage的位置
                            currentBinding.llSwitchMoreMemberPackage.translationY = 0f
                            currentBinding.tvSwitchMoreTips.text = "查看所有会员"
                        }
                    })

                    animator.start()
                }

                // 图标旋转动画
                currentBinding.ivSwitchMoreMemberPackage.animate()
                    .rotation(0f)
                    .setDuration(300)
                    .start()
            }
        }
    }

    /**
     * 订阅数据变化
     */
    fun subData() {
        // 订阅用户信息变化
        viewModel.userCenterInfo.observe(viewLifecycleOwner) { userInfo ->
            updateUserMemberShow(userInfo!!)
        }

        // 订阅会员特权列表
        viewModel.memberPrivilegeList.observe(viewLifecycleOwner) { privileges ->
            val currentBinding = binding
            // 创建会员特权适配器
            currentBinding.rvMemberPrivileges.layoutManager =
                StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
            // Each emission builds a new 3-column staggered grid and a new adapter instead of
            // updating the existing one.
            val privilegeAdapter = MemberPrivilegesAdapter().apply {
                submitList(privileges)
            }
            currentBinding.rvMemberPrivileges.adapter = privilegeAdapter
        }

        // 订阅企业会员特权列表
        viewModel.enterprisePrivilegeList.observe(viewLifecycleOwner) { privileges ->
            val currentBinding = binding
            // 创建会员特权适配器
            currentBinding.rvEnterprisePrivileges.layoutManager =
                StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
            // Enterprise privileges follow the same rebuild-per-emission pattern in their own
            // RecyclerView.
            val privilegeAdapter = MemberPrivilegesAdapter().apply {
                submitList(privileges)
            }
            currentBinding.rvEnterprisePrivileges.adapter = privilegeAdapter
        }

        // 订阅会员套餐列表
        viewModel.memberPackageList.observe(viewLifecycleOwner) { packages ->
            UserAccountManager.getUserCenterInfo()?.let { userInfo ->
                if (packages.isEmpty()) {
                    // Runs only while user info is cached. An empty list hides the primary list,
                    // the secondary container, the open button and the agreement row, then stops
                    // and leaves earlier adapter contents in place.
                    binding.rvMemberPackage.gone()
                    binding.llMemberPackage2.gone()
                    binding.tvOpenMember.gone()
                    binding.llMemberAgreement.gone()
                    return@observe
                } else {
                    binding.rvMemberPackage.visible()
                    binding.tvOpenMember.visible()
                    binding.llMemberAgreement.visible()
                }

                // 将packages按isSubscription区分：0为非订阅套餐，1为订阅套餐
                val memberPackages = packages.filter { it.isSubscription == 0 }
                val memberPackages2 = packages.filter { it.isSubscription == 1 }

                // Example: [A(0), B(1), C(1)] puts B and C in the primary list with the upgrade
                // label and A in the secondary list. [A(0), D(0)] keeps both in the primary list
                // with the open-now label.
                if (memberPackages.isNotEmpty() && memberPackages2.isNotEmpty()) {
                    memberPackagesAdapter.submitList(memberPackages2)
                    binding.tvOpenMember.text = "升级订阅"
                    setMemberPackage2Data(memberPackages)
                } else {
                    // Single-list case: the secondary list is emptied and hidden. The label
                    // follows the first package, then each newly picked one.
                    memberPackages2Adapter.clear()
                    binding.llMemberPackage2.gone()
                    memberPackagesAdapter.submitList(packages)
                    val currentBinding = binding
                    currentBinding.tvOpenMember.text = if (packages[0].isSubscription == 1) {
                        "升级订阅"
                    } else {
                        "立即开通"
                    }
                    // Replaces the mutual-exclusion callback from any earlier emission.
                    // selectedPos indexes the same packages list the adapter was given.
                    memberPackagesAdapter.onSelectedChanged = { selectedPos ->
                        if (selectedPos >= 0) {
                            currentBinding.tvOpenMember.text =
                                if (packages[selectedPos].isSubscription == 1) {
                                    "升级订阅"
                                } else {
                                    "立即开通"
                                }
                        }
                    }
                }

                // Preselects the package whose id equals defaultPackageId converted to Int. It
                // searches the list actually shown in the primary adapter, so the index lines up;
                // only the first match counts, and no match leaves the selection unchanged.
                viewModel.defaultPackageId?.let {
                    val shownPackages =
                        if (memberPackages.isNotEmpty() && memberPackages2.isNotEmpty()) memberPackages2 else packages
                    for ((index, pkg) in shownPackages.withIndex()) {
                        if (pkg.id == it.toInt()) {
                            memberPackagesAdapter.updateSelectedPos(index)
                            break
                        }
                    }
                }
            }
        }

        // 订阅企业会员套餐列表
        viewModel.enterpriseMemberPackageList.observe(viewLifecycleOwner) { enterprisePackages ->
            enterprisePackagesAdapter.submitList(enterprisePackages)
            // 选中默认套餐
            viewModel.defaultPackageId?.let {
                // Searches the LiveData's current value, treated as empty when null, and
                // preselects the first enterprise package whose id matches the default id.
                for ((index, pkg) in viewModel.enterpriseMemberPackageList.value.orEmpty().withIndex()) {
                    if (pkg.id == it.toInt()) {
                        enterprisePackagesAdapter.updateSelectedPos(index)
                        break
                    }
                }
            }
        }
    }

    /**
     * 更新用户会员信息展示
     */
    fun updateUserMemberShow(userInfo: UserCenterInfo) {
        // Sets the badge, the tip text and the open-member row's click handler from the given user
        // info; runs on every userCenterInfo emission.
        val currentBinding = binding
        // 设置会员类型标签
        if (userInfo.isMember) {
            // 是会员

            if (userInfo.memberStatus == "effective") {
                // An effective member gets a visible badge: levels 1 and 2 share the diamond VIP
                // badge, 3 gets the crown SVIP badge and 4 the enterprise badge, each with the end
                // time in the tip. Any other level keeps whatever image the badge already had.
                currentBinding.ivUserMemberType.visible()
                when (userInfo.memberLevelType?.toInt()) {
                    1 -> {   // VIP
                        currentBinding.ivUserMemberType.setImageResource(R.drawable.ic_tag_diamond)
                        currentBinding.tvMemberTips.text = "VIP有效时间至${userInfo.memberEndTime}"
                    }

                    2 -> {   // VIP
                        currentBinding.ivUserMemberType.setImageResource(R.drawable.ic_tag_diamond)
                        currentBinding.tvMemberTips.text = "VIP有效时间至${userInfo.memberEndTime}"
                    }

                    3 -> {   // SVIP
                        currentBinding.ivUserMemberType.setImageResource(R.drawable.ic_tag_crown)
                        currentBinding.tvMemberTips.text = "SVIP有效时间至${userInfo.memberEndTime}"
                    }

                    4 -> {   // 企业会员
                        currentBinding.ivUserMemberType.setImageResource(R.drawable.ic_tag_diamond2)
                        currentBinding.tvMemberTips.text = "企业账号到期时间至${userInfo.memberEndTime}"
                    }
                }

            } else {
                // 会员未生效，显示开通入口
                currentBinding.ivUserMemberType.invisible()
                // A member who is not effective gets no badge (INVISIBLE keeps its space) and an
                // open row. Enterprise accounts always buy enterprise packages from that row.
                currentBinding.llOpenMember.visible()
                when (userInfo.memberLevelType?.toInt()) {
                    4 -> {   // 企业账号
                        currentBinding.tvMemberTips.text = "开通企业会员 畅享海量会员权益"
                        // 开通会员
                        currentBinding.llOpenMember.clickNoRepeat {
                            buyMember(true)
                        }
                    }

                    else -> {   // 其他账号
                        currentBinding.tvMemberTips.text = "开通会员 畅享海量会员权益"
                        // 开通会员
                        currentBinding.llOpenMember.clickNoRepeat {
                            // Other accounts buy according to the selected tab; with no tabs
                            // (position -1) the tap does nothing.
                            if (currentBinding.tabMemberCategory.selectedTabPosition == 0) {
                                buyMember(false)
                            } else if (currentBinding.tabMemberCategory.selectedTabPosition == 1) {
                                buyMember(true)
                            }
                        }
                    }
                }
            }
        } else {
            // 是普通用户
            currentBinding.tvMemberTips.text = "开通会员 畅享海量会员权益"
            // A non-member gets the same open-row behavior as a non-enterprise member who is not
            // effective.
            currentBinding.ivUserMemberType.invisible()
            currentBinding.llOpenMember.visible()

            // 开通会员
            currentBinding.llOpenMember.clickNoRepeat {
                if (currentBinding.tabMemberCategory.selectedTabPosition == 0) {
                    buyMember(false)
                } else if (currentBinding.tabMemberCategory.selectedTabPosition == 1) {
                    buyMember(true)
                }
            }
        }
    }
}
