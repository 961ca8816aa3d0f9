/*
 * Shows the signed-in user's points balance and membership banner above a paged list of points
 * usage records. onViewCreated sends guests to the login screen and closes the activity. Otherwise
 * it runs initView to set up the list and styling, then subData to observe the view model's
 * user-info and record LiveData, then initListener to attach clicks. currentPage holds the paging
 * position: refreshData resets it to 1, and load-more increments it before requesting the next
 * page. Each Resource result fills or appends to the adapter, settles the load-more footer and
 * switches between the list and the empty or error view.
 */
package com.belnofen.design.module.user.info.points.usage_record

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.belnofen.design.R
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.databinding.FragmentPointsUsageRecordsBinding
import com.belnofen.design.deps.service.model.Resource
import com.belnofen.design.deps.service.model.response.UserCenterInfo
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.base.ui.adapter.DividerItemDecoration
import com.belnofen.design.infra.base.ui.components.drawable.HollowGradientBorderDrawable
import com.belnofen.design.infra.base.ui.loadmore.enableLoadMore
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.kts.gone
import com.belnofen.design.infra.common.kts.visible
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.module.user.account.login.DefaultLoginActivity
import com.belnofen.design.module.user.info.member.MemberCenterActivity
import com.belnofen.design.module.user.operation.invite.InviteFriendsForRewardsActivity

class PointsUsageRecordsFragment : TIBaseVBFragment<FragmentPointsUsageRecordsBinding>() {

    override val viewModel by viewModels<PointsUsageRecordsViewModel>()

    private val recordsAdapter by lazy { PointsUsageRecordsAdapter() }

    /**
     * canLoadMore always returns true, so the only end-of-data signal this fragment sends is the
     * hasNext flag it passes to loadCompleted in subData.
     */
    private val loadMoreAdapter by lazy {
        // The pre-increment moves the counter before the request, so from page 1 the first
        // load-more asks for page 2; a failed request still leaves currentPage advanced.
        recordsAdapter.enableLoadMore(
            true,
            canLoadMore = { true },
            onLoadMore = {
                val nextPage = ++currentPage
                viewModel.getRecords(nextPage)
            }
        )
    }

    /**
     * Last page number requested; only refreshData sets it back to 1.
     */
    private var currentPage = 1

    private fun initListener() {
        binding.ivBack.clickNoRepeat {
            activity?.finish()
        }
        // Inviting friends needs an account, so guests are sent to login instead.
        binding.ivShare.clickNoRepeat {
            activity?.let {
                if (UserAccountManager.isLogin()) {
                    InviteFriendsForRewardsActivity.start(it)
                } else {
                    DefaultLoginActivity.start(it)
                }
            }
        }

        binding.llMemberTips.clickNoRepeat {
            activity?.let {
                MemberCenterActivity.start(it)
            }
        }
    }

    /**
     * Called after Data and NoData results. An empty adapter gets the plain empty state, and the
     * retry action that an earlier error may have shown is hidden again.
     */
    private fun onDataLoadFinished() {
        if (recordsAdapter.itemCount == 0) {
            binding.emptyView.ivEmpty.setImageResource(R.drawable.ic_empty_state)
            binding.emptyView.tvEmptyText.text = getString(R.string.data_empty_tips)
            binding.emptyView.tvAction.gone()
            binding.emptyView.root.visible()
            binding.rvRecords.gone()
        } else {
            binding.emptyView.root.gone()
            binding.rvRecords.visible()
        }
    }

    /**
     * Used by the error view's retry button to restart from the first page.
     */
    private fun refreshData() {
        currentPage = 1
        viewModel.getRecords(currentPage)
    }

    /**
     * A null integral is shown as 0. A memberStatus other than "effective" or "expired" leaves the
     * member texts as they were.
     */
    private fun updateMemberAndPointsUi(info: UserCenterInfo) {
        // 更新积分数
        binding.tvUserPoints.text = "${info.integral ?: 0}"
        if (info.isMember) {
            binding.tvMemberName.visible()
            // Level types 1 and 2 map to VIP and 3 to SVIP; any other level hides the tips block
            // and clears the points background's margins.
            if (info.memberStatus == "effective") {
                when (info.memberLevelType) {
                    1, 2 -> {
                        binding.tvMemberName.text = "VIP"
                        binding.tvMemberStatusTips.text = "升级SVIP 享受更多会员权益"
                    }

                    3 -> {
                        binding.tvMemberName.text = "SVIP"
                        binding.tvMemberStatusTips.text = "尊贵的SVIP 请尽情在云帆工坊创作吧"
                    }

                    else -> {
                        binding.clMemberTips.gone()
                        // The margins are changed only when the view sits in a ConstraintLayout;
                        // other layout params are left alone.
                        if (binding.ivPointsBg.layoutParams is ConstraintLayout.LayoutParams) {
                            (binding.ivPointsBg.layoutParams as ConstraintLayout.LayoutParams).setMargins(
                                0, 0, 0, 0
                            )
                        }
                    }
                }
            } else if (info.memberStatus == "expired") {
                // tvMemberName stays visible here with whatever text it already had.
                binding.tvMemberStatusTips.text = "会员已过期 开通会员畅享更多权益"
            }
        } else {
            binding.tvMemberName.gone()
            binding.tvMemberStatusTips.text = "开通会员，解锁更多创作能力"
        }
    }

