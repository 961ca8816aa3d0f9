/*
 * Shows a paged, pull-to-refresh list of like-or-collect messages for one scene, and opens a
 * work's detail screen when an item is tapped. onViewCreated sets up the view and requests the
 * first page, then subscribes to viewModel.messagesResult, then attaches the click listener.
 * refreshData and the load-more callback share currentPage to ask the view model for pages. Each
 * result either replaces the list (first page) or appends to it, then stops the spinners, updates
 * whether more pages may load and picks the empty, error or content state.
 */
package com.belnofen.design.module.user.msg.interaction.work

import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.belnofen.design.R
import com.belnofen.design.common.kts.showContent
import com.belnofen.design.common.kts.showEmpty
import com.belnofen.design.common.kts.showError
import com.belnofen.design.databinding.FragmentRefreshListBinding
import com.belnofen.design.deps.service.model.Resource
import com.belnofen.design.deps.service.model.response.LikeOrCollectMessage
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.base.ui.loadmore.enableLoadMore
import com.belnofen.design.module.asset.works.detail.WorkDetailActivity

@SuppressLint("SetTextI18n")
class LikeOrCollectMessagesFragment() : TIBaseVBFragment<FragmentRefreshListBinding>() {


    override val viewModel by viewModels<LikeOrCollectMessagesViewModel>()
    /**
     * The getter prefers the value stored in arguments under KEY_SCENE and falls back to the
     * backing field, which is 1 when no arguments were set.
     */
    var scene: Int = 1
        get() = arguments?.getInt(KEY_SCENE, field) ?: field
        private set

    private val messagesAdapter by lazy {
        LikeOrCollectMessagesAdapter()
    }

    /**
     * Stays 0 until the first refresh sets it to 1; after that it holds the last page requested.
     */
    private var currentPage = 0

    // Loading more is only allowed while no pull-to-refresh is running
    private val loadMoreAdapter by lazy {
        messagesAdapter.enableLoadMore(true, canLoadMore = {
            !binding.refreshLayout.isRefreshing
        }) {
            // The pre-increment means that after a refresh (currentPage = 1) the first load-more
            // asks for page 2, and the next one asks for page 3.
            viewModel.getInteractionMessages(scene, ++currentPage)
        }
    }

    /** The scene is also put into the fragment arguments, so a fragment the system recreates keeps it. */
    constructor(scene: Int) : this() {
        this.scene = scene
        arguments = bundleOf(KEY_SCENE to scene)
    }

    private fun initListener() {
        binding.apply {
            messagesAdapter.setOnItemClickListener(object : TIBaseAdapter.OnItemClickListener<LikeOrCollectMessage> {
            override fun onClick(adapter: TIBaseAdapter<LikeOrCollectMessage, *>, view: View, position: Int) {
                (adapter.getItem(position) as LikeOrCollectMessage?)?.let { m ->
                    activity?.let {
                        WorkDetailActivity.start(it, m.ideaId)
                    }
                }
            }
        })
        }
    }

    private fun initView() {
        binding.apply {
            refreshLayout.setColorSchemeResources(R.color.color_FF7E00)
            refreshLayout.setOnRefreshListener { refreshData() }
            rvContent.setItemAnimator(null)
            rvContent.adapter = loadMoreAdapter
        }
        refreshData()
    }

    /**
     * This is decided by the adapter's item count after the update, so an empty later page still
     * shows content when earlier items exist.
     */
    private fun onDataLoadFinished() {
        when {
            messagesAdapter.itemCount == 0 -> {
                binding.showEmpty()
            }

            else -> {
                binding.showContent()
            }
        }
    }

    private fun refreshData() {
        binding.refreshLayout.isRefreshing = true
        // Resetting the page here means a later load-more continues from page 2.
        currentPage = 1
        viewModel.getInteractionMessages(scene, currentPage)
    }

    private fun subData() {
        viewModel.messagesResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Loading -> {
                    // The full loading overlay appears only for an empty list; a refresh or
                    // load-more over existing items relies on the spinner or footer instead.
                    if (messagesAdapter.itemCount == 0) {
                        viewModel.showLoading()
                    }
                }

                is Resource.Data -> {
                    val data = result.value
                    // A first page replaces all items and sets the adapter's scene before it
                    // submits the list; a null list leaves the adapter cleared.
                    if (data.isFirstPage()) {
                        messagesAdapter.clear()
                        messagesAdapter.scene = scene
                        data.list?.let { messagesAdapter.submitList(it) }
                    } else {
                        data.list?.let { messagesAdapter.addAll(it) }
                    }
                    viewModel.hideLoading()
                    // hasNext tells the load-more adapter whether it may ask for another page.
                    loadMoreAdapter.loadCompleted(data.hasNext)
                    binding.refreshLayout.isRefreshing = false
                    onDataLoadFinished()
                }

                is Resource.Error -> {
                    viewModel.hideLoading()
                    binding.refreshLayout.isRefreshing = false
                    loadMoreAdapter.loadCompleted(false)
                    // The error view, whose retry restarts from page 1, appears only when nothing
                    // is shown; otherwise the existing items stay visible.
                    if (messagesAdapter.itemCount == 0) {
                        binding.showError(result.error.message) {
                            refreshData()
                        }
                    }
                }

                is Resource.NoData -> {
                    // No data stops both spinners, disables load-more, then shows empty or content
                    // depending on the items already held.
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
        initView()
        subData()
        initListener()

    }

    companion object {
        private const val KEY_SCENE = "scene"

        /**
         * Goes through the scene constructor, so the scene is also written into the arguments.
         */
        fun newInstance(scene: Int) = LikeOrCollectMessagesFragment(scene)
    }

    override fun createViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentRefreshListBinding {
        return FragmentRefreshListBinding.inflate(layoutInflater, container, false)
    }
}
