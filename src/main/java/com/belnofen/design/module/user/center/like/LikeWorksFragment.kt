/*
 * Shows the signed-in user's liked works in a two-column grid with pull-to-refresh and paged
 * loading. refreshData resets the page to 1 and asks the view model for data. subData observes
 * worksResult and then either replaces the list (first page) or appends to it, before settling the
 * spinner, the load-more footer and the empty or content view. Scrolling to the footer raises
 * currentPage and requests the next page, but only while no refresh is running. Event-bus topics
 * registered in topics() and handled in onEvent reload the list after login changes, work edits or
 * network recovery.
 */
package com.belnofen.design.module.user.center.like

import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter
import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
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

class LikeWorksFragment : TIBaseVBFragment<FragmentRefreshListBinding>() {

    companion object {
        fun newInstance() = LikeWorksFragment()
    }

    override val viewModel: LikeWorksViewModel by viewModels()
    /**
     * Starts at 0 until the first refresh sets it to 1; onLoadMore increments before requesting,
     * so requests go 1, 2, 3 and so on; the network handler reloads only while this is still 1.
     */
    private var currentPage = 0 //当前的页数
    private val worksAdapter by lazy {
        UserInteractionWorksAdapter()
    }
    /**
     * This wrapper, not worksAdapter, is attached to the RecyclerView; canLoadMore blocks paging
     * while the refresh spinner is showing, so a later page cannot be requested alongside a page-1
     * reload.
     */
    private val loadMoreAdapter by lazy {
        worksAdapter.enableLoadMore(
            enable = true,
            canLoadMore = {
                !binding.refreshLayout.isRefreshing
            },
            onLoadMore = {
                currentPage++
                viewModel.getWorkList(currentPage)
            }
        )
    }

