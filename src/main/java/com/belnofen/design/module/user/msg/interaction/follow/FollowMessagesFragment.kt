/*
 * Shows a paged, pull-to-refresh list of follow messages and opens the sender's home page when a
 * row is tapped. The first load and each pull-to-refresh go through refreshData, which resets
 * currentPage to 1; the load-more wrapper raises currentPage before each further request. All
 * results come back through the view model's messagesResult, which subData observes to replace or
 * extend the adapter's rows. That observer also stops the spinners, reports to the load-more
 * wrapper and switches between content, empty and error views.
 */
package com.belnofen.design.module.user.msg.interaction.follow

import com.belnofen.design.deps.service.model.response.FollowMessage
import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.belnofen.design.R
import com.belnofen.design.common.kts.showContent
import com.belnofen.design.common.kts.showEmpty
import com.belnofen.design.common.kts.showError
import com.belnofen.design.databinding.FragmentRefreshListBinding
import com.belnofen.design.deps.service.model.Resource
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.base.ui.loadmore.enableLoadMore
import com.belnofen.design.module.user.home.UserHomePageActivity

class FollowMessagesFragment : TIBaseVBFragment<FragmentRefreshListBinding>() {
    /**
     * Page number of the last request: it is 0 until refreshData sets it to 1, and onLoadMore
     * raises it before each request.
     */
    private var currentPage = 0
    override val viewModel: FollowMessagesViewModel by viewModels()

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRefreshListBinding {
        return FragmentRefreshListBinding.inflate(layoutInflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        subData()
        initListener()
    }

    /**
     * The same adapter instance holds the rows, is wrapped by loadMoreAdapter and receives the
     * item click listener.
     */
    private val messagesAdapter by lazy {
        FollowMessagesAdapter()
    }

    /**
     * canLoadMore returns false while the refresh spinner is showing. Example: after page 1 has
     * loaded, a load-more call requests getFollowMessages(2).
     */
    private val loadMoreAdapter by lazy {
        messagesAdapter.enableLoadMore(
            true,
            canLoadMore = { !binding.refreshLayout.isRefreshing },
            onLoadMore = {
                viewModel.getFollowMessages(++currentPage)
            }
        )
    }

    @SuppressLint("SetTextI18n")
    private fun initListener() {
        messagesAdapter.setOnItemClickListener(object : TIBaseAdapter.OnItemClickListener<FollowMessage> {
            override fun onClick(adapter: TIBaseAdapter<FollowMessage, *>, view: View, position: Int) {
            // The tap is ignored if getItem returns null or if the fragment has no activity.
            adapter.getItem(position)?.let {
                activity?.let { ctx ->
                    UserHomePageActivity.start(ctx, it.userId)
                }
            }
        }
        })
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        binding.apply {
            refreshLayout.setColorSchemeResources(R.color.color_FF7E00)
            refreshLayout.setOnRefreshListener {
                refreshData()
            }

            // With no item animator, rows are swapped without animation when a refresh clears and
            // resubmits them.
            rvContent.itemAnimator = null
            // The RecyclerView gets the load-more wrapper, not messagesAdapter directly; reading
            // loadMoreAdapter here creates it.
            rvContent.adapter = loadMoreAdapter
        }
        refreshData()
    }

    /**
     * The choice between the empty view and the content view is made from the row count after the
     * update. A later page with no rows still shows content when earlier rows exist.
     */
    private fun onDataLoadFinished() {
        if (messagesAdapter.itemCount == 0) {
            binding.showEmpty(getString(R.string.data_empty_tips))
            return
        }
        binding.showContent()
    }

    private fun refreshData() {
        binding.refreshLayout.isRefreshing = true
        currentPage = 1
        viewModel.getFollowMessages(currentPage)
    }

    private fun subData() {
        viewModel.messagesResult.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Loading -> if (messagesAdapter.itemCount == 0) {
                    viewModel.showLoading()
                }

                is Resource.Error -> {
                    viewModel.hideLoading()
                    binding.refreshLayout.isRefreshing = false
                    // false is the same flag that the Data branch passes as hasNext.
                    loadMoreAdapter.loadCompleted(false)
                    // The error view, whose retry action calls refreshData, replaces the list only
                    // when no rows are shown; otherwise the rows already loaded stay visible.
                    if (messagesAdapter.itemCount == 0) {
                        binding.showError(it.error.message) {
                            refreshData()
                        }
                    }
                }

                is Resource.Data -> {
                    // A first page replaces all rows and any other page appends. Example: two
                    // pages of 20 rows give 40 rows. A null list on page 1 leaves the adapter
                    // cleared, so the empty view is shown.
                    if (it.value.isFirstPage()) {
                        messagesAdapter.clear()
                        it.value.list?.let { data ->
                            messagesAdapter.submitList(data)
                        }
                    } else {
                        it.value.list?.let { data ->
                            messagesAdapter.addAll(data)
                        }
                    }
                    viewModel.hideLoading()
                    loadMoreAdapter.loadCompleted(it.value.hasNext)
                    binding.refreshLayout.isRefreshing = false
                    onDataLoadFinished()
                }

                is Resource.NoData -> {
                    // Ends loading in the same way as an error, then lets the row count choose
                    // between the empty view and the content view.
                    viewModel.hideLoading()
                    binding.refreshLayout.isRefreshing = false
                    loadMoreAdapter.loadCompleted(false)
                    onDataLoadFinished()
                }
            }
        }
    }

    companion object {

        fun newInstance(): FollowMessagesFragment {
            return FollowMessagesFragment()
        }
    }
}
