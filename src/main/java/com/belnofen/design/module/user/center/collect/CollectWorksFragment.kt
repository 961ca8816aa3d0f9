/*
 * Shows the signed-in user's collected works in a two-column grid with pull-to-refresh and paged
 * loading. refreshData restarts at page 1, and the load-more footer asks for later pages; both
 * requests go through the view model. subData observes the result and either replaces or extends
 * the list, then settles the spinner, the footer state and the empty or error views. currentPage
 * is shared by refreshData, the load-more callback and the network-change handler. Event-bus
 * topics for login, account and work changes each trigger a reload from page 1.
 */
package com.belnofen.design.module.user.center.collect

import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter
import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.belnofen.design.R
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.common.kts.showContent
import com.belnofen.design.common.kts.showError
import com.belnofen.design.databinding.FragmentRefreshListBinding
import com.belnofen.design.deps.service.model.Resource
import com.belnofen.design.deps.service.model.response.PublicWork
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.base.ui.adapter.BottomSpacingItemDecoration
import com.belnofen.design.infra.base.ui.components.drawable.HollowGradientBorderDrawable
import com.belnofen.design.infra.base.ui.loadmore.LoadMoreAdapter
import com.belnofen.design.infra.base.ui.loadmore.enableLoadMore
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.kts.getSystemBarsInfoAsync
import com.belnofen.design.infra.common.kts.gone
import com.belnofen.design.infra.common.kts.visible
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.event.bus.EventObtain
import com.belnofen.design.infra.log.TILog
import com.belnofen.design.module.asset.works.detail.WorkDetailActivity
import com.belnofen.design.module.asset.works.operation.detail.OpenWorkDetailActivity
import com.belnofen.design.module.home.HomeActivity
import com.belnofen.design.module.user.account.login.DefaultLoginActivity
import com.belnofen.design.module.user.center.UserInteractionWorksAdapter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CollectWorksFragment : TIBaseVBFragment<FragmentRefreshListBinding>() {


    companion object {
        fun newInstance() = CollectWorksFragment()
    }

    override val viewModel by viewModels<CollectWorksViewModel>()

    private val worksAdapter: UserInteractionWorksAdapter by lazy {
        UserInteractionWorksAdapter()
    }
    /**
     * Stays 0 until the first refresh sets it to 1, and each load-more advances it before sending,
     * so the first scroll to the end requests page 2.
     */
    private var currentPage = 0
    /**
     * Wraps worksAdapter in a footer-aware adapter that is set on the list; canLoadMore returns
     * false while pull-to-refresh spins, so no later-page request is started during a page-1
     * reload.
     */
    private val loadMoreAdapter: LoadMoreAdapter by lazy {
        worksAdapter.enableLoadMore(true, canLoadMore = {
            !binding.refreshLayout.isRefreshing
        }) { currentPage++;viewModel.getWorkList(currentPage) }
    }

    @SuppressLint("SetTextI18n")
    private fun initListener() {
        binding.run {

            // Opens the owner's detail screen when the work's userId matches the cached
            // user-center id, and the public detail screen otherwise; nothing happens if the item
            // is null or the fragment has no activity.
            worksAdapter.setOnItemClickListener(object : TIBaseAdapter.OnItemClickListener<PublicWork> {
            override fun onClick(adapter: TIBaseAdapter<PublicWork, *>, view: View, position: Int) {
                val item = adapter.getItem(position) as PublicWork?
                if (item != null) {
                    activity?.let {
                        if (item.userId == UserAccountManager.getUserCenterInfo()?.id) {
                            WorkDetailActivity.start(it, item.ideaId)
                        } else {
                            OpenWorkDetailActivity.start(it, item.ideaId)
                        }
                    }
                }
            }
        })

        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        binding.run {
            refreshLayout.setColorSchemeResources(R.color.color_FF7E00)
            refreshLayout.setOnRefreshListener {
                refreshData()
            }

            // Two columns; the span lookup below lets only the adapter's last position fill a
            // whole row, e.g. with itemCount 7, position 6 gets span 2 and positions 0 to 5 get
            // span 1.
            rvContent.layoutManager = GridLayoutManager(context, 2).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // 当位置是最后一项时，占据整行
                        if (rvContent.adapter is LoadMoreAdapter && position == (rvContent.adapter as LoadMoreAdapter).itemCount - 1) {
                            return 2 // 占据整行，因为总共有两列
                        }
                        // 其他项目
                        return 1
                    }
                }
            }
            rvContent.adapter = loadMoreAdapter
            // The bottom spacing is added only once the system-bar sizes arrive, as navigation bar
            // height plus 50dp, so the last row is not hidden behind the navigation bar.
            rvContent.getSystemBarsInfoAsync { systemBarsInfo ->
                TILog.d("SystemBars:-------------Status: ${systemBarsInfo.statusBarHeight}, navigationBarHeight: ${systemBarsInfo.navigationBarHeight}")
                rvContent.addItemDecoration(
                    BottomSpacingItemDecoration(systemBarsInfo.navigationBarHeight + dp2px(50))
                )
            }

            // Pushes the empty-state content 30dp down from the top of the empty view.
            emptyView.llEmptyContent.setPadding(
                0,
                dp2px(30),
                0,
                0
            )
            // The first load happens here, before subData attaches its observer in onViewCreated.
            refreshData()
        }
    }
    /**
     * When logged in, shows the spinner and requests page 1. When logged out, it sends no request,
     * clears the list and goes straight to the empty state.
     */
    private fun refreshData() {
        binding.run {
            if (UserAccountManager.isLogin()) {
                refreshLayout.isRefreshing = true
                currentPage = 1
                viewModel.getWorkList(currentPage)
            } else {
                worksAdapter.clear()
                refreshLayout.isRefreshing = false
                onDataLoadFinished()
            }
        }
    }

    /**
     * Turns each Resource state into list, spinner, footer and empty/error view changes.
     */
    private fun subData() {
        viewModel.worksResult.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Loading -> {
                    // Full-screen loading appears only while nothing is shown, so refreshes and
                    // page loads keep the current items visible.
                    if (worksAdapter.itemCount == 0) {
                        this.viewModel.showLoading()
                    }
                }

                is Resource.Data -> {
                    val dataList = it.value
                    // A first page replaces the list and later pages are appended; a null list
                    // adds nothing, so an empty first page ends in the empty state.
                    if (dataList.isFirstPage()) {
                        worksAdapter.clear()
                        dataList.list?.let { it1 -> worksAdapter.submitList(it1) }
                    } else {
                        dataList.list
                            ?.let { it1 -> worksAdapter.addAll(it1) }

                    }
                    this.viewModel.hideLoading()
                    // hasNext decides whether the footer keeps offering more pages.
                    loadMoreAdapter.loadCompleted(dataList.hasNext)
                    binding.refreshLayout.isRefreshing = false

                    onDataLoadFinished()
                }

                is Resource.Error -> {
                    this.viewModel.hideLoading()
                    binding.refreshLayout.isRefreshing = false
                    loadMoreAdapter.loadCompleted(false)
                    // The error page is shown only when the list is empty, and its retry reloads
                    // from page 1; with items already shown, the footer is stopped and the items
                    // stay visible.
                    if (worksAdapter.itemCount == 0) {
                        binding.showError(it.error.message) {
                            refreshData()
                        }
                    }
                }

                is Resource.NoData -> {
                    // Ends loading like an empty result: the spinner and footer stop, and the
                    // empty view is shown if no items are left.
                    this.viewModel.hideLoading()
                    binding.refreshLayout.isRefreshing = false
                    loadMoreAdapter.loadCompleted(false)
                    onDataLoadFinished()
                }
            }
        }
    }

    /**
     * An empty list fills in the empty view's texts, gradient-border action button and click
     * handler, shows that view and hides the grid. Otherwise the content view is restored.
     */
    private fun onDataLoadFinished() {
        if (worksAdapter.itemCount == 0) {
            binding.run {
                emptyView.run {
                    tvEmptyText.text = "您还没有收藏任何作品"
                    tvAction.text = "去发现作品"
                    activity?.let {
                        // 渐变色边框
                        tvAction.background = HollowGradientBorderDrawable(
                            context = it,
                            strokeWidth = dp2px(1),
                            cornerRadius = dp2px(20),
                            startColor = R.color.color_FF6247,
                            endColor = R.color.color_FF7E00,
                            orientation = GradientDrawable.Orientation.LEFT_RIGHT
                        )
                    }
                    tvAction.visible()
                    tvAction.clickNoRepeat {
                        activity?.let {
                            // Logged-in users go to the home screen's first tab, named "推荐".
                            // Others are sent to login, with a toast.
                            if (UserAccountManager.isLogin()) {
                                HomeActivity.startToTargetTabName(it, 0, "推荐")
                            } else {
                                DefaultLoginActivity.start(it)
                                showToast("请先登录后申请")
                            }
                        }
                    }
                    root.visible()
                    rvContent.gone()
                }
            }
        } else {
            binding.showContent()
        }
    }


    /**
     * Keeps the base class topics and adds network, login, account and work-change topics, each
     * handled in onEvent.
     */
    override fun topics(): Array<String> {
        val topics = mutableListOf<String>()
        topics.addAll(super.topics())
        topics.addAll(
            arrayOf(
                "TOPIC_NETWORK_CHANGE",
                "LOGIN_SUCCESSFUL",
                "LOGIN_OUT",
                "SWITCH_ACCOUNT",
            )
        )
        topics.add("WORK_SETTINGS_SUCCESS_RESULT")
        topics.add("WORK_HIDDEN")
        return topics.toTypedArray()
    }

    override fun onEvent(event: EventObtain) {
        super.onEvent(event)
        when (event.name) {
            "TOPIC_NETWORK_CHANGE" -> {
                // Reloads only when the event value is true and the list is still on page 1, after
                // a 500ms delay. Users who have paged further, or before any refresh (page 0), get
                // no reload.
                if (event.value == true && currentPage == 1) {
                    lifecycleScope.launch {
                        delay(500)
                        refreshData()
                    }
                }
            }

            "LOGIN_SUCCESSFUL" -> {
                // Login, logout, account switch, work-settings and hidden-work events all restart
                // from page 1.
                refreshData()
            }

            "LOGIN_OUT" -> {
                refreshData()
            }

            "SWITCH_ACCOUNT" -> {
                refreshData()
            }

            "WORK_SETTINGS_SUCCESS_RESULT" -> {
                refreshData()
            }
            "WORK_HIDDEN"->{
                refreshData()
            }
        }
    }

    /**
     * initView sets up the grid and starts the first request, subData then attaches the observer,
     * and initListener sets up the item clicks.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        subData()
        initListener()
    }

    /**
     * Inflates with the fragment's own layoutInflater rather than the passed inflater, without
     * attaching to the container.
     */
    override fun createViewBinding(inflater: LayoutInflater,container: ViewGroup?): FragmentRefreshListBinding {
        return FragmentRefreshListBinding.inflate(layoutInflater,container,false)
    }
}