    @SuppressLint("SetTextI18n")
    private fun initListener() {
        // A null item or a detached fragment ends the click; works whose userId matches the
        // current account id open the author's detail screen, all others the public one.
        worksAdapter.setOnItemClickListener(object : TIBaseAdapter.OnItemClickListener<PublicWork> {
            override fun onClick(adapter: TIBaseAdapter<PublicWork, *>, view: View, position: Int) {
            val item = adapter.getItem(position) as PublicWork? ?: return
            val activity = this@LikeWorksFragment.activity ?: return
            val userCenterInfo = UserAccountManager.getUserCenterInfo()
            if (userCenterInfo != null && item.userId == userCenterInfo.id) {
                //作者
                WorkDetailActivity.start(activity, item.ideaId)
            } else {
                OpenWorkDetailActivity.start(activity, item.ideaId)
            }
        }
        })
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        binding.refreshLayout.setColorSchemeResources(R.color.color_FF7E00)
        binding.refreshLayout.setOnRefreshListener {
            refreshData()
        }
        val layoutManager = GridLayoutManager(context, 2)
        // The grid has two spans; the last position of the wrapping LoadMoreAdapter is treated as
        // the footer and given both. For example, with 5 works and a footer, itemCount is 6, so
        // position 5 returns 2 and positions 0 to 4 return 1.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // 当为 LoadMoreLayout 是跨越2列
                val adapter = binding.rvContent.adapter
                if (adapter is LoadMoreAdapter) {
                    if (position == adapter.itemCount - 1) {
                        return 2
                    }
                }
                return 1
            }
        }
        binding.rvContent.layoutManager = layoutManager
        binding.rvContent.adapter = loadMoreAdapter

        with(binding.rvContent) {
            // Spacing is added only once system bar insets arrive: navigation bar height plus
            // 50dp, so the last row can scroll clear of the navigation bar.
            getSystemBarsInfoAsync { systemBarsInfo ->
                TILog.d("SystemBars:-------------Status: ${systemBarsInfo.statusBarHeight}, navigationBarHeight: ${systemBarsInfo.navigationBarHeight}")
                val bottomPadding = systemBarsInfo.navigationBarHeight + dp2px(50)
                addItemDecoration(BottomSpacingItemDecoration(bottomPadding))
            }
        }

        binding.emptyView.llEmptyContent.setPadding(0, dp2px(30), 0, 0)

        // 添加初始化数据
        refreshData()
    }

    private fun onDataLoadFinished() {
        // Reached after every load and after a logged-out refresh; an empty adapter swaps the list
        // for the empty view and configures its action button.
        if (worksAdapter.itemCount == 0) {
            binding.emptyView.run {
                tvEmptyText.text = "您还没有认可任何作品"
                tvAction.text = "去发现作品"
                // The gradient border needs a Context, so it is built only while the fragment is
                // attached to an activity.
                this@LikeWorksFragment.activity?.let {
                    val gradientDrawable: Drawable = HollowGradientBorderDrawable(
                        context = it,
                        strokeWidth = dp2px(1),
                        cornerRadius = dp2px(20),
                        startColor = R.color.color_FF6247,
                        endColor = R.color.color_FF7E00,
                        orientation = GradientDrawable.Orientation.LEFT_RIGHT
                    )
                    tvAction.run {
                        background = gradientDrawable
                    }
                }
                tvAction.visible()
                // Logged-in users are sent to home tab 0 to browse works; logged-out users are
                // sent to login with a toast.
                tvAction.clickNoRepeat {
                    this@LikeWorksFragment.activity?.run {
                        if (UserAccountManager.isLogin()) {
                            HomeActivity.startToTargetTabName(
                                this,
                                0,
                                "推荐"
                            )
                        } else {
                            DefaultLoginActivity.start(this)
                            showToast("请先登录后申请")
                        }
                    }
                }
            }
            binding.emptyView.root.visible()
            binding.rvContent.gone()
        } else {
            // A non-empty list restores the content view, hiding any empty or error view shown
            // earlier.
            binding.showContent()
        }
    }

    // 加载数据
    private fun refreshData() {
        // Logged out, no request is made: the list is cleared and the empty state shown directly.
        if (UserAccountManager.isLogin()) {
            binding.refreshLayout.isRefreshing = true
            currentPage = 1
            viewModel.getWorkList(currentPage)
        } else {
            worksAdapter.clear()
            binding.refreshLayout.isRefreshing = false
            onDataLoadFinished()
        }
    }

    // 监听数据变化
    private fun subData() {
        // Bound to the view lifecycle, so updates stop when the view is destroyed and resume for a
        // recreated view.
        viewModel.worksResult.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Loading -> if (worksAdapter.itemCount == 0) {
                    viewModel.showLoading()
                }

                is Resource.Error -> {
                    viewModel.hideLoading()
                    binding.refreshLayout.isRefreshing = false
                    // Marks loading finished with no further pages, so the footer stops requesting
                    // after a failure.
                    loadMoreAdapter.loadCompleted(false)
                    // With items already shown they stay visible; only an empty list is replaced
                    // by the error view, whose retry runs a full refresh.
                    if (worksAdapter.itemCount == 0) {
                        binding.showError(
                            message = it.error.message
                        ) {
                            refreshData()
                        }
                    }
                }

                is Resource.Data -> {
                    val dataList = it.value
                    // The first page clears old items before submitting, so a refresh never mixes
                    // with stale pages; later pages append. A null list adds nothing.
                    if (dataList.isFirstPage()) {
                        // 清理历史数据
                        worksAdapter.clear()
                        dataList.list?.let { items ->
                            worksAdapter.submitList(items)
                        }
                    } else {
                        dataList.list?.let { items ->
                            worksAdapter.addAll(items)
                        }
                    }
                    viewModel.hideLoading()
                    // hasNext decides whether reaching the footer triggers another page.
                    loadMoreAdapter.loadCompleted(dataList.hasNext)
                    binding.refreshLayout.isRefreshing = false
                    onDataLoadFinished()
                }

                is Resource.NoData -> {
                    viewModel.hideLoading()
                    binding.refreshLayout.isRefreshing = false
                    loadMoreAdapter.loadCompleted(false)
                    onDataLoadFinished()
                }
            }
        }
    }

    // 监听事件
    override fun onEvent(event: EventObtain) {
        super.onEvent(event)
        when (event.name) {
            "TOPIC_NETWORK_CHANGE" -> {
                // 网络状态变化时，重新加载数据
                if (event.value == true && currentPage == 1) {
                    lifecycleScope.launch {
                        delay(500)
                        refreshData()
                    }
                }
            }

            "LOGIN_SUCCESSFUL",
            "LOGIN_OUT",
            "SWITCH_ACCOUNT",
            "WORK_SETTINGS_SUCCESS_RESULT",
            "WORK_HIDDEN" -> {
                refreshData()
            }
        }
    }

    /**
     * initView attaches the adapters and starts the first refresh; subData then begins observing
     * the results, and initListener wires item clicks.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        subData()
        initListener()
    }

    override fun topics(): Array<String> {
        // Extends the base topic list; each name added here must match a branch in onEvent to have
        // any effect.
        return super.topics().toMutableList().apply {
            add("TOPIC_NETWORK_CHANGE")
            add("LOGIN_SUCCESSFUL")
            add("LOGIN_OUT")
            add("SWITCH_ACCOUNT")
            add("WORK_SETTINGS_SUCCESS_RESULT")
            add("WORK_HIDDEN")
        }.toTypedArray()
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentRefreshListBinding {
        // Inflates with the fragment's own layoutInflater and does not attach to the container;
        // the framework adds the view.
        return FragmentRefreshListBinding.inflate(layoutInflater, container, false)
    }
}
