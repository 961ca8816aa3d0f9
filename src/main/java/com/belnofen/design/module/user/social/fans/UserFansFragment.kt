/*
 * Shows a paged list of fans, with pull-to-refresh, load-more and a follow or unfollow button on
 * each row. refreshData and loadMoreData request a page through viewModel.getFansUsers and keep
 * the page number in currentPage. The results come back through the fansDatas observer into
 * handleFansResource, which replaces or appends rows and then settles the refresh spinner, the
 * load-more state and the empty or error views. Tapping a row opens that user's home page, and
 * tapping the follow button calls viewModel.followUser. The row's follow status changes only when
 * a FOLLOW_USER_SUCCESS_RESULT event, subscribed through topics, reaches onEvent.
 */
package com.belnofen.design.module.user.social.fans

import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.viewModels

import com.belnofen.design.R
import com.belnofen.design.common.kts.showContent
import com.belnofen.design.common.kts.showEmpty
import com.belnofen.design.common.kts.showError
import com.belnofen.design.common.model.EventFollowUserResult
import com.belnofen.design.databinding.FragmentTitleRefreshListBinding
import com.belnofen.design.deps.service.model.Resource
import com.belnofen.design.deps.service.model.response.DataList
import com.belnofen.design.deps.service.model.response.UserFollowOrFans
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.base.ui.loadmore.enableLoadMore
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.event.bus.EventObtain
import com.belnofen.design.module.user.home.UserHomePageActivity

@StabilityInferred(parameters = 0)
class UserFansFragment : TIBaseVBFragment<FragmentTitleRefreshListBinding>() {

    override val viewModel: UserFansViewModel by viewModels()
    /**
     * Holds the page last requested. refreshData resets it to 1 and loadMoreData pre-increments
     * it, so after a refresh the next load-more asks for page 2.
     */
    private var currentPage = 0

    private val fansListAdapter by lazy { UserFansListAdapter() }
    /**
     * The recycler view is given this wrapper, not fansListAdapter. canLoadMore blocks paging
     * while a refresh runs, and onLoadMore calls loadMoreData.
     */
    private val loadMoreAdapter by lazy {
        fansListAdapter.enableLoadMore(true, canLoadMore = this::canLoadMore, onLoadMore = this::loadMoreData)
    }


    @SuppressLint("SetTextI18n")
    private fun initListener() {
        binding.ivBack.clickNoRepeat {
            activity?.finish()
        }

        // Does nothing if the item at the position is null or the fragment has no activity.
        fansListAdapter.setOnItemClickListener(object : TIBaseAdapter.OnItemClickListener<UserFollowOrFans> {
            override fun onClick(adapter: TIBaseAdapter<UserFollowOrFans, *>, view: View, position: Int) {
            val fans = adapter.getItem(position) as UserFollowOrFans?
            fans?.also {
                activity?.also { activity ->
                    UserHomePageActivity.start(activity, it.userId)
                }
            }
        }
        })
        fansListAdapter.addOnItemChildClickListener(R.id.tv_follow_status, object : TIBaseAdapter.OnItemChildClickListener<UserFollowOrFans> {
            override fun onItemClick(adapter: TIBaseAdapter<UserFollowOrFans, *>, view: View, position: Int) {
            val fans = adapter.getItem(position) as UserFollowOrFans?
            fans?.also {
                // Statuses 1 and 2 mean the user is already followed, so confirm before unfollowing
                if (it.focusStatus == 1 || it.focusStatus == 2) {
                    showUnFollowConfirmDialog(it)
                } else {
                    // Any other status follows at once. The row is not changed here; onEvent
                    // applies the result.
                    viewModel.followUser(it.userId, true)
                }
            }
        }
        })
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        binding.tvTitle.text = "粉丝"
        // Moves the title bar below the status bar. For a 24px status bar, it gets 24px of top
        // padding and a height of dp2px(44) + 24.
        val statusBarHeight = statusBarHeight()
        if (statusBarHeight > 0) {
            binding.clTitle.setPadding(0, statusBarHeight, 0, 0)
            binding.clTitle.layoutParams.height = dp2px(44) + statusBarHeight
        }
        binding.refreshLayout.setColorSchemeResources(R.color.color_FF7E00)
        binding.refreshLayout.setOnRefreshListener(this::onRefresh)
        binding.rvContent.itemAnimator = null
        binding.rvContent.adapter = loadMoreAdapter
        refreshData()
    }

