/*
 * Shows a user's public works in a two-column grid with pull-to-refresh and paged loading. A
 * refresh resets currentPage to 1 and requests page 1. The load-more wrapper increments
 * currentPage and requests later pages. The observer in subData then replaces or appends items,
 * stops the spinner and picks the list, empty or error view. A null userId means the viewer's own
 * works, which changes the adapter flag, the empty-state text, the action button and the padding.
 * userId is kept across recreation through the saved state, and event-bus topics for login,
 * account and work changes trigger a refresh.
 */
package com.belnofen.design.module.user.center.open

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
import com.belnofen.design.infra.common.kts.gone
import com.belnofen.design.infra.common.kts.getSystemBarsInfoAsync
import com.belnofen.design.infra.common.kts.visible
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.event.bus.EventObtain
import com.belnofen.design.infra.log.TILog
import com.belnofen.design.module.asset.works.detail.WorkDetailActivity
import com.belnofen.design.module.asset.works.operation.detail.OpenWorkDetailActivity
import com.belnofen.design.module.home.HomeActivity
import com.belnofen.design.module.user.account.login.DefaultLoginActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 用户中心作品展示
 */
class UserOpenWorksFragment(var userId: Int? = null) :
    TIBaseVBFragment<FragmentRefreshListBinding>() {

    /** 当前页 */
    private var currentPage = 1

    override val viewModel: UserOpenWorksViewModel by viewModels()

    /** 作品适配器 */
    private val worksAdapter by lazy { UserOpenWorksAdapter(userId == null) }

    /** 加载更多适配器 */
    private val loadMoreAdapter: LoadMoreAdapter by lazy {
        // Load-more is refused while pull-to-refresh is running, so a later-page request cannot
        // interleave with a page-1 reset. currentPage is pre-incremented, so after page 1 the
        // first load-more requests page 2.
        worksAdapter.enableLoadMore(
            enable = true,
            canLoadMore = { !binding.refreshLayout.isRefreshing },
            onLoadMore = {
                viewModel.getWorkList(++currentPage, userId)
            }
        )
    }

    /**
     * Inflates the shared refresh-list layout without attaching it, since the fragment attaches
     * the returned root itself.
     */
    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRefreshListBinding {
        return FragmentRefreshListBinding.inflate(layoutInflater, container, false)
    }

    @SuppressLint("SetTextI18n")
    private fun initListener() {
        binding.apply {
            // A click opens WorkDetailActivity when the work's userId equals the logged-in user's
            // center-info id, and OpenWorkDetailActivity otherwise.
            worksAdapter.setOnItemClickListener(object : TIBaseAdapter.OnItemClickListener<PublicWork> {
            override fun onClick(adapter: TIBaseAdapter<PublicWork, *>, view: View, position: Int) {
                // Returns without navigating when no item exists at that position; nothing opens
                // either when the fragment has no activity.
                val item = adapter.getItem(position) as PublicWork? ?: return
                activity?.let {
                    if (UserAccountManager.getUserCenterInfo()?.id == item.userId) {
                        WorkDetailActivity.start(it, item.ideaId)

                    } else {
                        OpenWorkDetailActivity.start(it, item.ideaId)
                    }
                }
            }
        })
        }
    }

    /**
     * 初始化视图组件
     * 设置界面基础配置
     */
    @SuppressLint("SetTextI18n")
    private fun initView() {
        binding.apply {
            /**
             * 设置下拉刷新
             * 当用户下拉时触发刷新操作
             */
            refreshLayout.setColorSchemeResources(R.color.color_FF7E00)
            // Pull-to-refresh goes through refreshData, so it also resets paging and respects the
            // login check.
            refreshLayout.setOnRefreshListener {
                refreshData()
            }
            /**
             * 设置列表布局
             * 使用2列网格布局
             */
            val gridLayoutManager = GridLayoutManager(context, 2)
            /**
             * 配置网格列布局的跨列展示方式
             * 该回调用于决定每个位置的 item 在网格中占据的列数
             * 针对加载更多（LoadMoreAdapter）的视图项，将其宽度设为2列；其他项默认占1列
             *
             * @param position 当前 item 的位置索引
             * @return 指定该 item 在网格中跨越的列数
             */
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // When the LoadMoreAdapter is attached, the last position is treated as the footer
                // and spans both columns. For example, with 5 works and a footer, itemCount is 6,
                // position 5 gets span 2 and positions 0–4 get span 1.
                override fun getSpanSize(position: Int): Int {
                    val adapter = rvContent.adapter
                    if (adapter is LoadMoreAdapter) {
                        return if (position == adapter.itemCount - 1) 2 else 1
                    }
                    return 1
                }
            }

            rvContent.layoutManager = gridLayoutManager
            rvContent.adapter = loadMoreAdapter
            // The bottom spacing is only known once the system-bar insets arrive. It is 50dp
            // converted to pixels plus the navigation bar height, added as an item decoration on
            // this view.
            rvContent.getSystemBarsInfoAsync {
                TILog.d("SystemBars:-------------Status: " + it.statusBarHeight + ", navigationBarHeight: " + it.navigationBarHeight)
                // 底部留出导航栏高度加 50dp 的间距
                val navigationBarHeight =
                    dp2px(50) + it.navigationBarHeight
                binding.rvContent.addItemDecoration(
                    BottomSpacingItemDecoration(
                        navigationBarHeight
                    )
                )
            }
            // In own-works mode the empty content is pushed down by 30dp.
            if (userId == null) {
                emptyView.llEmptyContent.setPadding(0, dp2px(30), 0, 0)
            }
        }
        // Starts the first load as soon as the grid and adapters are set up.
        refreshData()
    }

    /**
     * 数据加载完成后的处理
     * 根据数据是否为空显示不同的界面状态
     */
    private fun onDataLoadFinished() {
        // Counts only the works adapter, so a load-more footer never counts as content.
        if (worksAdapter.itemCount == 0) {
            binding.apply {
                // 根据用户ID是否为空显示不同的空状态提示文本
                if (userId == null){
                    // For the viewer's own works, the empty state offers an action button styled
                    // with a gradient border drawable.
                    emptyView.tvEmptyText.setText("您还未公开作品")
                    emptyView.tvAction.setText("去公开作品")

                    activity?.let {
                        // The drawable is only built while the fragment is attached to an
                        // activity.
                        val gradientDrawable = HollowGradientBorderDrawable(
                            it,
                            dp2px(1),
                            dp2px(20),
                            R.color.color_FF6247,
                            null,
                            R.color.color_FF7E00,
                            GradientDrawable.Orientation.LEFT_RIGHT
                        )
                        emptyView.tvAction.background = gradientDrawable
                    }
                    emptyView.tvAction.visible()
                    // Logged-out users are sent to the login screen with a toast. Logged-in users
                    // go to HomeActivity with arguments 2 and 0.
                    emptyView.tvAction.clickNoRepeat {
                        if (!UserAccountManager.isLogin()) { // 如果用户没有登录
                            activity?.let {
                                DefaultLoginActivity.start(it)
                                showToast("请先登录后公开")
                            }
                        }else{
                            activity?.let {
                                HomeActivity.start(it, 2, 0)
                            }
                        }
                    }
                }else{

                    // When viewing another user, only the empty text is changed.
                    emptyView.tvEmptyText.setText("暂无公开作品")
                }
                // 显示空状态视图
                emptyView.root.visible()
                // 隐藏列表视图
                rvContent.gone()
            }
        } else {
            // 如果列表不为空，显示内容状态
            binding.showContent()
        }
    }

    /**
     * 刷新数据的方法
     * 已登录时设置刷新状态，重置当前页码，并触发数据请求；未登录时清空列表
     */
    private fun refreshData() {
        // Reads the binding once into a local for both branches.
        val binding = binding
        // Logged in: shows the spinner and requests page 1 for this userId. Logged out: no request
        // is made; the list is cleared and the empty state is shown at once.
        if (UserAccountManager.isLogin()){
            binding.refreshLayout.isRefreshing = true
            currentPage = 1
            viewModel.getWorkList(currentPage, userId)
        }else{
            worksAdapter.clear()
            binding.refreshLayout.isRefreshing = false
            onDataLoadFinished()
        }

    }

    /**
     * 订阅ViewModel中的数据变化
     * 处理不同状态的数据显示
     */
    private fun subData() {
        // Bound to the view lifecycle, so updates stop when the view is destroyed.
        viewModel.worksResult.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Loading -> {
                    // 当加载更多时不显示加载状态视图
                    if (worksAdapter.itemCount == 0)
                        // The loading overlay appears only when nothing is shown yet, so a
                        // load-more request does not cover existing items.
                        viewModel.showLoading()
                }

                is Resource.Data -> {
                    // 当是第一页时清空适配器并设置新数据
                    if (it.value.isFirstPage()) {
                        // A first-page result replaces the list, while later pages are appended. A
                        // first page with a null list still clears, which leads to the empty
                        // state.
                        worksAdapter.clear()
                    }
                    it.value.list?.let { list ->
                        if (it.value.isFirstPage()) {
                            worksAdapter.submitList(list)
                        } else worksAdapter.addAll(list)
                    }
                    // hasNext decides whether the load-more footer keeps offering more pages.
                    viewModel.hideLoading()
                    // 设置加载更多的完成状态
                    loadMoreAdapter.loadCompleted(it.value.hasNext)
                    // 停止刷新动画
                    binding.refreshLayout.isRefreshing = false
                    // 执行数据加载完成后的处理
                    onDataLoadFinished()
                }

                is Resource.Error -> {
                    // 隐藏加载状态视图
                    viewModel.hideLoading()
                    // 停止刷新动画
                    binding.refreshLayout.isRefreshing = false
                    // 标记加载失败
                    loadMoreAdapter.loadCompleted(false)
                    // 当数据为空时显示错误状态
                    if (worksAdapter.itemCount == 0)
                        // The error screen replaces the content only when nothing is loaded;
                        // otherwise the existing items stay visible and load-more is closed.
                        // Retrying runs a full refresh from page 1.
                        binding.showError(it.error.message) {
                            // 重新刷新数据
                            refreshData()
                        }
                }

                is Resource.NoData -> {
                    // 隐藏加载状态视图
                    viewModel.hideLoading()
                    // 停止刷新动画
                    binding.refreshLayout.isRefreshing = false
                    // 标记加载完成
                    loadMoreAdapter.loadCompleted(false)
                    // 执行数据加载完成后的处理
                    onDataLoadFinished()
                }
            }
        }
    }

    /**
     * 定义订阅的事件主题
     * @return 事件主题数组
     */
    override fun topics() =
        super.topics().toMutableList().apply {
            // These topics are appended to those the base fragment already subscribes to; onEvent
            // reacts to each of them.
            add("TOPIC_NETWORK_CHANGE")
            add("LOGIN_SUCCESSFUL")
            add("LOGIN_OUT")
            add("SWITCH_ACCOUNT")
            add("WORK_SETTINGS_SUCCESS_RESULT")
            add("WORK_DELETE_SUCCESS_RESULT")
        }.toTypedArray()

    /**
     * 事件通知回调方法
     * 处理订阅的事件通知
     * @param event 事件通知对象
     */
    override fun onEvent(event: EventObtain) {
        super.onEvent(event)
        // The base handling runs first. A network change with value true refreshes after 500 ms,
        // but only while still on page 1, so a user who has paged further is not reset. Login,
        // logout, account switch and work setting or deletion events always refresh from page 1.
        when (event.name) {
            "TOPIC_NETWORK_CHANGE" -> {
                // 网络恢复且处于第一页时延迟刷新
                if (event.value == true && currentPage == 1) {
                    // Runs in the fragment's lifecycle scope, so the delayed refresh is cancelled
                    // if the fragment is destroyed.
                    lifecycleScope.launch {
                        delay(500)
                        refreshData()
                    }
                }
            }

            "LOGIN_SUCCESSFUL", "LOGIN_OUT", "SWITCH_ACCOUNT", "WORK_SETTINGS_SUCCESS_RESULT",
            "WORK_DELETE_SUCCESS_RESULT" -> {
                // 处理登录状态及作品变更事件
                refreshData()
            }
        }
    }

    /**
     * 视图创建后的回调方法
     * 初始化必要的组件
     * @param view 创建的视图
     * @param savedInstanceState 上一个状态保存的数据
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // userId must be restored before initView, because the lazy works adapter reads it on
        // first access there and the first request uses it.
        if (savedInstanceState?.containsKey(KEY_USER_ID) == true) {
            userId = savedInstanceState.getInt(KEY_USER_ID)
        }
        // initView starts the first request, then subData attaches the observer and initListener
        // wires item clicks.
        initView()
        subData()
        initListener()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only a non-null userId is saved, so a fragment restored without the key stays in
        // own-works mode.
        userId?.let { outState.putInt(KEY_USER_ID, it) }
    }

    companion object {
        private const val KEY_USER_ID = "user_id"

        /**
         * The id goes only to the constructor, not into fragment arguments, so onSaveInstanceState
         * is what carries it across recreation.
         */
        fun newInstance(userId: Int? = null): UserOpenWorksFragment {
            return UserOpenWorksFragment(userId)
        }
    }
}
