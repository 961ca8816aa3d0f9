/*
 * Shows followed authors' public works in a two-column staggered grid, with pull-to-refresh and
 * paged load-more. A refresh asks the view model for page 1 when the user is logged in; when
 * logged out it clears the list and shows a login prompt. Load-more asks for the next page. The
 * observer set up in subData handles every result: it updates the adapter, the refresh spinner,
 * the load-more footer and the empty or error view. currentPage is shared by the refresh path, the
 * load-more callback and the network-change handler. Event-bus topics for login state and follow
 * changes trigger a fresh reload.
 */
package com.belnofen.design.module.inspiration.follow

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
import com.belnofen.design.module.user.account.login.DefaultLoginActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class FollowWorksFragment : TIBaseVBFragment<FragmentRefreshListBinding>() {

    companion object {
        fun newInstance(): FollowWorksFragment {
            return FollowWorksFragment()
        }
    }

    /**
     * Starts at 0. Each refresh sets it to 1, and each load-more increments it before the request,
     * so the first load-more asks for page 2. The network-change handler reloads only while this
     * is still 1.
     */
    private var currentPage = 0;
    private val followWorksViewModel: FollowWorksViewModel by viewModels();

    private val worksAdapter: FollowUserOpenWorksAdapter by lazy {
        FollowUserOpenWorksAdapter()
    }

    /**
     * The RecyclerView gets this wrapper, not worksAdapter itself. canLoadMore blocks paging while
     * the pull-to-refresh spinner is showing, so a page request never starts during a refresh.
     */
    private val loadMoreAdapter: LoadMoreAdapter by lazy {
        worksAdapter.enableLoadMore(
            enable = true,
            canLoadMore = {
                canLoadMore()
            },
            onLoadMore = {
                currentPage++
                viewModel.getWorkList(currentPage)
            }
        )
    }

    @SuppressLint("SetTextI18n")
    private fun initListener() = binding.apply {
        worksAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as PublicWork?
            item ?: return@setOnItemClickListener
            val activity = activity ?: return@setOnItemClickListener
            // The owner's detail screen opens only when the work's userId equals the logged-in
            // user's id. Every other work opens the public detail screen.
            if (item.userId == UserAccountManager.getUserCenterInfo()?.id) {
                WorkDetailActivity.start(activity, item.ideaId)
            } else {
                OpenWorkDetailActivity.start(activity, item.ideaId)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() = binding.apply {
        refreshLayout.setColorSchemeResources(R.color.color_FF7E00)
        refreshLayout.setOnRefreshListener {
            refreshData()
        }
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvContent.layoutManager = layoutManager
        rvContent.adapter = loadMoreAdapter
        // The spacing decoration is added only once the system bar sizes arrive. Its bottom gap is
        // the navigation bar height plus 50dp in pixels. For example, a 126px bar and a 150px
        // dp2px(50) give 276px.
        rvContent.getSystemBarsInfoAsync {
            TILog.d("SystemBars:-------------Status: ${it.statusBarHeight}, navigationBarHeight: ${it.navigationBarHeight}")
            rvContent.addItemDecoration(
                BottomSpacingItemDecoration(
                    bottomSpacing = it.navigationBarHeight + dp2px(50)
                )
            )
        }

        emptyView.apply {
            ivEmpty.setImageResource(R.drawable.ic_empty_user)
            ivEmpty.layoutParams.apply {
                this.height = dp2px(77)
                this.width = dp2px(77)
            }
            tvEmptyText.text = "您还没有关注过任何作者哦\n再看看吧～"
        }
        // Starts the first load as soon as the views are set up.
        refreshData()
    }

    private fun canLoadMore():Boolean{
        return !binding.refreshLayout.isRefreshing
    }

    private fun onDataLoadFinished() {
        // Emptiness is measured on the inner works adapter, so the load-more wrapper is not
        // counted.
        val isEmpty = worksAdapter.itemCount == 0
        val binding = binding

        if (isEmpty) {
            binding.emptyView.apply {
                // Resets the icon to 77dp square, because the error path resizes it to 137dp tall
                // with wrap-content width.
                ivEmpty.layoutParams.apply {
                    this.height = dp2px(77)
                    this.width = dp2px(77)
                }
            }
            // When logged in, an empty list means no followed authors. When logged out, the empty
            // view gets an action button that opens login.
            if (UserAccountManager.isLogin()) {
                binding.showEmpty(message = "您还没有关注过任何作者哦\n再看看吧～", iconRes = R.drawable.ic_empty_user)
            } else {
                binding.showEmpty(
                    message = "登录即刻获取关注作者的最新作品",
                    iconRes = R.drawable.ic_empty_user,
                    actionText = "立即登录",
                    onActionClick = {
                        openLogin()
                    }
                )
            }
        } else {
            binding.showContent()
        }
    }

    private fun openLogin() {
        activity?.let {
            DefaultLoginActivity.start(it)
        }
    }

    private fun refreshData() {
        val binding = binding
        if (UserAccountManager.isLogin()) {
            binding.refreshLayout.isRefreshing = true
            currentPage = 1;
            viewModel.getWorkList(currentPage)
        } else {
            // When logged out, no request is made. The list is cleared and the spinner stopped, so
            // onDataLoadFinished shows the login prompt.
            worksAdapter.clear()
            binding.refreshLayout.isRefreshing = false
            onDataLoadFinished()
        }
    }

    private fun subData() {
        viewModel.worksResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Loading -> {
                    // The loading overlay appears only over an empty list. When items already
                    // exist, the spinner or the load-more footer shows progress instead.
                    if (worksAdapter.itemCount == 0) {
                        viewModel.showLoading()
                    }
                }

                is Resource.Data -> {
                    val list = result.value
                    // A first-page result replaces the contents, and later pages are appended.
                    // hasNext tells the footer whether another page can be requested.
                    if (list.isFirstPage()) {
                        worksAdapter.clear()
                        list.list?.let { worksAdapter.submitList(it) };
                    } else {
                        list.list?.let { worksAdapter.addAll(it) }
                    }
                    viewModel.hideLoading()
                    loadMoreAdapter.loadCompleted(list.hasNext)
                    binding.refreshLayout.isRefreshing = false
                    onDataLoadFinished()
                }

                is Resource.Error -> {
                    viewModel.hideLoading()
                    binding.refreshLayout.isRefreshing = false
                    loadMoreAdapter.loadCompleted(false)
                    // When items are already shown, an error leaves them visible and only stops
                    // paging. Only an empty list switches to the error view, whose retry button
                    // runs refreshData.
                    if (worksAdapter.itemCount == 0) {
                        binding.emptyView.apply {
                            ivEmpty.layoutParams.apply {
                                this.height = dp2px(137)
                                this.width = ViewGroup.LayoutParams.WRAP_CONTENT
                            }
                        }
                        binding.showError(result.error.message) {
                            refreshData()
                        }
                    }
                }

                is Resource.NoData -> {
                    // NoData ends paging, then shows the empty state if nothing is loaded.
                    viewModel.hideLoading()
                    binding.refreshLayout.isRefreshing = false
                    loadMoreAdapter.loadCompleted(false)
                    onDataLoadFinished()
                }
            }
        }
    }

    /**
     * Adds the topics that onEvent handles to those registered by the base class.
     */
    override fun topics(): Array<String> {
        return super.topics().toMutableList().apply {
            addAll(listOf(
                "TOPIC_NETWORK_CHANGE",
                "LOGIN_SUCCESSFUL",
                "LOGIN_OUT",
                "SWITCH_ACCOUNT",
            ))
            //关注用户
            add("FOLLOW_USER_SUCCESS_RESULT")
        }.toTypedArray()
    }

    override fun onEvent(event: EventObtain) {
        super.onEvent(event)
        when (event.name) {
            "TOPIC_NETWORK_CHANGE" -> {
                // Only a value that is exactly true triggers a reload; false, null or any other
                // type is ignored.
                val isValidChange = event.value == true;
                if (!isValidChange) {
                    return
                }
                // Reloads only while the first page is showing, so items loaded by scrolling
                // further are kept. The 500ms delay runs in lifecycleScope, so it is cancelled if
                // the fragment is destroyed.
                if (currentPage == 1) {
                    lifecycleScope.launch {
                        delay(500)
                        refreshData()
                    }
                }
            }

            "LOGIN_SUCCESSFUL", "LOGIN_OUT",
            "SWITCH_ACCOUNT", "FOLLOW_USER_SUCCESS_RESULT" -> {
                // Login, logout, an account switch or a new follow reloads from page 1.
                refreshData()
            }
        }
    }

    /**
     * initView creates the adapters and starts the first load, subData attaches the result
     * observer, and initListener wires item clicks.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        subData()
        initListener()
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRefreshListBinding {
        return FragmentRefreshListBinding.inflate(layoutInflater, container, false)
    }

    /**
     * Hands the viewModels()-delegated instance to the base class.
     */
    override val viewModel: FollowWorksViewModel
        get() = followWorksViewModel


}
