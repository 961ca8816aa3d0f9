/*
 * Shows public works in a two-column staggered grid with pull-to-refresh and paged load-more, fed
 * by the worksResult stream of RecommendWorksViewModel. A refresh sets currentPage to 1 and
 * requests page 1, while load-more raises currentPage before each request, so currentPage holds
 * the last page asked for. handleWorksResource handles every emitted Resource: it replaces or
 * appends items, stops the spinner, settles the load-more footer and picks the content, empty or
 * error state. Event-bus topics listed in topics() reload the list from page 1 when works change
 * elsewhere.
 */
package com.belnofen.design.module.inspiration.recommend

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.belnofen.design.R
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.common.kts.showContent
import com.belnofen.design.common.kts.showEmpty
import com.belnofen.design.common.kts.showError
import com.belnofen.design.databinding.FragmentRefreshListBinding
import com.belnofen.design.deps.service.model.Resource
import com.belnofen.design.deps.service.model.response.DataList
import com.belnofen.design.deps.service.model.response.PublicWork
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.base.ui.adapter.BottomSpacingItemDecoration
import com.belnofen.design.infra.base.ui.loadmore.LoadMoreAdapter
import com.belnofen.design.infra.base.ui.loadmore.enableLoadMore
import com.belnofen.design.infra.common.kts.getSystemBarsInfoAsync
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.event.bus.EventObtain
import com.belnofen.design.infra.log.TILog
import com.belnofen.design.module.asset.works.detail.WorkDetailActivity
import com.belnofen.design.module.asset.works.operation.detail.OpenWorkDetailActivity
import com.belnofen.design.module.inspiration.FollowUserOpenWorksAdapter

@StabilityInferred(parameters = 0)
class RecommendWorksFragment : TIBaseVBFragment<FragmentRefreshListBinding>() {

    override val viewModel: RecommendWorksViewModel by viewModels()
    private val worksAdapter by lazy { FollowUserOpenWorksAdapter() }
    /**
     * Starts at 0 and becomes 1 on the first refresh. Load-more then requests 2, 3 and so on. The
     * network-change handler reads this to tell whether the user has paged past the first page.
     */
    private var currentPage = 0
    private val loadMoreAdapter: LoadMoreAdapter by lazy {
        // canLoadMore returns false while a pull-refresh is running, so a later page is not
        // requested while page 1 is replacing the list.
        worksAdapter.enableLoadMore(true, canLoadMore = {
            binding.refreshLayout.isRefreshing.not()
        }, onLoadMore = {
            viewModel.getWorkList(++currentPage)
        })
    }

    override fun createViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentRefreshListBinding {
        return FragmentRefreshListBinding.inflate(layoutInflater, container, false)
    }

