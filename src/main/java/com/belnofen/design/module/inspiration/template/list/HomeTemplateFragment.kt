/*
 * Shows a paged, pull-to-refresh, two-column staggered grid of work templates and opens a
 * template's detail screen when one is tapped. initView sets up the list and calls refreshData,
 * which resets currentPage to 1 and asks the view model for that page. Scrolling to the end goes
 * through the load-more wrapper to loadNextPage, which asks for the following page. subData
 * observes workTempsResult and, for each Resource state, replaces or appends items, settles the
 * refresh and load-more indicators, and switches between the content, empty and error views.
 */
package com.belnofen.design.module.inspiration.template.list

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.belnofen.design.R
import com.belnofen.design.common.kts.showContent
import com.belnofen.design.common.kts.showEmpty
import com.belnofen.design.common.kts.showError
import com.belnofen.design.databinding.FragmentRefreshListBinding
import com.belnofen.design.deps.service.model.Resource
import com.belnofen.design.deps.service.model.response.WorkTemplate
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.base.ui.adapter.BottomSpacingItemDecoration
import com.belnofen.design.infra.base.ui.loadmore.enableLoadMore
import com.belnofen.design.infra.common.kts.SystemBarsInfo
import com.belnofen.design.infra.common.kts.getSystemBarsInfoAsync
import com.belnofen.design.infra.common.kts.safeStopScroll
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.log.TILog
import com.belnofen.design.module.inspiration.template.detail.TemplateDetailActivity

class HomeTemplateFragment : TIBaseVBFragment<FragmentRefreshListBinding>() {

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentRefreshListBinding.inflate(layoutInflater, container, false)

    override val viewModel: HomeTemplateViewModel by viewModels()

    /** 当前页码 */
    private var currentPage = 0

    /** 适配器和组件等懒加载 */
    private val templatesAdapter by lazy { HomeTemplatesAdapter() }
    /**
     * Wraps templatesAdapter with load-more support. canLoadMore returns false while a pull
     * refresh is running, so a refresh and a next-page load are not started together against the
     * shared currentPage.
     */
    private val loadMoreAdapter by lazy {
        templatesAdapter.enableLoadMore(
            enable = true,
            canLoadMore = { !binding.refreshLayout.isRefreshing },
            onLoadMore = { loadNextPage() }
        )
    }

    @SuppressLint("SetTextI18n")
    private fun initListener() = binding.apply {
        // The item is cast as nullable, so nothing happens when the item is missing or the
        // fragment has no activity.
        templatesAdapter.setOnItemClickListener { adapter, _, position ->
            (adapter.getItem(position) as WorkTemplate?)?.let {
                activity?.let { activity ->
                    TemplateDetailActivity.start(activity, it.id)
                }
            }
        }
    }

    /**
     * 初始化View
     */
    @SuppressLint("SetTextI18n")
    private fun initView() = binding.apply {
        // 设置状态栏高度
        statusBarHeight()
        // 设置刷新样式
        refreshLayout.setColorSchemeResources(R.color.color_FF7E00)
        refreshLayout.setOnRefreshListener { refreshData() }
        // 设置模板列表的 LayoutManager 和适配器
        val layoutManager = StaggeredGridLayoutManager(
            2,
            StaggeredGridLayoutManager.VERTICAL
        )
        rvContent.layoutManager = layoutManager
        // The RecyclerView gets the load-more wrapper, not templatesAdapter itself; first access
        // here creates the lazy wrapper.
        rvContent.adapter = loadMoreAdapter
        // 获取导航栏高度来设置RecyclerView底部间距
        rvContent.getSystemBarsInfoAsync { systemBarsInfo: SystemBarsInfo ->
            // 获取系统栏高度信息
            TILog.d("SystemBars:-------------Status: ${systemBarsInfo.statusBarHeight}, navigationBarHeight: ${systemBarsInfo.navigationBarHeight}")
            // 设置底部间距，使最后一行不被导航栏遮挡
            val bottomSpacing = systemBarsInfo.navigationBarHeight + dp2px(50)
            // The bottom spacing is the navigation bar height plus 50 dp converted to pixels, so
            // the last row can scroll clear of the navigation bar.
            rvContent.addItemDecoration(BottomSpacingItemDecoration(bottomSpacing))
        }
        // 加载初始数据
        refreshData()
    }

    /**
     * 处理数据加载完成后的状态
     */
    private fun onDataLoadFinished() {
        // Judged from the adapter's contents after a load, not from the size of the latest
        // response.
        if (templatesAdapter.itemCount == 0) {
            binding.showEmpty(getString(R.string.data_empty_tips))
        } else {
            binding.showContent()
        }
    }

    /**
     * 加载下一页数据。
     */
    private fun loadNextPage() {
        // The page number is raised before the request, so the first load-more after a refresh
        // asks for page 2.
        currentPage++
        viewModel.getTemplateList(currentPage)
    }

    /**
     * 刷新数据
     */
    private fun refreshData() = binding.apply {
        // 停止滚动
        rvContent.safeStopScroll()
        // 启动刷新
        refreshLayout.isRefreshing = true
        // 重置页码
        currentPage = 1
        // 加载第一页数据
        viewModel.getTemplateList(currentPage)
    }

    /**
     * 数据订阅
     */
    private fun subData() {
        viewModel.workTempsResult.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Loading -> {
                    // The full loading view appears only when the list is empty; with items
                    // already shown, progress is left to the swipe indicator or the load-more
                    // footer.
                    if (templatesAdapter.itemCount == 0) {
                        viewModel.showLoading()
                    }
                }

                is Resource.Data -> {
                    // A first page clears and replaces the items, and later pages append. A null
                    // list on a first page leaves the adapter empty.
                    if (resource.value.isFirstPage()) {
                        templatesAdapter.clear()
                        resource.value.list?.let { templatesAdapter.submitList(it) }
                    } else {
                        resource.value.list?.let {
                            templatesAdapter.addAll(it)
                        }
                    }
                    viewModel.hideLoading()
                    // hasNext decides whether reaching the end of the list can trigger another
                    // page.
                    loadMoreAdapter.loadCompleted(resource.value.hasNext)
                    binding.refreshLayout.isRefreshing = false
                    // 根据列表是否为空显示空状态或内容
                    onDataLoadFinished()
                }

                is Resource.Error -> {
                    viewModel.hideLoading()
                    binding.refreshLayout.isRefreshing = false
                    loadMoreAdapter.loadCompleted(false)
                    // The error view with a retry that calls refreshData appears only when nothing
                    // is shown; otherwise the current items stay visible.
                    if (templatesAdapter.itemCount == 0) {
                        binding.showError(resource.error.message) { refreshData() }
                    }
                }

                is Resource.NoData -> {
                    // Stops both indicators and turns off load-more, then shows the empty view if
                    // the adapter holds no items.
                    viewModel.hideLoading()
                    binding.refreshLayout.isRefreshing = false
                    loadMoreAdapter.loadCompleted(false)
                    onDataLoadFinished()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView also starts the first load, then subData attaches the observer and initListener
        // wires item clicks.
        initView()
        subData()
        initListener()
    }

    companion object {
        /**
         * Builds the fragment with no arguments.
         */
        fun newInstance(): HomeTemplateFragment {
            return HomeTemplateFragment()
        }
    }
}
