/*
 * Shows recommended products in a two-column staggered grid that pages in more items as the user
 * scrolls and reloads from page one on pull-to-refresh. The page number in currentPage is shared
 * by both paths: refreshData resets it to 1, and the load-more callback increments it before
 * asking the view model for the next page. Results come back through viewModel.worksResult, and
 * subData turns each Resource state into adapter changes, spinner and loading updates, and an
 * empty, error or content view. Event-bus topics registered in topics also trigger a reload
 * through onEvent.
 */
package com.belnofen.design.module.inspiration.recommend

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.belnofen.design.R
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.common.kts.showContent
import com.belnofen.design.common.kts.showEmpty
import com.belnofen.design.common.kts.showError
import com.belnofen.design.databinding.FragmentRefreshListBinding
import com.belnofen.design.deps.service.model.Resource
import com.belnofen.design.deps.service.model.response.ExploreProduct
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.base.ui.adapter.BottomSpacingItemDecoration
import com.belnofen.design.infra.base.ui.loadmore.enableLoadMore
import com.belnofen.design.infra.common.kts.getSystemBarsInfoAsync
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.event.bus.EventObtain
import com.belnofen.design.infra.log.TILog
import com.belnofen.design.module.asset.works.detail.WorkDetailActivity
import com.belnofen.design.module.asset.works.operation.detail.OpenWorkDetailActivity
import com.belnofen.design.module.inspiration.template.detail.TemplateDetailActivity
import kotlinx.coroutines.launch

class RecommendProductsFragment : TIBaseVBFragment<FragmentRefreshListBinding>() {

    companion object {
        fun newInstance(): RecommendProductsFragment {
            return RecommendProductsFragment()
        }
    }

    private val worksAdapter by lazy { RecommendProductsAdapter() }
    private val loadMoreAdapter by lazy {
        // Pre-incrementing means that after a refresh sets the page to 1, the first load-more asks
        // for page 2. Loading more is refused while the refresh spinner shows, so a page-one
        // reload and a next-page request cannot overlap. Loading is triggered when six items
        // remain before the end.
        worksAdapter.enableLoadMore(preLoadNumber = 6, canLoadMore = { !binding.refreshLayout.isRefreshing }) { viewModel.getWorkList(++currentPage) }
    }
    private var currentPage = 0

    override val viewModel by viewModels<RecommendProductsViewModel>()

