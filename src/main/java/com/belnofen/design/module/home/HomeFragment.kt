/*
 * Builds the app's main screen: a ViewPager2 whose pages change only through a custom bottom
 * TabLayout, with the last two tabs blocked until the user is logged in. onViewCreated must call
 * initView before changeTabSelection, because that method checks the index against the adapter's
 * item count and returns early while no adapter is set. subData then runs a chain of startup
 * dialogs: login rewards, then version update, then ads. Each step is started by a view-model call
 * or by checkShowDialogStep. Memory events from FairMemoryManager clear image caches and are
 * passed on to the child pages held by tabAdapter. Event-bus topics switch tabs or close the
 * rewards popup.
 */
package com.belnofen.design.module.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import com.belnofen.design.R
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.common.constant.BusinessConstant
import com.belnofen.design.databinding.FragmentHomeBinding
import com.belnofen.design.deps.service.model.response.Advertise
import com.belnofen.design.deps.service.model.response.AppVersionInfo
import com.belnofen.design.deps.service.model.response.GlobalSettings
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.base.ui.components.IconTextLayout
import com.belnofen.design.infra.base.ui.components.TITabLayoutMediator
import com.belnofen.design.infra.common.memory.AppMemoryInfo
import com.belnofen.design.infra.common.memory.FairMemoryListener
import com.belnofen.design.infra.common.memory.FairMemoryManager
import com.belnofen.design.infra.common.memory.MemoryEventType
import com.belnofen.design.infra.common.utils.DatetimeUtil
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.event.bus.EventObtain
import com.belnofen.design.infra.glide.ImageLoadUtil
import com.belnofen.design.infra.log.TILog
import com.belnofen.design.infra.storage.sp.AppSp
import com.belnofen.design.module.asset.UserAssetsTabFragment
import com.belnofen.design.module.inspiration.InspirationTabFragment
import com.belnofen.design.module.user.account.login.DefaultLoginActivity
import com.belnofen.design.module.user.center.PersonalCenterFragment
import com.belnofen.design.module.user.info.member.MemberCenterActivity
import com.belnofen.design.ui.dialog.AdPopup
import com.belnofen.design.ui.dialog.LoginReceiveRewardsPopup
import com.belnofen.design.ui.dialog.UpdateVersionPopup
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 首页
 */
class HomeFragment : TIBaseVBFragment<FragmentHomeBinding>(), FairMemoryListener {

    /**
     * Argument keys. EXTRA_TAB_INDEX is read in onViewCreated and falls back to page 1 when it is
     * missing.
     */
    companion object {
        const val EXTRA_TAB_INDEX = "extra_tab_index"
        const val SECOND_TAB_NAME = "second_tab_name"
        const val SECOND_TAB_INDEX = "second_tab_index"
    }

    /**
     * Holds the rewards popup so that a LOGIN_SUCCESSFUL event can close it and onDestroyView can
     * dismiss it and drop the reference. It is set each time showLoginRewardsDialog runs.
     */
    var rewardsPopup: LoginReceiveRewardsPopup?=null

    //=============================================================
    private val tabAdapter by lazy {
        // Created on first access and shared by several callers: vpMain gets its pages from it,
        // the second-level tab switches look up pages by position, and the memory relays walk its
        // fragments.
        HomeTabAdapter(this)
    }

