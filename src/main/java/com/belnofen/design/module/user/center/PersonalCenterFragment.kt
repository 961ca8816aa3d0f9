/*
 * Renders the personal centre header and routes its taps. onResume and each subscribed account
 * event call refreshCenter. When logged in, it fetches the centre info, the current honor level
 * and the unread count in turn. Stored centre info returns through UPDATE_USER_INFO to
 * onUserInfoChanged, and a logged-out user gets the placeholder header from refreshLoginState.
 * Most taps go through runLoggedIn, which sends logged-out users to login. A ViewPager2 holds
 * three child fragments for published, collected and liked works, with tabs kept in sync.
 */
package com.belnofen.design.module.user.center

import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.lxj.xpopup.XPopup
import com.belnofen.design.R
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.databinding.FragmentPersonalCenterBinding
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.model.response.HonorLevel
import com.belnofen.design.deps.service.model.response.MessageUnreadCount
import com.belnofen.design.deps.service.model.response.UserCenterInfo
import com.belnofen.design.deps.service.repository.RepositoryFactory
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.base.ui.TIBaseViewModel
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.kts.gone
import com.belnofen.design.infra.common.kts.toJson
import com.belnofen.design.infra.common.kts.visible
import com.belnofen.design.infra.common.kts.visibleOrGone
import com.belnofen.design.infra.event.bus.EventObtain
import com.belnofen.design.infra.glide.ImageLoadUtil
import com.belnofen.design.infra.storage.sp.AppSp
import com.belnofen.design.module.settings.SettingsActivity
import com.belnofen.design.module.user.account.login.DefaultLoginActivity
import com.belnofen.design.module.user.account.profile.PersonalProfileActivity
import com.belnofen.design.module.user.center.collect.CollectWorksFragment
import com.belnofen.design.module.user.center.like.LikeWorksFragment
import com.belnofen.design.module.user.center.open.UserOpenWorksFragment
import com.belnofen.design.module.user.home.UserHomePageActivity
import com.belnofen.design.module.user.info.honor.level.HonorLevelsActivity
import com.belnofen.design.module.user.info.member.MemberCenterActivity
import com.belnofen.design.module.user.info.member.order.MemberOrdersActivity
import com.belnofen.design.module.user.info.points.usage_record.PointsUsageRecordsActivity
import com.belnofen.design.module.user.msg.SiteMessagesActivity
import com.belnofen.design.module.user.operation.invite.InviteFriendsForRewardsActivity
import com.belnofen.design.module.user.social.fans.UserFansActivity
import com.belnofen.design.module.user.social.follow.UserFollowActivity
import com.belnofen.design.ui.dialog.LikeAndCollectCountPopup
import com.belnofen.design.util.NotificationHelper
import kotlinx.coroutines.launch
import kotlin.math.absoluteValue

/**
 * The "Me" tab (home tab 3): profile header, member status, points, honor level, messages,
 * entrances (orders, points, profile), fans and follows, and the user's published, collected and
 * liked works.
 */
class PersonalCenterFragment : TIBaseVBFragment<FragmentPersonalCenterBinding>() {

    /**
     * A plain base view model; this screen calls the repositories directly and keeps no state in
     * it.
     */
    override val viewModel: TIBaseViewModel by viewModels()