    override fun onEvent(event: EventObtain) {
        super.onEvent(event)
        when (event.name) {
            "TOPIC_NETWORK_CHANGE" -> {
                // The value is compared to the boolean true, so a null or non-boolean value never
                // reloads. Only a list still on page one is reloaded; once more pages are loaded,
                // a network change leaves it alone.
                if (event.value == true && currentPage == 1) {
                    refreshData()
                }
            }
            "WORK_SETTINGS_SUCCESS_RESULT" -> {
                refreshData()
            }
            "WORK_HIDDEN",
            "WORK_DELETE_SUCCESS_RESULT" -> {
                refreshData()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        subData()
        initListener()
    }

    override fun topics(): Array<String> {
        // Adds the four topic names that onEvent handles to the topics inherited from the base
        // class.
        return super.topics().toMutableList().apply {
            add("TOPIC_NETWORK_CHANGE")
            add("WORK_SETTINGS_SUCCESS_RESULT")
            add("WORK_HIDDEN")
            add("WORK_DELETE_SUCCESS_RESULT")
        }.toTypedArray()
    }

    @SuppressLint("SetTextI18n")
    private fun initListener() {
        binding.apply {
            //item点击
            worksAdapter.setOnItemClickListener { adapter, view, position ->
                val item = adapter.getItem(position) as ExploreProduct?
                item?.let {
                    activity?.let {
                        // sourceType 1 opens a template, and 2 opens a work. Any other value, or a
                        // detached fragment with no activity, does nothing on tap.
                        if (item.sourceType == 1) {
                            TemplateDetailActivity.start(it, item.id)
                        } else if (item.sourceType == 2) {
                            UserAccountManager.getUserCenterInfo()?.run {
                                if (item.userId == id) {
                                    WorkDetailActivity.start(it, item.id)
                                    // Returning here keeps OpenWorkDetailActivity from also
                                    // starting when the signed-in user owns the work.
                                    return@setOnItemClickListener
                                }
                            }
                            // Reached when nobody is signed in or the work belongs to someone
                            // else.
                            OpenWorkDetailActivity.start(it, item.id)
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        binding.apply {
            refreshLayout.setColorSchemeResources(R.color.color_FF7E00)
            refreshLayout.setOnRefreshListener { refreshData() }
            val staggeredGridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            rvContent.layoutManager = staggeredGridLayoutManager
            // The grid is given the load-more wrapper, not worksAdapter itself, so the wrapper can
            // add its footer and watch the scroll position.
            rvContent.adapter = loadMoreAdapter
            rvContent.getSystemBarsInfoAsync {
                TILog.d("SystemBars:-------------Status: ${it.statusBarHeight}, navigationBarHeight: ${it.navigationBarHeight}")
                // Bottom spacing is the navigation bar height plus 50 dp. For example, a 48 px bar
                // at a density where 50 dp is 150 px gives 198 px.
                val extraSpace = it.navigationBarHeight + dp2px(50)
                rvContent.addItemDecoration(BottomSpacingItemDecoration(extraSpace))
            }
            // Starts the first load once the adapter and listeners are in place.
            refreshData()
        }
    }

    private fun onDataLoadFinished() {
        binding.apply {
            if (worksAdapter.itemCount == 0) {
                showEmpty(getString(R.string.data_empty_tips))
            } else {
                showContent()
            }
        }
    }

    private fun refreshData() {
        lifecycleScope.launch {
            // Setting the spinner first also blocks load-more until the page-one result arrives.
            binding.refreshLayout.isRefreshing = true
            currentPage = 1
            viewModel.getWorkList(currentPage)
        }
    }

    private fun subData() {
        viewModel.worksResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Loading -> {
                    // The full loading view only appears when the list is empty. A refresh over
                    // existing items relies on the swipe spinner instead.
                    if (worksAdapter.itemCount == 0) viewModel.showLoading()
                }

                is Resource.Data -> {
                    if (result.value.isFirstPage()) {
                        // A first page replaces the whole list, and any later page is appended. A
                        // null list leaves the adapter cleared on page one, or unchanged on later
                        // pages.
                        worksAdapter.clear()
                        result.value.list?.let { worksAdapter.submitList(it) }
                    } else {
                        result.value.list?.let { worksAdapter.addAll(it) }
                    }
                    viewModel.hideLoading()
                    // Passing hasNext lets the wrapper keep or stop offering further pages.
                    loadMoreAdapter.loadCompleted(result.value.hasNext)
                    binding.refreshLayout.isRefreshing = false
                    onDataLoadFinished()
                }

                is Resource.Error -> {
                    viewModel.hideLoading()
                    binding.refreshLayout.isRefreshing = false
                    loadMoreAdapter.loadCompleted(hasMore = false)
                    // If items are already shown, they stay on screen after a failure, and no
                    // error view covers them. Load-more is switched off until the next refresh.
                    if (worksAdapter.itemCount == 0) {
                        binding.showError(result.error.message) { refreshData() }
                    }
                }

                Resource.NoData -> {
                    viewModel.hideLoading()
                    binding.refreshLayout.isRefreshing = false
                    loadMoreAdapter.loadCompleted(hasMore = false)
                    // This branch ends the same way as a successful load, so an empty adapter
                    // shows the empty-data tip.
                    onDataLoadFinished()
                }
            }
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentRefreshListBinding {
        return FragmentRefreshListBinding.inflate(layoutInflater, container, false)
    }

}