    companion object {
        fun newInstance(): RecommendWorksFragment {
            return RecommendWorksFragment()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() = with(binding) {
        refreshLayout.setColorSchemeResources(R.color.color_FF7E00)
        refreshLayout.setOnRefreshListener {
            refreshData()
        }
        rvContent.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        rvContent.adapter = loadMoreAdapter
        // The bottom spacing waits for the system-bar insets. It is dp2px(50) plus the navigation
        // bar height, so the last cards are not hidden behind the navigation bar.
        rvContent.getSystemBarsInfoAsync { info ->
            TILog.d("SystemBars:-------------Status: ${info.statusBarHeight}, " + "navigationBarHeight: ${info.navigationBarHeight}")
            rvContent.addItemDecoration(BottomSpacingItemDecoration(dp2px(50) + info.navigationBarHeight))
        }
        // Issues the first page request as soon as the views are set up.
        refreshData()
    }

    @SuppressLint("SetTextI18n")
    private fun initListener() = with(binding) {
        worksAdapter.setOnItemClickListener { adapter, _, position ->
            val itemData = adapter.getItem(position) as PublicWork? ?: return@setOnItemClickListener
            // Does nothing if the fragment is no longer attached to an activity.
            activity?.let { activity ->
                val userCenterInfo = UserAccountManager.getUserCenterInfo()
                // The owner of the work opens the editable detail page
                if (userCenterInfo != null && itemData.userId == userCenterInfo.id) {
                    WorkDetailActivity.start(activity, itemData.ideaId)
                } else {
                    OpenWorkDetailActivity.start(activity, itemData.ideaId)
                }
            }
        }
    }

    private fun onDataLoadFinished() {
        // Reads the adapter after the page has been applied. An appended page with no items still
        // shows content, because earlier items remain.
        if (worksAdapter.itemCount == 0) {
            binding.showEmpty(getString(R.string.data_empty_tips))
        } else {
            binding.showContent()
        }
    }

    private fun refreshData() {
        // Setting the spinner here also makes canLoadMore false, which blocks load-more until the
        // response clears it.
        binding.refreshLayout.isRefreshing = true
        currentPage = 1
        viewModel.getWorkList(currentPage)
    }

    private fun subData() = with(viewModel) {
        worksResult.observe(viewLifecycleOwner) {
            handleWorksResource(it)
        }
    }

    private fun handleWorksResource(result: Resource<DataList<PublicWork>>) {
        when (result) {
            is Resource.Loading -> {
                // Shows the full-screen loading only when the list is empty. Refreshing or paging
                // over existing items relies on the spinner or footer instead.
                if (worksAdapter.itemCount == 0) {
                    viewModel.showLoading()
                }
            }

            is Resource.Data -> {
                val pageList = result.value
                // A first page clears the adapter before submitting. If its list is null the
                // adapter stays empty, and onDataLoadFinished then shows the empty state.
                if (pageList.isFirstPage()) {
                    worksAdapter.clear()
                    pageList.list?.let {
                        worksAdapter.submitList(it)
                    }
                } else {
                    pageList.list?.let {
                        worksAdapter.addAll(it)
                    }
                }
                viewModel.hideLoading()
                // hasNext decides whether the footer keeps offering another page.
                loadMoreAdapter.loadCompleted(pageList.hasNext)
                binding.refreshLayout.isRefreshing = false
                onDataLoadFinished()
            }

            is Resource.Error -> {
                viewModel.hideLoading()
                binding.refreshLayout.isRefreshing = false
                // After an error the footer stops offering pages. The error view with its retry
                // action appears only if nothing is displayed, so loaded items stay visible.
                loadMoreAdapter.loadCompleted(hasMore = false)
                if (worksAdapter.itemCount == 0) {
                    binding.showError(result.error.message) {
                        refreshData()
                    }
                }
            }

            is Resource.NoData -> {
                // NoData clears the same loading indicators as Data but leaves the adapter
                // unchanged, then picks the empty or content state from what is already shown.
                viewModel.hideLoading()
                binding.refreshLayout.isRefreshing = false
                loadMoreAdapter.loadCompleted(hasMore = false)
                onDataLoadFinished()
            }
        }
    }

    override fun onEvent(event: EventObtain) {
        super.onEvent(event)
        when {
            event.name == "TOPIC_NETWORK_CHANGE" -> {
                // Reloads on reconnect only when the event value is true and no page past the
                // first has been requested, so a deeper scroll position is not thrown away.
                if (event.value == true && currentPage == 1) {
                    refreshData()
                }
            }

            // A settings change, a hidden work or a deleted work each reload the list from page 1.
            event.name == "WORK_SETTINGS_SUCCESS_RESULT" -> {
                refreshData()
            }

            event.name == "WORK_HIDDEN" -> {
                refreshData()
            }

            event.name == "WORK_DELETE_SUCCESS_RESULT" -> {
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
        // Keeps the base class topics and adds the four names that onEvent compares against.
        return buildList {
            addAll(super.topics())
            add("TOPIC_NETWORK_CHANGE")
            add("WORK_SETTINGS_SUCCESS_RESULT")
            add("WORK_HIDDEN")
            // 这里也要监听作品删除的结果，更新作品列表显示
            add("WORK_DELETE_SUCCESS_RESULT")
        }.toTypedArray()
    }
}
