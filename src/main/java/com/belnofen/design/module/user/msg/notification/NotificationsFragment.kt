/*
 * Shows the signed-in user's system notifications as a paged, pull-to-refresh list and opens a
 * target screen when an item is tapped. When the view is created, a logged-out user is sent to
 * login and the host activity closes. Otherwise the list, the result observer and the click
 * listener are set up. Requests go to the view model by page number: a refresh resets to page 1
 * and load-more advances the page. Each Resource the view model emits updates the adapter and the
 * refresh, loading, empty and error states.
 */
package com.belnofen.design.module.user.msg.notification

import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.belnofen.design.R
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.common.kts.handleInsufficientPointsAction
import com.belnofen.design.common.kts.showContent
import com.belnofen.design.common.kts.showEmpty
import com.belnofen.design.common.kts.showError
import com.belnofen.design.databinding.FragmentRefreshListBinding
import com.belnofen.design.deps.service.model.Resource
import com.belnofen.design.deps.service.model.response.SystemNotification
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.base.ui.loadmore.LoadMoreAdapter
import com.belnofen.design.infra.base.ui.loadmore.enableLoadMore
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.module.asset.deepen.detail.DeepenDesignDetailActivity
import com.belnofen.design.module.asset.works.detail.WorkDetailActivity
import com.belnofen.design.module.user.account.login.DefaultLoginActivity
import com.belnofen.design.module.user.info.member.MemberCenterActivity

class NotificationsFragment : TIBaseVBFragment<FragmentRefreshListBinding>() {
    override val viewModel by viewModels<NotificationsViewModel>()
    /**
     * Page last requested. refreshData sets it to 1 and load-more pre-increments it, so after a
     * refresh the first load-more asks for page 2.
     */
    private var currentPage = 0
    private val notificationsAdapter by lazy {
        SystemNotificationListAdapter()
    }

    /**
     * Wraps notificationsAdapter with a load-more footer and is created on first use, when
     * initView sets it as the RecyclerView adapter. Load-more is blocked while a pull-refresh
     * runs, so a page 1 refresh and a next-page fetch never overlap from this screen.
     */
    private val loadMoreAdapter: LoadMoreAdapter by lazy {
        notificationsAdapter.enableLoadMore(
            enable = true,
            canLoadMore = { !binding.refreshLayout.isRefreshing },
            onLoadMore = {
                viewModel.getSystemNotificationList(++currentPage)
            },
        )
    }

    companion object {
        fun newInstance(): NotificationsFragment {
            return NotificationsFragment()
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
    ): FragmentRefreshListBinding {
        return FragmentRefreshListBinding.inflate(layoutInflater, parent, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a login, no request is made and the observer and listeners are never attached;
        // the host activity finishes after opening the login screen.
        if (!UserAccountManager.isLogin()) {
            showToast(getString(R.string.toast_user_information_not_obtained_please_login_first))
            activity?.apply {
                DefaultLoginActivity.start(this)
                finish()
            }
            return
        }

        initView()
        subData()
        initListener()
    }

    @SuppressLint("SetTextI18n")
    private fun initListener() = binding.run {
        notificationsAdapter.setOnItemClickListener(object : TIBaseAdapter.OnItemClickListener<SystemNotification> {
            override fun onClick(adapter: TIBaseAdapter<SystemNotification, *>, view: View, position: Int) {
            adapter.getItem(position)?.let { item ->
                activity?.apply {
                    // A bizType of 1 opens one of two detail screens chosen by ideaType in
                    // customParamsMap. A 2 opens the member center or login depending on login
                    // state, and a 3 handles points by account kind. Any other value does nothing.
                    when (item.bizType) {
                        1 -> {
                            val customParamsMap = item.customParamsMap
                            if (customParamsMap?.ideaType == 2) {
                                DeepenDesignDetailActivity.start(this, item.bizId)
                            } else {
                                WorkDetailActivity.start(this, item.bizId)
                            }
                        }

                        2 -> {
                            if (UserAccountManager.isLogin()) {
                                MemberCenterActivity.start(this)
                            } else {
                                DefaultLoginActivity.start(this)
                            }
                        }

                        3 -> {
                            // If no user center info is available the tap does nothing. Staff
                            // accounts only get a toast, a memberStatus of "effective" goes to
                            // handleInsufficientPointsAction, and any other account gets a tip and
                            // the member center.
                            UserAccountManager.getUserCenterInfo()?.let {
                                activity?.apply {
                                    when {
                                        it.isStaff -> {
                                            showToast(getString(R.string.dialog_please_contact_the_primary_account_to_purchase_or_allocate_more_points))
                                        }

                                        it.memberStatus == "effective" -> {
                                            handleInsufficientPointsAction(it, activity)
                                        }

                                        else -> {
                                            showToast(getString(R.string.dialog_member_effective_buy_points_tips))
                                            MemberCenterActivity.start(this)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        })
    }

    @SuppressLint("SetTextI18n")
    private fun initView() = binding.run {
        refreshLayout.setColorSchemeResources(R.color.color_FF7E00)
        refreshLayout.setOnRefreshListener {
            refreshData()
        }
        rvContent.itemAnimator = null
        rvContent.adapter = loadMoreAdapter
        emptyView.tvEmptyText.text = "暂无系统通知"
        refreshData()
    }

    /**
     * Chooses between the empty view and the list by the adapter's item count once a load has
     * ended.
     */
    private fun onDataLoadFinished() {
        if (notificationsAdapter.itemCount == 0) {
            binding.showEmpty()
            return
        }
        binding.showContent()
    }

    private fun refreshData() {
        // The spinner is set before the request, so canLoadMore stays false until a Data, Error or
        // NoData result clears it.
        binding.refreshLayout.isRefreshing = true
        currentPage = 1
        viewModel.getSystemNotificationList(currentPage)
    }

    private fun subData() = viewModel.run {
        notificationListResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Loading -> {
                    // The loading indicator is shown only when the list is empty; during a refresh
                    // or load-more, existing rows stay visible instead.
                    if (notificationsAdapter.itemCount == 0) {
                        viewModel.showLoading()
                    }
                }

                is Resource.Data -> {
                    // A first-page result replaces the list, so a refresh drops earlier pages.
                    // Later pages are appended, and a null list adds nothing.
                    if (result.value.isFirstPage()) {
                        notificationsAdapter.clear()
                        notificationsAdapter.submitList(result.value.list)
                    } else {
                        result.value.list?.let {
                            notificationsAdapter.addAll(newData = it)
                        }
                    }
                    viewModel.hideLoading()
                    // Tells the footer whether another page exists; a false hasNext stops further
                    // load-more calls.
                    loadMoreAdapter.loadCompleted(result.value.hasNext)
                    binding.refreshLayout.isRefreshing = false
                    onDataLoadFinished()
                }

                is Resource.Error -> {
                    viewModel.hideLoading()
                    binding.refreshLayout.isRefreshing = false
                    // A failed request stops load-more. The error view, whose retry reruns
                    // refreshData, appears only when nothing is loaded; otherwise the existing
                    // rows stay.
                    loadMoreAdapter.loadCompleted(false)
                    if (notificationsAdapter.itemCount == 0) {
                        binding.showError(message = result.error.message) {
                            refreshData()
                        }
                    }
                }

                is Resource.NoData -> {
                    viewModel.hideLoading()
                    // NoData empties the list whichever page was requested, so onDataLoadFinished
                    // then shows the empty view.
                    notificationsAdapter.clear()
                    binding.refreshLayout.isRefreshing = false
                    loadMoreAdapter.loadCompleted(false)
                    onDataLoadFinished()
                }
            }
        }
    }
}