    private fun canLoadMore(): Boolean {
        // Because refreshData turns the spinner on first, no load-more can start while page 1 is
        // being fetched.
        return !binding.refreshLayout.isRefreshing
    }

    private fun onRefresh() {
        refreshData()
    }

    private fun loadMoreData() {
        viewModel.getFansUsers(++currentPage)
    }



    private fun onDataLoadFinished() {
        if (fansListAdapter.itemCount == 0) {
            binding.showEmpty(getString(R.string.data_empty_fans_tips), R.drawable.ic_empty_user)
        } else {
            binding.showContent()
        }
    }

    /**
     * Sets the spinner before asking for page 1, so canLoadMore already returns false during the
     * request.
     */
    private fun refreshData() {
        binding.refreshLayout.setRefreshing(true)
        currentPage = 1
        viewModel.getFansUsers(currentPage)
    }

    private fun showUnFollowConfirmDialog(fans: UserFollowOrFans) {
        showAlertDialog(
            getString(R.string.dialog_kindly_reminder),
            String.format(getString(R.string.dialog_confirm_unfollow_user2), fans.nickname),
            cancelStr = getString(R.string.dialog_think_again),
            confirmStr = getString(R.string.dialog_unfollow)
        ) {
            // Only a confirmed dialog sends the unfollow request. Cancelling leaves the row
            // untouched.
            if (it) {
                viewModel.followUser(fans.userId, false)
            }
        }
    }


    private fun subData() {
        viewModel.run {
            fansDatas.observe(viewLifecycleOwner, this@UserFansFragment::handleFansResource)
        }
    }

    private fun handleFansResource(it: Resource<DataList<UserFollowOrFans>>) {
        when (it) {
            is Resource.Loading -> {
                // Shows the full loading view only for an empty list. With rows present, the
                // refresh or load-more state shows the progress instead.
                if (fansListAdapter.itemCount == 0) {
                    viewModel.showLoading()
                }
            }
            is Resource.Data -> {
                it.value.run {
                    // Whether to replace or append is decided by the response's own page flag, not
                    // by currentPage.
                    if (isFirstPage()) {
                        // Clears first, so a null list on page 1 leaves the adapter empty and
                        // onDataLoadFinished shows the empty state.
                        fansListAdapter.clear()
                        list?.also { data ->
                            fansListAdapter.submitList(data)
                        }
                    } else {
                        list?.also { data ->
                            fansListAdapter.addAll(data)
                        }
                    }
                    viewModel.hideLoading()
                    // Paging continues only while the response reports hasNext.
                    loadMoreAdapter.loadCompleted(hasNext)
                    binding.refreshLayout.isRefreshing = false
                    onDataLoadFinished()
                }
            }
            is Resource.Error -> {
                viewModel.hideLoading()
                binding.refreshLayout.isRefreshing = false
                loadMoreAdapter.loadCompleted(false)
                // The error view replaces the screen only when no rows are shown. Otherwise the
                // existing rows stay, and loading simply stops. Retry restarts from page 1.
                if (fansListAdapter.itemCount == 0) {
                    binding.showError(message = it.error.message) {
                        refreshData()
                    }
                }
            }
            is Resource.NoData -> {
                // Treated like a final page: loading stops, paging ends, and the empty state
                // appears if nothing was loaded before.
                viewModel.hideLoading()
                binding.refreshLayout.isRefreshing = false
                loadMoreAdapter.loadCompleted(false)
                onDataLoadFinished()
            }
        }
    }
    override fun onEvent(event: EventObtain) {
        super.onEvent(event)
        if (event.name == "FOLLOW_USER_SUCCESS_RESULT") {
            // The event is delivered because topics registers its name. It is ignored when the
            // list is empty or the value has another type.
            if (event.value is EventFollowUserResult && fansListAdapter.itemCount > 0) {
                fansListAdapter.checkUpdateFollowStatus(event.value as EventFollowUserResult)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarTransparent()
        initView()
        subData()
        initListener()
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentTitleRefreshListBinding {
        return FragmentTitleRefreshListBinding.inflate(layoutInflater, container, false)
    }

    companion object {
        fun newInstance() = UserFansFragment()
    }

    /**
     * Keeps the base class topics and adds the follow result topic. The string must match the one
     * checked in onEvent.
     */
    override fun topics(): Array<String> {
        val mutableList = super.topics().toMutableList()
        mutableList.add("FOLLOW_USER_SUCCESS_RESULT")
        return mutableList.toTypedArray()
    }
}
