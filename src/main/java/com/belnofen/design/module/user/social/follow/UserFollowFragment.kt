/*
 * Shows a paged list of users from getFollowUsers, with pull-to-refresh, load-more and follow
 * toggling on each row. Requests go through UserFollowViewModel, and each Resource that
 * followDatas emits decides whether rows replace or extend the adapter and whether the content,
 * empty or error view shows. refreshData resets currentPage to 1 and the load-more callback
 * advances it. Follow changes made elsewhere arrive as FOLLOW_USER_SUCCESS_RESULT events and
 * update matching rows in place.
 */
package com.belnofen.design.module.user.social.follow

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
import com.belnofen.design.common.model.EventFollowUserResult
import com.belnofen.design.databinding.FragmentTitleRefreshListBinding
import com.belnofen.design.deps.service.model.Resource
import com.belnofen.design.deps.service.model.response.DataList
import com.belnofen.design.deps.service.model.response.UserFollowOrFans
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.base.ui.loadmore.LoadMoreAdapter
import com.belnofen.design.infra.base.ui.loadmore.enableLoadMore
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.event.bus.EventObtain
import com.belnofen.design.module.user.home.UserHomePageActivity

class UserFollowFragment : TIBaseVBFragment<FragmentTitleRefreshListBinding>() {

    override val viewModel: UserFollowViewModel by viewModels()

    /**
     * Holds the last page requested; it stays 0 until the first refresh sets it to 1.
     */
    private var currentPage = 0

    private val followListAdapter: UserFollowListAdapter by lazy {
        UserFollowListAdapter()
    }