    /**
     * 代码中更改Tab选择
     * @param index 要选择的Tab索引
     * @param tagIndex 标签页的二级Tab索引（可选）
     */
    fun changeTabSelection(index: Int, tagIndex: Int? = null) {
        // The upper bound is the adapter's item count, or 0 when no adapter is set, so every call
        // made before initView returns here. With 4 pages, index 4 or -1 is ignored.
        if (index < 0 || index >= (binding.vpMain.adapter?.itemCount ?: 0)) return

        // Runs in the fragment's lifecycleScope, so the work is dropped once the fragment is
        // destroyed.
        lifecycleScope.launch {
            // 先切换到指定Tab
            if (binding.tabMain.selectedTabPosition != index) {
                // Matches the shouldInterceptSelect rule. With tabCount 4, indices 2 and 3 open
                // the login screen when logged out. The return also skips the second-level switch
                // below.
                if (index>= binding.tabMain.tabCount-2&&!UserAccountManager.isLogin()){
                    //跳转登陆
                    DefaultLoginActivity.start(requireContext())
                    return@launch
                }
                // Passing false jumps straight to the page, matching the mediator's smoothScroll =
                // false.
                binding.vpMain.setCurrentItem(index, false) // 直接切换，不带动画
            }

            // 如果有二级Tab索引，尝试切换二级Tab
            if (tagIndex != null && tagIndex >= 0) {
                // 根据不同的主Tab来切换对应的二级Tab
                when (index) {
                    0 -> { // 首页的二级Tab切换
                        // A page that getFragment does not know yet (not built by createFragment,
                        // e.g. after a state restore) is skipped.
                        val inspirationFragment = tabAdapter.getFragment(0) as? InspirationTabFragment
                        // The safe cast plus safe call make this a no-op when page 0 is missing or
                        // is some other fragment type.
                        inspirationFragment?.changeTabSelection(tagIndex)
                    }

                    2 -> { // 资产页面的二级Tab切换
                        // Same lookup for page 2. It runs only if the login gate above let the
                        // switch happen, or if page 2 was already selected.
                        val userAssetsTabFragment = tabAdapter.getFragment(2) as? UserAssetsTabFragment
                        userAssetsTabFragment?.changeTabSelection(tagIndex)
                    }

                }
            }
        }
    }

    /**
     * 代码中更改Tab选择
     * @param index 要选择的Tab索引
     * @param secondTabName 二级Tab名称（可选）
     */
    fun changeTabSelectionByName(index: Int, secondTabName: String? = null) {
        // Same bounds guard and login gate as changeTabSelection. Only the second-level lookup
        // differs: it goes by name, and only page 0 handles a name.
        if (index < 0 || index >= (binding.vpMain.adapter?.itemCount ?: 0)) return

        lifecycleScope.launch {
            // 先切换到指定Tab
            if (binding.tabMain.selectedTabPosition != index) {
                if (index>= binding.tabMain.tabCount-2&&!UserAccountManager.isLogin()){
                    //跳转登陆
                    DefaultLoginActivity.start(requireContext())
                    return@launch
                }
                binding.vpMain.setCurrentItem(index, false) // 直接切换，不带动画
            }

            // 如果有二级Tab名称，尝试按名称切换二级Tab
            if (!secondTabName.isNullOrEmpty()) {
                // 根据不同的主Tab来切换对应的二级Tab
                when (index) {
                    0 -> { // 首页的二级Tab切换
                        val inspirationFragment = tabAdapter.getFragment(0) as? InspirationTabFragment
                        inspirationFragment?.changeTabSelection(secondTabName)
                    }
                }
            }
        }
    }


    //==========自定义TAB======================

    private fun getViewAt(tabIndex: Int): View? {
        // Inflated with a null parent, so the root's layout params are not applied until the
        // TabLayout adds the view as the tab's custom view.
        val tv = LayoutInflater.from(context).inflate(R.layout.item_main_tab, null)
        val textView = tv.findViewById<IconTextLayout>(R.id.itv_tab_main)!!
        // Index 4 reuses the creation icons and label from index 1. Any index outside 0..4 keeps
        // whatever the layout sets by default.
        when (tabIndex) {
            0 -> {
                textView.setImgRes(R.drawable.ic_tab_home, R.drawable.ic_tab_home_selected)
                textView.setText(this@HomeFragment.getString(R.string.tab_inspiration))
            }

            1 -> {
                textView.setImgRes(
                    R.drawable.ic_tab_generate,
                    R.drawable.ic_tab_generate_selected
                )
                textView.setText(this@HomeFragment.getString(R.string.tab_creation))
            }

            2 -> {
                textView.setImgRes(R.drawable.ic_tab_asset, R.drawable.ic_tab_asset_selected)
                textView.setText(this@HomeFragment.getString(R.string.tab_asset))
            }

            3 -> {
                textView.setImgRes(R.drawable.ic_tab_profile, R.drawable.ic_tab_profile_selected)
                textView.setText(this@HomeFragment.getString(R.string.tab_user))
            }

            4 -> {
                textView.setImgRes(
                    R.drawable.ic_tab_generate,
                    R.drawable.ic_tab_generate_selected
                )
                textView.setText(this@HomeFragment.getString(R.string.tab_creation))
            }
        }
        // Only tab 0 starts in the highlighted color and selected state. The selection listener in
        // initView repaints tabs after that.
        textView.setLayoutColorResource(if (tabIndex == 0) R.color.color_FF7E00 else R.color.color_B4B4B4)
        textView.setSelectedState(tabIndex == 0)
        textView.setShowMode(1)
        return tv
    }