    /**
     * The title bar is pushed below the status bar, so with a 72 px inset it gets 72 px top
     * padding and a height of 72 px plus 41 dp.
     */
    fun initView() {
        val statusBarHeight = statusBarHeight()
        if (statusBarHeight > 0) {
            binding.clTitle.setPadding(0, statusBarHeight, 0, 0)
            binding.clTitle.layoutParams.height = statusBarHeight + dp2px(41)
        }

        // adapter
        binding.rvRecords.adapter = loadMoreAdapter
        binding.rvRecords.animation = null
        activity?.let {
            ContextCompat.getDrawable(
                it,
                R.drawable.divider_line_99646464_left15_right15
            )?.let {
                binding.rvRecords.addItemDecoration(
                    DividerItemDecoration(
                        it,
                        1
                    )
                )
            }
        }

        // Gives the member tips row a thin gradient border with rounded corners.
        activity?.let {
            val drawable = HollowGradientBorderDrawable(
                context = it,

                strokeWidth = dp2px(0.5f),
                cornerRadius = dp2px(10),

                startColor = R.color.color_E6BA8D_60,

                endColor = R.color.color_FF7E00_20,
                orientation = GradientDrawable.Orientation.LEFT_RIGHT
            )
            binding.llMemberTips.background = drawable
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarTransparent()

        // Login gate: it returns before initView and subData, so no adapter or observers are set
        // up for a guest.
        if (!UserAccountManager.isLogin()) {
            val error = getString(R.string.toast_user_information_not_obtained_please_login_first)
            showToast(error)
            activity?.let {
                DefaultLoginActivity.start(it)
                it.finish()
            }
            return
        }

        initView()
        subData()
        initListener()
    }

    fun subData() {
        viewModel.userCenterInfo.observe(viewLifecycleOwner) {
            // Assumes the view model never posts null user info; a null value would throw here.
            updateMemberAndPointsUi(it!!)
        }

        viewModel.recordListResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Loading -> {
                    // The full loading overlay appears only while the list is empty, so later
                    // pages rely on the load-more footer instead.
                    if (recordsAdapter.itemCount == 0) {
                        viewModel.showLoading()
                    }
                }

                is Resource.Data -> {
                    // A first page replaces the whole list and later pages append. A null list on
                    // the first page leaves the adapter empty, which leads to the empty view.
                    if (result.value.isFirstPage()) {
                        recordsAdapter.clear()
                        result.value.list?.let {
                            recordsAdapter.submitList(it)
                        }
                    } else {
                        result.value.list?.let {
                            recordsAdapter.addAll(it)
                        }
                    }
                    viewModel.hideLoading()
                    // hasNext tells the footer whether another load-more may follow.
                    loadMoreAdapter.loadCompleted(result.value.hasNext)
                    onDataLoadFinished()
                }

                is Resource.Error -> {
                    viewModel.hideLoading()
                    loadMoreAdapter.loadCompleted(false)
                    // The error view appears only when nothing has loaded yet; if rows are already
                    // shown, they stay and only the footer stops.
                    if (recordsAdapter.itemCount == 0) {
                        binding.emptyView.ivEmpty.setImageResource(R.drawable.ic_error_state)
                        binding.emptyView.tvEmptyText.text =
                            result.error.message ?: getString(R.string.error_load_failed_retry)
                        binding.emptyView.tvAction.text = binding.root.context.getString(R.string.retry)
                        binding.emptyView.tvAction.visible()
                        binding.emptyView.tvAction.setOnClickListener {
                            refreshData()
                        }
                        binding.emptyView.root.visible()
                        binding.rvRecords.gone()
                    }
                }

                is Resource.NoData -> {
                    // NoData stops paging and lets onDataLoadFinished choose between the list and
                    // the empty view.
                    viewModel.hideLoading()
                    loadMoreAdapter.loadCompleted(false)
                    onDataLoadFinished()
                }
            }
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPointsUsageRecordsBinding {
        return FragmentPointsUsageRecordsBinding.inflate(layoutInflater, container, false)
    }
}