    /**
     * Wraps the list adapter with a load-more footer, and this wrapper, not followListAdapter, is
     * the adapter the RecyclerView uses.
     */
    private val loadMoreAdapter: LoadMoreAdapter by lazy {
        // Load-more is blocked while a pull-to-refresh runs, so a next-page request cannot race
        // the page-1 reload and append to a list that is about to be cleared.
        followListAdapter.enableLoadMore(true, canLoadMore = {
            !binding.refreshLayout.isRefreshing
        }) {
            // The page is incremented before the request, so after a refresh on page 1 the first
            // load-more asks for page 2.
            currentPage++
            viewModel.getFollowUsers(currentPage)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The transparent status bar lets the layout draw underneath it, and initView offsets this
        // by padding the title bar.
        statusBarTransparent()
        initView()
        subData()
        initListener()
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTitleRefreshListBinding {
        return FragmentTitleRefreshListBinding.inflate(layoutInflater, container, false)
    }


    @SuppressLint("SetTextI18n")
    private fun initListener() {
        binding.ivBack.clickNoRepeat {
            activity?.finish()
        }
        // A tap on a row opens that user's home page; a null item or a null activity does nothing.
        followListAdapter.setOnItemClickListener(object : TIBaseAdapter.OnItemClickListener<UserFollowOrFans> {
            override fun onClick(adapter: TIBaseAdapter<UserFollowOrFans, *>, view: View, position: Int) {
            val userFollow = adapter.getItem(position)
            userFollow?.let {
                activity?.let { cxt ->
                    UserHomePageActivity.start(cxt, userFollow.userId)
                }
            }
        }
        })
        // Only taps on the tv_follow_status view inside a row reach this listener.
        followListAdapter.addOnItemChildClickListener(R.id.tv_follow_status, object : TIBaseAdapter.OnItemChildClickListener<UserFollowOrFans> {
            override fun onItemClick(adapter: TIBaseAdapter<UserFollowOrFans, *>, view: View, position: Int) {
            val userFollow = adapter.getItem(position)
            userFollow?.let {
                // A focusStatus of 1 or 2 asks for confirmation first, and any other value follows
                // at once with no dialog.
                if (userFollow.focusStatus == 1 || userFollow.focusStatus == 2) {
                    // 取消关注
                    showUnFollowConfirmDialog(userFollow)
                } else {
                    // The row itself is not changed here; in this class rows change only through
                    // checkUpdateFollowStatus in onEvent.
                    viewModel.followUser(userFollow.userId, true)
                }
            }
        }
        })
    }


    @SuppressLint("SetTextI18n")
    private fun initView() {
        binding.tvTitle.text = "关注"
        val statusBarHeight = statusBarHeight()
        // When the status bar height is known, the title bar is padded down by it and made taller
        // by the same amount, e.g. a 24 px status bar plus dp2px(44) = 132 px on a 3x screen gives
        // a 156 px bar.
        if (statusBarHeight > 0) {
            binding.clTitle.setPadding(0, statusBarHeight, 0, 0)
            binding.clTitle.layoutParams.height = dp2px(44) + statusBarHeight
        }
        binding.refreshLayout.setColorSchemeResources(R.color.color_FF7E00)
        binding.refreshLayout.setOnRefreshListener {
            refreshData()
        }
        // With no item animator, rows that paging or checkUpdateFollowStatus rebinds update
        // without change animations.
        binding.rvContent.itemAnimator = null
        binding.rvContent.adapter = loadMoreAdapter
        // Starts loading the first page as soon as the view is set up.
        refreshData()
    }


    private fun onDataLoadFinished() {
        // Called after each data or no-data result: an empty adapter shows the follow-specific
        // empty hint, and anything else shows the list.
        if (followListAdapter.itemCount == 0) {
            val empytHint = getString(R.string.data_empty_follow_tips)
            binding.showEmpty(empytHint, R.drawable.ic_empty_user)
        } else {
            binding.showContent()
        }
    }

    private fun refreshData() {
        // Setting the spinner in code also keeps load-more blocked through canLoadMore until a
        // result clears it.
        binding.refreshLayout.isRefreshing = true
        currentPage = 1
        viewModel.getFollowUsers(currentPage)
    }

    private fun showUnFollowConfirmDialog(userFollow:UserFollowOrFans) {
        val title = getString(R.string.dialog_kindly_reminder)
        val message = getString(R.string.dialog_confirm_unfollow_user2)
        // Inserts the user's nickname into the format string resource to build the confirmation
        // text.
        val content = String.format(message, userFollow.nickname)
        val cancelText = getString(R.string.dialog_think_again)
        val confirmText = getString(R.string.dialog_unfollow)
        // Only a confirming choice unfollows, by calling followUser with false; otherwise nothing
        // is requested.
        this.showAlertDialog(
            title, content, 0,
            cancelText, null,
            confirmText,
            false
        ) { isOk ->
            if (isOk) {
                // 确认取消关注
                viewModel.followUser(userFollow.userId, false)
            }
        }
    }

    private fun subData() {
        viewModel.followDatas.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Loading -> {
                    // The loading indicator shows only for an empty list, so a refresh or
                    // load-more over existing rows leaves them visible.
                    if (followListAdapter.itemCount == 0) {
                        viewModel.showLoading()
                    }
                }

                is Resource.Data -> {
                    val datas = it.value
                    // Page one replaces the rows and later pages append. A null list on page one
                    // leaves the adapter cleared, and onDataLoadFinished then shows it as empty.
                    if (datas.isFirstPage()) {
                        followListAdapter.clear()
                        datas.list?.let { needList ->
                            followListAdapter.submitList(needList)
                        }
                    } else {
                        datas.list?.let { needList ->
                            followListAdapter.addAll(needList)
                        }
                    }
                    viewModel.hideLoading()
                    // hasNext tells the footer whether another page may be requested.
                    loadMoreAdapter.loadCompleted(datas.hasNext)
                    binding.refreshLayout.isRefreshing = false
                    onDataLoadFinished()
                }

                is Resource.Error -> {
                    viewModel.hideLoading()
                    binding.refreshLayout.isRefreshing = false
                    loadMoreAdapter.loadCompleted(false)
                    // On error the existing rows stay on screen; only an empty list switches to
                    // the error view, whose retry reloads from page 1.
                    if (followListAdapter.itemCount == 0) {
                        binding.showError(it.error.message) {
                            refreshData()
                        }
                    }
                }

                is Resource.NoData -> {
                    viewModel.hideLoading()
                    binding.refreshLayout.isRefreshing = false
                    // NoData ends paging just like a last page would.
                    loadMoreAdapter.loadCompleted(false)
                    onDataLoadFinished()
                }
            }
        }
    }

    override fun onEvent(event: EventObtain) {
        super.onEvent(event)
        // Reacts only to follow-result events, matched by the same name that topics registers.
        when (event.name) {
            "FOLLOW_USER_SUCCESS_RESULT" -> {
                val value = event.value
                if (value is EventFollowUserResult) {
                    // 列表不为空时更新关注状态
                    if (followListAdapter.itemCount > 0) {
                        // The event value is checked as EventFollowUserResult first, so a
                        // differently typed payload under this name is ignored.
                        followListAdapter.checkUpdateFollowStatus(value)
                    }
                }
            }
        }
    }


    override fun topics(): Array<String> {
        // Appends to the base class topics rather than replacing them, so the base class keeps its
        // own subscriptions.
        val topics = super.topics().toMutableList()
        topics.add("FOLLOW_USER_SUCCESS_RESULT")
        return topics.toTypedArray()
    }


    companion object {
        /**
         * Returns a new fragment with no arguments.
         */
        fun newInstance(): UserFollowFragment {
            return UserFollowFragment()
        }
    }
}