    //=====公平内存管理======================================================================================

    /**
     * 处理内存压力
     */
    private fun handleMemoryPressure(memoryInfo: AppMemoryInfo) {
        // The image memory cache is cleared only while the fragment is attached to an activity,
        // but the child pages are notified either way.
        val context = activity
        if (context != null) {
            TILog.d("FairMemory", "Releasing non-essential resources")

            // 1. 清理图片缓存
            ImageLoadUtil.clearMemory(context)
        }

        // 2. 通知子组件
        notifyChildFragmentsMemoryPressure(memoryInfo)

    }

    /**
     * 处理关键内存事件
     */
    private fun handleCriticalMemoryEvent(memoryInfo: AppMemoryInfo) {
        // The critical path clears the same image cache as the pressure path, but passes
        // FORCE_RELEASE to the child pages instead.
        val context = activity
        if (context != null) {
            TILog.w("FairMemory", "Emergency release all resources")

            // 1. 清理图片缓存
            ImageLoadUtil.clearMemory(context)
        }

        // 2. 通知子组件
        notifyChildFragmentsCriticalEvent(memoryInfo)

    }

    /**
     * 通知子组件内存压力
     */
    private fun notifyChildFragmentsMemoryPressure(memoryInfo: AppMemoryInfo) {
        // 通知ViewPager2中的所有子Fragment
        tabAdapter.fragments.forEach { (_, fragment) ->
            (fragment as? FairMemoryListener)?.onMemoryEvent(MemoryEventType.TRIM_PHYSICAL, memoryInfo, 0, "Parent notification")
        }
    }

    /**
     * 通知子组件关键事件
     */
    private fun notifyChildFragmentsCriticalEvent(memoryInfo: AppMemoryInfo) {
        // Covers only the fragments recorded in tabAdapter.fragments, so a page that was never
        // created gets nothing.
        tabAdapter.fragments.forEach { (_, fragment) ->
            (fragment as? FairMemoryListener)?.onMemoryEvent(MemoryEventType.FORCE_RELEASE, memoryInfo, 0, "Parent critical notification")
        }
    }

    /**
     * The suppression covers the String.format call below, which uses the default locale. For
     * example, usageRatio 0.8567 prints as 85.7.
     */
    @SuppressLint("DefaultLocale")
    override fun onMemoryEvent(
        eventType: MemoryEventType,
        memoryInfo: AppMemoryInfo,
        trimLevel: Int,
        reason: String
    ) {
        // Any event type not listed here is ignored.
        when (eventType) {
            MemoryEventType.TRIM_PHYSICAL -> {
                TILog.w("FairMemory", "⚠️ Physical memory warning: $reason")
                TILog.w(
                    "FairMemory",
                    "   Used: ${memoryInfo.usedMemoryMB}MB, PSS: ${memoryInfo.totalPssMB}MB"
                )
                handleMemoryPressure(memoryInfo)
            }

            MemoryEventType.TRIM_JAVA_HEAP -> {
                TILog.w("FairMemory", "⚠️ Java heap warning: $reason")
                TILog.w(
                    "FairMemory",
                    "   Heap: ${memoryInfo.usedMemoryMB}MB / ${memoryInfo.maxMemoryMB}MB"
                )
                TILog.w("FairMemory", "   Ratio: ${"%.1f".format(memoryInfo.usageRatio * 100)}%")
                handleMemoryPressure(memoryInfo)
            }

            MemoryEventType.KILL -> {
                TILog.e("FairMemory", "🔴 Kill notification: $reason")
                TILog.e("FairMemory", "   Used: ${memoryInfo.usedMemoryMB}MB")
                handleCriticalMemoryEvent(memoryInfo)
            }

            MemoryEventType.FORCE_RELEASE -> {
                TILog.w("FairMemory", "🔴 Force release notification")
                handleCriticalMemoryEvent(memoryInfo)
            }

            else -> {

            }
        }

    }