    /**
     * Its size sets the pager page count, and its order must match the positions handled in
     * createFragment.
     */
    private val tabTitles = listOf("作品", "收藏", "点赞")

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPersonalCenterBinding =
        FragmentPersonalCenterBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarTransparent()
        initView()
        initListener()
    }

    /**
     * Refreshes on every return to the tab, so changes made on screens opened from here show up.
     */
    override fun onResume() {
        super.onResume()
        refreshCenter()
    }

    /**
     * Keeps the base topics and adds the account events; every one except UPDATE_USER_INFO
     * triggers a full refresh.
     */
    override fun topics(): Array<String> =
        super.topics() + arrayOf("LOGIN_SUCCESSFUL", "LOGIN_OUT", "SWITCH_ACCOUNT", "UPDATE_USER_INFO")

    override fun onEvent(event: EventObtain) {
        super.onEvent(event)
        // Events can arrive while the view is destroyed; binding and viewLifecycleOwner are only
        // usable while a view exists.
        if (view == null) return
        // An UPDATE_USER_INFO whose value is not a UserCenterInfo is dropped. Other names,
        // LOGIN_OUT included, rerun refreshCenter, which shows the logged-out header when no login
        // remains.
        when (event.name) {
            "UPDATE_USER_INFO" -> (event.value as? UserCenterInfo)?.let { onUserInfoChanged(it) }
            else -> refreshCenter()
        }
    }

    private fun initView() = binding.apply {
        ivBack.gone()
        val statusBarHeight = statusBarHeight()
        // The status bar is transparent, so the toolbar is pushed down and made taller by its
        // height. coerceAtLeast(0) turns the negative wrap_content or match_parent constants into
        // 0 first: a 100 px toolbar with a 60 px bar becomes 160, and wrap_content becomes 60.
        if (statusBarHeight > 0) {
            toolbar.setPadding(0, statusBarHeight, 0, 0)
            toolbar.layoutParams.height = toolbar.layoutParams.height.coerceAtLeast(0) + statusBarHeight
        }
        // Built on this fragment, so the pages live in its child fragment manager and follow its
        // lifecycle.
        vpInteractionWorks.adapter = object : FragmentStateAdapter(this@PersonalCenterFragment) {
            override fun getItemCount() = tabTitles.size
            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> UserOpenWorksFragment.newInstance()
                1 -> CollectWorksFragment.newInstance()
                else -> LikeWorksFragment.newInstance()
            }
        }
        // attach is what makes the tabs show titles and follow page swipes.
        TabLayoutMediator(tabInteractionWorks, vpInteractionWorks) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()
        addEntrance("我的订单") { onOrderClick() }
        addEntrance("积分明细") { onWalletClick() }
        addEntrance("编辑资料") { onEditProfileClick() }
    }

    /**
     * Padding is in raw pixels, not dp; entrances appear in the order they are added.
     */
    private fun addEntrance(title: String, action: () -> Unit) {
        val item = TextView(requireContext()).apply {
            text = title
            setPadding(24, 24, 24, 24)
            clickNoRepeat { action() }
        }
        binding.llEntrance.addView(item)
    }

    private fun initListener() = binding.apply {
        appBar.addOnOffsetChangedListener { bar, verticalOffset ->
            // The title shows once the header has mostly scrolled away.
            val collapsed = verticalOffset.absoluteValue >= bar.totalScrollRange / 2 && bar.totalScrollRange > 0
            // With totalScrollRange 400, offsets from -200 to -400 show the title and -199 hides
            // it; a range of 0 always hides it.
            tvTitleName.visibleOrGone(collapsed)
        }
        ivSettings.clickNoRepeat { onSettingsClick() }
        clSiteMessage.clickNoRepeat { onMessageClick() }
        rivUserAvatar.clickNoRepeat { onAvatarClick() }
        clUserName.clickNoRepeat { onAvatarClick() }
        clMemberStatus.clickNoRepeat { onVipClick() }
        tvMemberOption.clickNoRepeat { onMemberOptionClicked() }
        clHonorLevel.clickNoRepeat { openHonorDetails() }
        llFansCount.clickNoRepeat { openFansList() }
        llFollowCount.clickNoRepeat { openFollowList() }
        llIntegral.clickNoRepeat { onWalletClick() }
        clShareInvite.clickNoRepeat { runLoggedIn { InviteFriendsForRewardsActivity.start(it) } }
        // Needs cached centre info but no login check; the popup splits the header's combined
        // figure into like and collect counts.
        llLikeFavoriteCount.clickNoRepeat {
            UserAccountManager.getUserCenterInfo()?.let { info ->
                XPopup.Builder(requireContext())
                    .asCustom(LikeAndCollectCountPopup(requireContext(), info.ideaLikeCount, info.ideaCollectCount))
                    .show()
            }
        }
    }

    /** Runs [block] with the activity when logged in, otherwise opens the login page. */
    private fun runLoggedIn(block: (android.app.Activity) -> Unit) {
        // Does nothing when the fragment is not attached to an activity.
        val activity = activity ?: return
        if (UserAccountManager.isLogin()) block(activity) else DefaultLoginActivity.start(activity)
    }

    fun onSettingsClick() {
        // Settings is the only header action that opens without a login check.
        activity?.let { SettingsActivity.start(it) }
    }

    fun onMessageClick() = runLoggedIn { SiteMessagesActivity.start(it) }

    /**
     * With cached centre info the avatar opens the user's own home page by id; without it, the
     * profile editor opens instead.
     */
    fun onAvatarClick() = runLoggedIn { act ->
        UserAccountManager.getUserCenterInfo()?.let { UserHomePageActivity.start(act, it.id) }
            ?: PersonalProfileActivity.start(act)
    }

    fun onVipClick() = runLoggedIn { MemberCenterActivity.start(it) }

    fun onMemberOptionClicked() = runLoggedIn { MemberCenterActivity.start(it) }

    fun openHonorDetails() = runLoggedIn { HonorLevelsActivity.start(it) }

    fun openFansList() = runLoggedIn { UserFansActivity.start(it) }

    fun openFollowList() = runLoggedIn { UserFollowActivity.start(it) }

    fun onOrderClick() = runLoggedIn { MemberOrdersActivity.start(it) }

    /**
     * Passes the cached centre info as JSON, or null when none is cached.
     */
    fun onWalletClick() = runLoggedIn { act ->
        PointsUsageRecordsActivity.start(act, UserAccountManager.getUserCenterInfo()?.toJson())
    }

    fun onEditProfileClick() = runLoggedIn { PersonalProfileActivity.start(it) }

    /** Reloads the user centre, the current honor level and the unread message count. */
    private fun refreshCenter() {
        // When logged out, nothing is fetched and the header is reset instead.
        if (!UserAccountManager.isLogin()) {
            refreshLoginState()
            return
        }
        // Scoped to the view lifecycle, so the requests stop when the view is destroyed. The three
        // requests run one after another, and a failed one does not skip the next. A failed info
        // request draws the cached info, if any, directly.
        viewLifecycleOwner.lifecycleScope.launch {
            when (val result = RepositoryFactory.userRepository.userCenterInfo()) {
                // updateUserInfo posts UPDATE_USER_INFO, which lands in onUserInfoChanged.
                is ApiResult.Success -> UserAccountManager.updateUserInfo(result.data)
                else -> UserAccountManager.getUserCenterInfo()?.let { onUserInfoChanged(it) }
            }
            // Only the entry flagged current is shown; when none is flagged, the honor row keeps
            // its previous state.
            val levels = RepositoryFactory.userRepository.honorLevelList()
            if (levels is ApiResult.Success) {
                levels.data.firstOrNull { it.current }?.let { updateHonorProgress(it) }
            }
            val unread = RepositoryFactory.commonRepository.getUnreadMessageCount()
            if (unread is ApiResult.Success) onUnreadCountChanged(unread.data)
        }
    }

    /** Logged-out header: login prompt, no counts, no member or honor state. */
    private fun refreshLoginState() = binding.apply {
        // Resets the name, avatar, counts, member texts and badge, and hides the honor row and
        // unread dot, so a logout does not leave the previous account's header on screen.
        tvUserName.text = "点击登录"
        tvTitleName.text = ""
        rivUserAvatar.setImageResource(R.drawable.bg_default_placeholder)
        tvFansCount.text = "0"
        tvFollowCount.text = "0"
        tvLikeFavoriteCount.text = "0"
        tvUserPoints.text = "0"
        ivUserMemberType.gone()
        tvMemberGuideTips1.text = "开通会员"
        tvMemberGuideTips2.text = "解锁更多创作能力"
        tvMemberOption.text = "立即开通"
        llLevelStatus.gone()
        viewMsgUnreadCount.gone()
    }

    /**
     * Redraws the header from one UserCenterInfo; it is reached both through the event path and
     * through the refresh fallback.
     */
    fun onUserInfoChanged(info: UserCenterInfo) = binding.apply {
        ImageLoadUtil.loadImage(requireContext(), info.avatar, rivUserAvatar, R.drawable.bg_default_placeholder)
        tvUserName.text = info.nickname
        tvTitleName.text = info.nickname
        tvFansCount.text = info.userFansCount.toString()
        tvFollowCount.text = info.userFocusCount.toString()
        // Likes and collects are shown as one sum: 12 likes and 5 collects show 17.
        tvLikeFavoriteCount.text = (info.ideaLikeCount + info.ideaCollectCount).toString()
        // A null integral shows as 0.
        tvUserPoints.text = (info.integral ?: 0).toString()
        // The badge is visible only for an effective membership, though its icon is still loaded
        // when hidden.
        ivUserMemberType.visibleOrGone(info.isMember && info.memberStatus == "effective")
        info.memberLevelIcon?.let { ImageLoadUtil.loadImage(requireContext(), it, ivUserMemberType) }
        info.memberLevelIcon?.let { ImageLoadUtil.loadImage(requireContext(), it, ivMemberType) }
        when {
            info.isMember && info.memberStatus == "effective" -> {
                tvMemberGuideTips1.text = info.memberLevelName ?: "会员"
                // A null end time leaves only the suffix.
                tvMemberGuideTips2.text = "${info.memberEndTime ?: ""} 到期"
                tvMemberOption.text = "立即续费"
            }
            info.isMember && info.memberStatus == "expired" -> {
                tvMemberGuideTips1.text = "会员已过期"
                tvMemberGuideTips2.text = "开通会员畅享更多权益"
                tvMemberOption.text = "立即开通"
            }
            else -> {
                tvMemberGuideTips1.text = "开通会员"
                tvMemberGuideTips2.text = "解锁更多创作能力"
                tvMemberOption.text = "立即开通"
            }
        }
        // onUnreadCountChanged sets the same dot from the message count, so whichever runs last
        // decides it.
        viewMsgUnreadCount.visibleOrGone(info.hasUnreadNotification)
    }

    fun updateHonorProgress(level: HonorLevel) = binding.apply {
        llLevelStatus.visible()
        ImageLoadUtil.loadImage(requireContext(), level.iconUrl, rivHonorLevel)
        // Progress is measured within the level: with min 1000, max 3000 and current 1800, the
        // span is 2000 and the bar animates to 800. A null max gives a span of 0, so current
        // clamps to 0 and the bar max is forced to 1; a null current counts as the level minimum.
        val max = (level.maxIntegral ?: level.minIntegral) - level.minIntegral
        val current = ((level.currentIntegral ?: level.minIntegral) - level.minIntegral).coerceIn(0, max.coerceAtLeast(0))
        progressLevel.max = max.coerceAtLeast(1)
        // A null integralToNextLevel is shown as the top level.
        tvNextLevelAchievementPrompt.text = level.integralToNextLevel?.let { "${level.levelName}，再获得${it}积分升级" }
            ?: "${level.levelName}，已达最高等级"
        // Animates from 0 over 600 ms on every refresh, not from the previous value.
        ObjectAnimator.ofInt(progressLevel, "progress", 0, current).setDuration(600).start()
    }

    fun onUnreadCountChanged(count: MessageUnreadCount) {
        // A total of zero or less hides the dot and never prompts.
        val hasUnread = count.totalCount > 0
        binding.viewMsgUnreadCount.visibleOrGone(hasUnread)
        // Unread messages with notifications off: offer to turn them on, once per app run.
        if (hasUnread && !notificationAsked && !NotificationHelper.isNotificationEnabled(requireContext())) {
            notificationAsked = true
            showAlertDialog("开启消息通知", "及时收到点赞、收藏、关注和系统消息", cancelStr = "暂不开启", confirmStr = "去开启") {
                onNotificationToggled(it)
            }
        }
    }

    /**
     * Only a confirm opens the system notification settings; cancel does nothing.
     */
    fun onNotificationToggled(open: Boolean) {
        if (open) activity?.let { NotificationHelper.gotoNotificationSetting(it) }
    }

    /** Home calls this when the tab is shown: a member close to expiry is reminded once a day. */
    fun checkMemberExpirationReminder() {
        // Returns quietly when no centre info is cached or no remaining day count is known.
        val info = UserAccountManager.getUserCenterInfo() ?: return
        val days = info.memberRemainingDays ?: return
        // Shown only to logged-in, non-staff members with an effective membership and at most 3
        // days left: 3 days shows the reminder, 4 does not.
        if (!UserAccountManager.isLogin() || info.memberStatus != "effective" || days > 3 || info.isStaff) return
        // The time is saved before the dialog shows, so a dismissed reminder still counts for the
        // day.
        if (DateUtils.isToday(AppSp.showMemberExpirationReminderDialogTime)) return
        AppSp.showMemberExpirationReminderDialogTime = System.currentTimeMillis()
        showAlertDialog("会员即将到期", "您的会员还有${days}天到期，续费后可继续享受会员权益", cancelStr = "暂不续费", confirmStr = "立即续费") {
            onReminderConfirmed(it)
        }
    }

    fun onReminderConfirmed(confirmed: Boolean) {
        // Only a confirm opens the member centre.
        if (confirmed) activity?.let { MemberCenterActivity.start(it) }
    }

    companion object {
        /**
         * Lives in the companion object, so it is shared by every instance of this fragment. It is
         * set before the dialog shows, so a dismissed prompt is not offered again.
         */
        private var notificationAsked = false

        fun newInstance() = PersonalCenterFragment()
    }
}
