/*
 * Shows the signed-in user's works in a two-column paged grid with pull-to-refresh and load-more.
 * refreshData resets to page 1 and asks the view model for a page. subData observes workListResult
 * and either replaces the adapter contents (first page) or appends to them, then stops the
 * spinners and switches between the content, empty and error views. Event-bus topics, onResume and
 * the adapter's 99% progress callback all lead back to refreshData. currentPage is shared by the
 * load-more callback, which raises it, and by the refresh triggers that only act while it is still
 * 1.
 */
package com.belnofen.design.module.asset.works.user

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.belnofen.design.R
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.common.kts.showContent
import com.belnofen.design.common.kts.showEmpty
import com.belnofen.design.common.kts.showError
import com.belnofen.design.databinding.FragmentRefreshListBinding
import com.belnofen.design.deps.service.model.Resource
import com.belnofen.design.deps.service.model.response.UserIdea
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.base.ui.adapter.BottomSpacingItemDecoration
import com.belnofen.design.infra.base.ui.components.drawable.HollowGradientBorderDrawable
import com.belnofen.design.infra.base.ui.loadmore.LoadMoreAdapter
import com.belnofen.design.infra.base.ui.loadmore.enableLoadMore
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.kts.getSystemBarsInfoAsync
import com.belnofen.design.infra.common.kts.scrollToTop
import com.belnofen.design.infra.common.kts.toJson
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.event.bus.EventObtain
import com.belnofen.design.infra.log.TILog
import com.belnofen.design.infra.storage.sp.AppSp
import com.belnofen.design.module.asset.works.WorksTabFragment
import com.belnofen.design.module.asset.works.detail.WorkDetailActivity
import com.belnofen.design.module.home.HomeActivity
import com.belnofen.design.module.user.account.login.DefaultLoginActivity
import com.belnofen.design.ui.widget.ManufacturerWidgetHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class UserWorksFragment() :
    TIBaseVBFragment<FragmentRefreshListBinding>() {
    /**
     * The getter prefers the argument bundle over the backing field. Calling the secondary
     * constructor or newInstance with no argument stores null in the field and writes no bundle,
     * so scene is then null and is passed as-is to getWorkList.
     */
    var scene: Int? = UserWorksViewModel.POST_WORKS_ALL
        get() = if (arguments?.containsKey(KEY_SCENE) == true) requireArguments().getInt(KEY_SCENE) else field
        private set

    /**
     * Only this constructor or newInstance sets scene; the no-arg constructor keeps
     * POST_WORKS_ALL. A non-null scene is put into the fragment arguments, so a fragment the
     * system recreates with the no-arg constructor keeps it.
     */
    constructor(scene: Int? = null) : this() {
        this.scene = scene
        scene?.let { arguments = bundleOf(KEY_SCENE to it) }
    }

    override val viewModel: UserWorksViewModel by viewModels()
    /**
     * Holds the last page requested, not the last page received. The load-more callback raises it
     * before the request is made, and refreshData sets it back to 1.
     */
    private var currentPage = 1

    private val worksAdapter: UserWorksAdapter2 by lazy {
        UserWorksAdapter2()
    }

    //加载更多
    private val loadMoreAdapter: LoadMoreAdapter by lazy {
        // The first lambda blocks load-more while the pull-to-refresh spinner is showing, so a
        // page-1 reload and a next-page request are not both in flight.
        worksAdapter.enableLoadMore(true, 6, {
            !binding.refreshLayout.isRefreshing
        }) {
            // The pre-increment makes the request use the next page number. For example, after a
            // refresh on page 1, the first load-more asks for page 2 and leaves currentPage at 2.
            viewModel.getWorkList(scene, ++currentPage)
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRefreshListBinding {
        return FragmentRefreshListBinding.inflate(layoutInflater, container, false)
    }

    override fun topics(): Array<String> {
        // Extends the base class's topic list instead of replacing it, so super.onEvent still
        // receives its own topics.
        return super.topics().toMutableList().apply {
            add("TOPIC_NETWORK_CHANGE")
            add("LOGIN_SUCCESSFUL")
            add("LOGIN_OUT")
            add("SWITCH_ACCOUNT")
            add("WORK_CREATE_SUCCESS_RESULT")
            add("WORK_DELETE_SUCCESS_RESULT")
            add("WORK_GENERATE_STATUS_CHANGE")
        }.toTypedArray()
    }

    override fun onEvent(event: EventObtain) {
        super.onEvent(event)
        when (event.name) {
            "LOGIN_SUCCESSFUL", "LOGIN_OUT", "SWITCH_ACCOUNT", "WORK_CREATE_SUCCESS_RESULT", "WORK_DELETE_SUCCESS_RESULT" -> {
                refreshData()
            }

            "TOPIC_NETWORK_CHANGE" -> {
                // Only reloads when the event value is true and the list is still on page 1, so a
                // user who has paged further keeps their loaded pages.
                if (event.value == true && currentPage == 1) {
                    //刷新列表
                    lifecycleScope.launch {
                        delay(500)
                        refreshData()
                    }
                }
            }

            "WORK_GENERATE_STATUS_CHANGE" -> {
                // Reloads the list first, then lets the adapter start its progress timer if any
                // item needs one.
                refreshData()
                worksAdapter.startProgressTimerIfNeeded()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses the adapter's visibility-dependent work while the fragment is not in the
        // foreground.
        worksAdapter.setVisibleToUser(false)
    }

    override fun onResume() {
        super.onResume()
        worksAdapter.setVisibleToUser(true)
        //只用在onViewCreate之后生效，且每次都是取第一页的数据
        if (currentPage <= 1 && worksAdapter.items.isNotEmpty()) {
            refreshData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        subData()
        initListener()
        refreshData()
    }


    @SuppressLint("SetTextI18n")
    private fun initListener() {
        binding.apply {
            // Opens the detail screen with the item's id and its generate status. A null item or a
            // detached activity does nothing.
            worksAdapter.setOnItemClickListener { adapter, view, position ->
                (adapter.getItem(position) as UserIdea?)?.let { item ->
                    activity?.let {
                        //使用状态来进入详情
                        WorkDetailActivity.start(it, item.ideaId, item.generateStatus)
                    }
                }
            }
            worksAdapter.setOnProgressListener(object : UserWorksAdapter2.OnProgressListener {
                override fun onItemReached99Percent() {
                    //作品状态到达99%,刷新一个作品的状态
                    if (currentPage == 1) {
                        refreshData()
                    }
                }
            })
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        val binding = binding
        binding.refreshLayout.setColorSchemeResources(R.color.color_FF7E00)
        // Pull-to-refresh goes through the same refreshData path as the event triggers.
        binding.refreshLayout.setOnRefreshListener {
            refreshData()
        }
        binding.rvContent.layoutManager =
            GridLayoutManager(context, 2).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // 检查是否是 LoadMoreAdapter 的加载项，并且是最后一项
                        val adapter = binding.rvContent.adapter
                        // Gives the last row of the wrapping adapter both columns. With an item
                        // count of 7, position 6 spans the whole row and positions 0–5 form three
                        // rows of two.
                        if (adapter is LoadMoreAdapter && position == adapter.getItemCount() - 1) {
                            return 2 // 横向占据两列
                        }
                        // 其他项目默认占据一列
                        return 1
                    }
                }
            }
        // The grid is bound to the wrapping load-more adapter, not to worksAdapter, and this first
        // access creates it. The bottom spacing added in the async callback below is 50dp plus the
        // navigation bar height.
        binding.rvContent.adapter = loadMoreAdapter
        // 异步获取系统栏信息
        binding.rvContent.getSystemBarsInfoAsync { systemBarsInfo ->
            TILog.d("SystemBars:-------------Status: ${systemBarsInfo.statusBarHeight}, navigationBarHeight: ${systemBarsInfo.navigationBarHeight}")
            // 底部留出导航栏高度的间距
            binding.rvContent.addItemDecoration(
                BottomSpacingItemDecoration(dp2px(50) + systemBarsInfo.navigationBarHeight)
            )
        }
        // Pushes the empty-state content 90dp down from the top of the list area.
        binding.emptyView.llEmptyContent.setPadding(0, dp2px(90), 0, 0)
    }

    private fun subData() {
        viewModel.workListResult.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Loading -> {
                    // The view model's loader only appears for an empty list. A reload over
                    // existing items relies on the swipe spinner instead.
                    if (worksAdapter.itemCount == 0) {
                        viewModel.showLoading()
                    }
                }

                is Resource.Data -> {
                    it.value.also { pageData ->
                        if (pageData.isFirstPage()) {
                            // A first page replaces the whole list. A null list on a first page
                            // leaves the adapter empty, which onDataLoadFinished then shows as the
                            // empty state.
                            worksAdapter.clear()
                            pageData.list?.let { it1 -> worksAdapter.submitList(it1) }
                            // Only the POST_WORKS_ALL scene writes the first page to AppSp as JSON
                            // and refreshes the widget. A null list is stored as an empty string.
                            if (this.scene == UserWorksViewModel.POST_WORKS_ALL) {
                                //更新本地缓存
                                AppSp.setFirstPageUserWorks(pageData.list?.toJson() ?: "")
                                ManufacturerWidgetHelper.updateBestWidget(App.getContext())
                            }
                        } else {
                            // Later pages are appended, keeping the items already shown.
                            pageData.list?.let { it1 -> worksAdapter.addAll(it1) }
                        }
                        viewModel.hideLoading()
                        binding.refreshLayout.isRefreshing = false
                        // hasNext from the page decides whether load-more stays armed for another
                        // request.
                        loadMoreAdapter.loadCompleted(pageData.hasNext)
                        onDataLoadFinished()
                        //回调给外层做判断 创建view是否展示
                        val fragment = parentFragment
                        // Tells the parent tab whether this scene has any items. A null scene is
                        // reported as 0.
                        if (fragment is WorksTabFragment) {
                            fragment.checkUpdateGenerateViewShow(
                                this.scene ?: 0,
                                worksAdapter.itemCount > 0
                            )
                        }
                    }
                }

                is Resource.Error -> {
                    viewModel.hideLoading()
                    binding.refreshLayout.isRefreshing = false
                    // 手动加载完成
                    loadMoreAdapter.loadCompleted(false)
                    // The error view replaces the list only when nothing is loaded. Otherwise the
                    // existing items stay on screen and only the spinners stop.
                    if (worksAdapter.itemCount == 0) {
                        //展示error view
                        binding.showError(it.error.message) {
                            //重试
                            refreshData()
                        }
                    }
                }

                is Resource.NoData -> {
                    viewModel.hideLoading()
                    binding.refreshLayout.isRefreshing = false
                    // 手动加载完成
                    loadMoreAdapter.loadCompleted(false)
                    // NoData leaves the adapter contents as they are, so the empty view appears
                    // only if nothing was loaded before.
                    onDataLoadFinished()
                }
            }
        }
    }

    //数据加载完成
    private fun onDataLoadFinished() {
        // Runs on the UI thread through the activity, so nothing is shown if the fragment has no
        // activity.
        activity?.runOnUiThread {
            if (worksAdapter.itemCount == 0) {
                //展示empty view
                binding.showEmpty(
                    "您还没有创造出任何作品\n试试做一个～", actionText = "开始创作", onActionClick = {
                    //跳转创作页
                    activity?.let {
                        // A logged-out user is sent to login with a toast. A logged-in user goes
                        // to HomeActivity with argument 1.
                        if (!UserAccountManager.isLogin()) {
                            DefaultLoginActivity.start(it)
                            "请先登录后创作".showToast()
                        } else {
                            HomeActivity.start(it, 1)
                        }
                    }
                }) {
                    //绘制气泡view
                    activity?.let {
                        // Draws a hollow left-to-right gradient border on the empty-state action
                        // button.
                        binding.emptyView.tvAction.background =
                            HollowGradientBorderDrawable(
                                it,
                                strokeWidth = dp2px(1),
                                cornerRadius = dp2px(20),
                                startColor = R.color.color_FF6247,
                                endColor = R.color.color_FF7E00,
                                orientation = GradientDrawable.Orientation.LEFT_RIGHT
                            )
                    }
                }
            } else {
                // Any items at all switch the screen back to the list.
                binding.showContent()
            }
        }
    }

    private fun refreshData() {
        val binding = binding
        // Without login, no request is made: the list is emptied, the spinner is stopped and the
        // empty state is shown.
        if (!UserAccountManager.isLogin()) {
            worksAdapter.clear()
            binding.refreshLayout.isRefreshing = false
            onDataLoadFinished()
            return
        }
        // Scrolls to the top and resets the page before requesting, so the page-1 result replaces
        // the list from the top.
        binding.rvContent.scrollToTop()//置顶
        currentPage = 1
        viewModel.getWorkList(this.scene, currentPage)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // worksAdapter is a fragment field that outlives the view, so its timer is stopped
        // together with the view rather than with the fragment.
        worksAdapter.stopProgressTimer()
    }

    fun hasData(): Boolean {
        // Counts only the works adapter, so the load-more footer never counts as data.
        return worksAdapter.itemCount > 0
    }

    companion object {
        private const val KEY_SCENE = "scene"

        /**
         * Delegates to the secondary constructor. Leaving scene out gives a null scene rather than
         * POST_WORKS_ALL.
         */
        fun newInstance(scene: Int? = null): UserWorksFragment {
            return UserWorksFragment(scene)
        }

    }
}