    /**
     * 初始化公平内存监听
     */
    private fun initFairMemoryListener() {
        // Registration is wrapped so that a failure only logs and screen setup carries on.
        // onDestroyView removes the listener without a try.
        try {
            FairMemoryManager.getInstance().addMemoryListener(this)
            TILog.d("FairMemory", "✅ FairMemoryListener registered")
        } catch (e: Exception) {
            TILog.e("FairMemory", "❌ Failed to register FairMemoryListener: ${e.message}")
        }
    }

    //=============================================================
    /**
     * 初始化ui
     */
    @SuppressLint("SetTextI18n")
    private fun initView() {

        binding.apply {
            // 设置 blurView 的高度为 50dp 加上底部导航栏的高度
            val initialPaddingBottom = blurView.paddingBottom
            // The bottom padding is computed from the padding captured once before the listener,
            // so repeated inset dispatches do not stack. With an initial padding of 0 and a 48px
            // bar, every dispatch sets 48, never 96.
            ViewCompat.setOnApplyWindowInsetsListener(blurView) { view, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

                // 为 blurView 自身设置底部内边距
                // 将底部内边距加上导航栏高度，确保内容不会被导航栏覆盖
                view.setPadding(
                    view.paddingLeft, // left
                    view.paddingTop, // top
                    view.paddingRight, // right
                    initialPaddingBottom + systemBars.bottom // bottom
                )

                TILog.d("SystemBars:----------systemBars.bottom>>${systemBars.bottom}")
                // Despite its name, this is the blurView's layout params. Its height becomes 50dp
                // plus the bottom system-bar inset.
                val leftTabAdapter = blurView.layoutParams
                leftTabAdapter.height = dp2px(50)+systemBars.bottom
                // Only a positive inset is stored, so a later dispatch with a zero bottom leaves
                // the previously stored navigationBarHeight unchanged.
                if (systemBars.bottom > 0) {
                    BusinessConstant.navigationBarHeight = systemBars.bottom
                }

                // 返回原始的 insets，不消耗它，以便子视图也能收到
                insets
            }

            //viewpager
            this.vpMain.adapter = tabAdapter
            // Keeps up to three pages on each side of the current one alive, so their fragments
            // stay reachable through tabAdapter.
            this.vpMain.offscreenPageLimit = 3
            // Swiping is turned off, so pages change only through the tabs or setCurrentItem.
            this.vpMain.isUserInputEnabled = false

            //init tab
            TITabLayoutMediator(
                this.tabMain,
                this.vpMain,
                autoRefresh = false,
                smoothScroll = false
            ) { tab: TabLayout.Tab, position: Int ->
                tab.customView = getViewAt(position)
            }.attach()
            // 设置拦截器
            this.tabMain.shouldInterceptSelect = { position ->
                // 未登录时拦截最后两个 Tab 的选择
                position >= this.tabMain.tabCount - 2 &&
                        !UserAccountManager.isLogin()
            }
            // Repaints tabs and then decides on post-selection dialogs. An ad on the new tab takes
            // priority over the member-expiry reminder.
            this.tabMain.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // The icon and text are restyled only when the tab's custom view root is a
                    // ConstraintLayout. Otherwise the visual state is left as it is.
                    val customView = tab.customView
                    if (customView is ConstraintLayout) {
                        val tv = customView.findViewById<IconTextLayout>(R.id.itv_tab_main)!!
                        tv.setLayoutColorResource(R.color.color_FF7E00)
                        tv.setSelectedState(true)
                    }
                    // 检查是否有广告需要显示
                    val adShowed = checkAdShow()
                    
                    // 如果没有广告显示，则检查会员过期提醒
                    if (!adShowed) {
                        // 获取当前选中的Tab对应的Fragment
                        val fragment = tabAdapter.getFragment(this@apply.tabMain.selectedTabPosition)
                        // The member-expiry reminder runs only when the newly selected page is the
                        // personal center and no ad was shown.
                        if (fragment is PersonalCenterFragment) {
                            // 调用公共方法来处理会员过期提醒
                            fragment.checkMemberExpirationReminder()
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    val customView2 = tab.customView
                    if (customView2 is ConstraintLayout) {
                        val tv2 = customView2.findViewById<IconTextLayout>(R.id.itv_tab_main)!!
                        tv2.setLayoutColorResource(R.color.color_B4B4B4)
                        tv2.setSelectedState(false)
                    }

                }

                override fun onTabReselected(tab: TabLayout.Tab) {

                }
            })

            // 屏蔽每个Tab的长按事件
            for (i in 0 until this.tabMain.tabCount) {
                // This runs after the mediator's attach, so the tabs already exist here.
                val tab = this.tabMain.getTabAt(i)
                tab?.view?.let { tabView ->
                    tabView.background = null  // 移除背景
                    tabView.isLongClickable = false;
                    tabView.foreground = null;
                    tabView.setOnLongClickListener { true } // 拦截长按事件

                    // For the last two tabs, a logged-out click opens the login screen. When
                    // logged in, the click selects tab i by hand through its parent TabLayout.
                    if (i >= this.tabMain.tabCount - 2) {
                        // 设置点击事件
                        tabView.setOnClickListener {
                            if (!UserAccountManager.isLogin()) {
                                // 未登录，跳转登录
                                DefaultLoginActivity.start(requireContext())
                                return@setOnClickListener
                            }
                            // i is a fresh value on each loop pass, so every listener keeps its
                            // own tab position.
                            val index =
                                i // 当前Tab的位置
                            val newTab = this.tabMain.getTabAt(index)
                                ?: return@setOnClickListener

                            // 手动选择该Tab  
                            val tabLayout = newTab.parent
                                ?: throw IllegalArgumentException("Tab not attached to a TabLayout")
                            tabLayout.selectTab(newTab)

                        }
                    }
                }
            }
        }
    }

    /**
     *检查是否需要显示公告
     */
    private fun checkAdShow(): Boolean {
        // Returns false when no ad list has loaded yet. The caller then checks for the member
        // reminder instead.
        val adLists = viewModel.adLists.value ?: return false
        if (adLists.isNotEmpty()) {

            val list = ArrayList<Advertise>()
            adLists.forEach {
            TILog.d("ScenesJump -- checkAdShow  AdType>>${it.type}  selectedTabPosition>>${binding.tabMain.selectedTabPosition}")
                // An ad's type is compared with the selected tab position, so the type acts as a
                // tab index. For example, with tab 2 selected and passing ads of types [0, 2, 2],
                // only the first type-2 ad is shown.
                if (it.type == binding.tabMain.selectedTabPosition && viewModel.checkCanShow(it)) {
                    list.add(it)
                }
            }

            if (list.isNotEmpty()) {
                showAdDialog(list[0])
                return true
            } else {
                return false
            }
        } else {
            return false
        }
    }

    /**
     * 公告弹窗展示
     */
    private fun showAdDialog(title: Advertise) {
        // The popup is tied to the fragment's lifecycle, cannot be dragged or closed by an outside
        // touch, and blurs its background only when bgBlurry equals 1.
        val builder = XPopup.Builder()
        val popupInfo: PopupInfo = builder.popupInfo
        popupInfo.hostLifecycle = lifecycle
        builder.hasBlurBg(title.bgBlurry == 1)
        builder.isDestroyOnDismiss(true)
        popupInfo.enableDrag = false
        builder.hasShadowBg(false)
        popupInfo.isDismissOnTouchOutside = false
        popupInfo.navigationBarColor = ContextCompat.getColor(requireContext(), R.color.color_transparent)
        val popupView: BasePopupView = AdPopup(requireContext(), title)
        popupView.popupInfo = popupInfo
        popupView.show()
        // The display is recorded through updateShowAdRecords right after show().
        viewModel.updateShowAdRecords(title)
    }

    //监听数据
    /**
     * 订阅数据
     */
    private fun subData() {
        // Step 1 shows the rewards popup or moves on to the version check, step 2 shows the update
        // dialog, and step 3 shows an ad for the current tab.
        viewModel.checkShowDialogStep.observe(viewLifecycleOwner) { step ->
            TILog.d("checkShowDialogStep:----------$step")
            when (step) {
                1 -> {
                    //检测奖励弹窗
                    // 优先检查并显示奖励弹窗
                    val settings: GlobalSettings? = BusinessConstant.settings
                    // When the gift switch is off or no settings are loaded, the rewards step is
                    // skipped and the version check runs directly.
                    if (settings != null && settings.giftIntegralSwitch) {
                        // 员工或新会员（memberLevelType == 4）视为会员
                        val isMember = UserAccountManager.getUserCenterInfo()?.isStaff == true ||
                                UserAccountManager.getUserCenterInfo()?.memberLevelType == 4
                        // 已登录且今日已领取奖励
                        val hasReceivedToday = UserAccountManager.isLogin() &&
                                viewModel.hasReceiveTodayLoginIntegral.value == true
                        // Compares now with the time the rewards dialog was last shown, so the
                        // dialog appears at most once per day as DatetimeUtil.isSameDay defines a
                        // day.
                        val sameDay = DatetimeUtil.isSameDay(
                            System.currentTimeMillis(),
                            AppSp.showLoginRewardsDialogTime
                        )
                        // The popup is shown only for a non-member who has not claimed today and
                        // has not been shown it today. Any other case advances to the version
                        // check.
                        if (!isMember && !hasReceivedToday && !sameDay) {
                            showLoginRewardsDialog()
                        } else {
                            viewModel.checkNewVersion()
                        }
                    } else {
                        viewModel.checkNewVersion()
                    }
                }

                2 -> {
                    //检测更新弹窗
                    viewModel.versionInfo.value?.let { versionInfo ->
                        showUpdateDialog(versionInfo)
                    }
                }

                3 -> {
                    // 最后检查公告
                    val adLists = viewModel.adLists.value ?: return@observe
                    if (adLists.isNotEmpty()) {

                        val list = ArrayList<Advertise>()
                        adLists.forEach {
                        TILog.d("ScenesJump -- adLists  AdType>>${it.type}   currentItem>>${binding.tabMain.selectedTabPosition}")
                                if (it.type == binding.tabMain.selectedTabPosition && viewModel.checkCanShow(it)) {
                                list.add(it)
                            }
                        }

                        if (list.isNotEmpty()) {
                            showAdDialog(list[0])
                        }
                    }
                }
            }
        }
    }

    /**
     * 显示登录奖励弹窗
     */
    private fun showLoginRewardsDialog(): Boolean {
         // The popup object is built right away, so rewardsPopup is non-null from this point, even
         // though showing it is delayed below.
         rewardsPopup = LoginReceiveRewardsPopup(requireContext(),
             claim = { isForceLogin ->
                if (isForceLogin) {
                    // 需要登录
                    activity?.let { safeActivity ->
                        DefaultLoginActivity.start(safeActivity)
                    }
                } else {
                    // 已登录，领取奖励
                    viewModel.receiveLoginIntegral()
                }
            },
            goMember = {
                // 已登录时跳转到会员中心，否则跳转登录
                activity?.let { safeActivity ->
                    if (UserAccountManager.isLogin()) {
                        MemberCenterActivity.start(safeActivity)
                        // When logged in, choosing the member center also moves the dialog chain
                        // on to the version check.
                        viewModel.checkNewVersion()
                    } else {
                        DefaultLoginActivity.start(safeActivity)
                    }
                }
            }
        )
        // Scoped to viewLifecycleOwner, so the delayed show is cancelled if the view is destroyed
        // during the 500 ms wait.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(500)
            val builder = XPopup.Builder()
            val popupInfo: PopupInfo = builder.popupInfo
            popupInfo.hostLifecycle = lifecycle
            builder.hasBlurBg(true)
            builder.isDestroyOnDismiss(true)
            popupInfo.enableDrag = false
            builder.hasShadowBg(false)
            popupInfo.isDismissOnTouchOutside = false
            popupInfo.navigationBarColor = ContextCompat.getColor(requireContext(), R.color.color_transparent)
            // Relies on rewardsPopup still holding the instance built above when the delay ends.
            val popupView: BasePopupView = rewardsPopup!!
            popupView.popupInfo = popupInfo
            popupView.show()
            // Stores the time the popup was shown, which the sameDay check in subData reads.
            AppSp.showLoginRewardsDialogTime = System.currentTimeMillis()
        }
        // Returns true in every case.
        return true
    }

    /**
     * 显示更新弹窗
     */
    private fun showUpdateDialog(versionInfo: AppVersionInfo) {
        // Unlike the other popups, this one is tied to the activity's lifecycle, and neither the
        // back key nor an outside touch can dismiss it.
        this.activity?.let { act ->
            val builder = XPopup.Builder()
            val popupInfo: PopupInfo = builder.popupInfo
            popupInfo.hostLifecycle = act.lifecycle
            builder.hasBlurBg(true)
            builder.isDestroyOnDismiss(true)
            popupInfo.enableDrag = false
            builder.hasShadowBg(true)
            popupInfo.isDismissOnTouchOutside = false
            popupInfo.isDismissOnBackPressed = false
            popupInfo.navigationBarColor = ContextCompat.getColor(requireContext(), R.color.color_transparent)
            val popupView: BasePopupView = UpdateVersionPopup.create(
                requireContext(),
                versionInfo,
                true
            ) { success ->
                // 版本更新完成后的回调
                if (success) {
                    // Only a successful update leads on to loading the ad configuration.
                    viewModel.getAdListConfig()
                }
            }
            popupView.popupInfo = popupInfo
            popupView.show()
            // Stores the shown version code in AppSp once show() has been called.
            AppSp.lastShowUpdateVersionCode = versionInfo.versionCode
        }
    }

    /**
     * Each event name handled here must also be listed in topics(), or it will not be delivered.
     */
    override fun onEvent(event: EventObtain) {
        super.onEvent(event)
        when(event.name) {
            "LOGIN_OUT" -> {
                //登出时手动切换到首页
                changeTabSelection(0)
            }
            "LOGIN_SUCCESSFUL" -> {
                //登录成功时手动关闭签到领取奖励弹窗
                if (rewardsPopup?.isShow==true){
                    rewardsPopup?.dismiss()
                }
            }
            "MAIN_TAB_SELECTED_INDEX"->{
                // A value that is not an Int ends handling, and only indices 0..2 are accepted.
                // Index 2 is still subject to the login gate in changeTabSelection.
                val index = event.value as? Int ?: return
                if (index in 0..2) {
                    changeTabSelection(index)
                }
            }
        }
    }

    /**
     * Unregisters from FairMemoryManager and dismisses and drops the rewards popup before the base
     * class tears the view down.
     */
    override fun onDestroyView() {
        // 移除内存监听器
        FairMemoryManager.getInstance().removeMemoryListener(this)
        rewardsPopup?.dismiss()
        rewardsPopup = null

        super.onDestroyView()
    }

    override fun topics(): Array<String> {
        // Extends the base class's topic list rather than replacing it.
        val topics = super.topics().toMutableList()
        topics.add("MAIN_TAB_SELECTED_INDEX")
        topics.add("LOGIN_OUT")
        topics.add("LOGIN_SUCCESSFUL")
        return topics.toTypedArray()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 设置沉浸式状态栏
        statusBarTransparent()
        // Falls back to page 1 when arguments are missing or lack the key.
        val index = arguments?.getInt(EXTRA_TAB_INDEX, 1) ?: 1
        // 初始化公平内存监听器
        initFairMemoryListener()
        // initView must set the adapter before changeTabSelection runs, or the bounds check
        // returns early. A starting index on a logged-out gated tab opens the login screen
        // instead.
        initView()
        changeTabSelection(index)
        subData()
    }

    /**
     * Makes the status and navigation bars transparent with light icons, and draws the fragment's
     * content full screen behind them.
     */
    fun statusBarTransparent() {
        if (activity == null) return
        val bar = ImmersionBar.with(this)
        bar.statusBarColor(R.color.color_transparent)
        bar.statusBarDarkFont(false)
        bar.barParams.fullScreen = true
        bar.navigationBarDarkIcon(false)
        bar.navigationBarColor(R.color.color_transparent)
        bar.init()
    }

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentHomeBinding {
        // Inflates with the fragment's own layoutInflater, not the inflater passed in.
        return FragmentHomeBinding.inflate(layoutInflater, parent, false)
    }

    /**
     * The view model is scoped to this fragment, so it is shared by the observers in subData and
     * the ad checks.
     */
    override val viewModel: HomeViewModel by viewModels()
}
