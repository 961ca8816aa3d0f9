/*
 * Shows a paged, pull-to-refresh list of team sub-accounts, with an add-member button at the
 * bottom, edit and delete actions on each row, and the user's available points passed into the row
 * adapter. onViewCreated builds the views, starts observing viewModel.subAccounts, then wires the
 * click listeners. refreshData resets currentPage to 1 and requests the first page, while the
 * load-more footer requests the following pages. Bus events either reload user-center info or
 * recompute points, and recomputing points also reloads the list. The adapter's item count decides
 * whether loading, error, empty or content is shown.
 */
package com.belnofen.design.module.user.team.list

import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.belnofen.design.R
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.common.kts.showContent
import com.belnofen.design.common.kts.showEmpty
import com.belnofen.design.common.kts.showError
import com.belnofen.design.databinding.FragmentTitleRefreshListBinding
import com.belnofen.design.deps.service.model.Resource
import com.belnofen.design.deps.service.model.response.TeamSubAccount
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.base.ui.loadmore.LoadMoreAdapter
import com.belnofen.design.infra.base.ui.loadmore.enableLoadMore
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.kts.setColorForRange
import com.belnofen.design.infra.common.kts.toJson
import com.belnofen.design.infra.common.kts.visible
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.event.bus.EventObtain
import com.belnofen.design.module.user.team.eidt.EditSubAccountActivity

/**
 * @Description 团队管理页面 Fragment
 */
class TeamManageFragment : TIBaseVBFragment<FragmentTitleRefreshListBinding>() {

    companion object {

        fun newInstance(): TeamManageFragment {
            return TeamManageFragment()
        }

    }


    /**
     * Starts at 0, but initView reaches refreshData, which sets it to 1 before any request is
     * made.
     */
    private var currentPage = 0

    /**
     * viewModels() scopes the view model to this fragment, so the list state belongs to this
     * fragment instance.
     */
    override val viewModel: TeamManageViewModel by viewModels()

    private val subAccountsAdapter by lazy { TeamSubAccountsAdapter() }

    /**
     * 加载更多适配器
     */
    private val loadMoreAdapter: LoadMoreAdapter by lazy {
        // Wraps subAccountsAdapter in a load-more footer. canLoadMore blocks paging while a
        // pull-to-refresh is active, so a next-page request cannot overlap a page-1 reload.
        // onLoadMore pre-increments the page, so after page 1 the next request is for page 2.
        subAccountsAdapter.enableLoadMore(
            true,
            canLoadMore = {
                !binding.refreshLayout.isRefreshing
            },
            onLoadMore = {
                viewModel.subAccountList(++currentPage)
            },
        )
    }

    /**
     * Adds four event names to the parent's topic list. These are the names that onEvent's when
     * branch matches.
     */
    override fun topics(): Array<String> {
        return super.topics().toMutableList().apply {
            addAll(
                listOf(
                    "ADD_SUB_ACCOUNT_SUCCESS_RESULT",
                    "EDIT_SUB_ACCOUNT_SUCCESS_RESULT",
                    "DELETE_SUB_ACCOUNT_SUCCESS_RESULT",
                    "UPDATE_USER_INFO"
                )
            )
        }.toTypedArray()
    }

    override fun onEvent(event: EventObtain) {
        super.onEvent(event)
        // The three sub-account change events only reload user-center info. UPDATE_USER_INFO
        // recomputes the available points, which also reloads the list.
        when (event.name) {
            "ADD_SUB_ACCOUNT_SUCCESS_RESULT" -> {
                // 添加子账号成功，重新获取用户中心信息

                viewModel.userCenterInfo()
            }

            "EDIT_SUB_ACCOUNT_SUCCESS_RESULT" -> {
                // 编辑子账号成功，重新获取用户中心信息

                viewModel.userCenterInfo()
            }

            "DELETE_SUB_ACCOUNT_SUCCESS_RESULT" -> {
                // 删除子账号成功，重新获取用户中心信息

                viewModel.userCenterInfo()
            }

            "UPDATE_USER_INFO" -> {
                //计算可分配积分
                updateAvailablePoints()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarTransparent()

        // initView must run before initListener, because initListener looks up the add button
        // inside the bottom layout that initView inflates.
        initView()
        subData()
        initListener()
    }

    /**
     * 初始化 UI
     */
    @SuppressLint("SetTextI18n")
    private fun initView() {
        binding.tvTitle.text = "团队管理"

        // 适配状态栏
        val statusBarHeight = statusBarHeight()
        // Only a positive status-bar height changes the title bar. For example, a 24px status bar
        // gives 24px of top padding and a height of dp2px(44) + 24.
        if (statusBarHeight > 0) {
            binding.clTitle.setPadding(0, statusBarHeight, 0, 0)
            binding.clTitle.layoutParams.height = dp2px(44) + statusBarHeight
        }

        // 下拉刷新
        binding.refreshLayout.setColorSchemeResources(R.color.color_FF7E00)
        binding.refreshLayout.setOnRefreshListener {
            refreshData()
        }

        // 列表
        binding.rvContent.apply {
            // With no item animator, clear, submitList and addAll update the rows without
            // animation.
            itemAnimator = null
            // The RecyclerView gets the load-more wrapper rather than the row adapter, and this
            // first access creates the lazy wrapper.
            adapter = loadMoreAdapter
        }

        // 底部“添加成员”按钮
        val bottomView = layoutInflater.inflate(R.layout.item_team_manage_bottom, binding.flBottom, false)
        binding.flBottom.addView(bottomView)
        binding.flBottom.visible()

        // 设置可分配积分（从用户中心信息获取）
        updateAvailablePoints()
    }

    /**
     * 初始化监听
     */
    @SuppressLint("SetTextI18n")
    private fun initListener() {
        binding.ivBack.clickNoRepeat {
            activity?.finish()
        }

        // 添加成员按钮
        val addBtn = binding.flBottom.findViewById<View>(R.id.tv_add_sub_account)
        // If the bottom layout has no view with this id, no listener is attached.
        addBtn?.clickNoRepeat {
            // 跳转到添加成员页面
            activity?.let { EditSubAccountActivity.start(it) }
        }

        // 监听子账号列表项子控件点击（编辑和删除）
        subAccountsAdapter.addOnItemChildClickListener(R.id.iv_edit, object : TIBaseAdapter.OnItemChildClickListener<TeamSubAccount> {
            override fun onItemClick(adapter: TIBaseAdapter<TeamSubAccount, *>, view: View, position: Int) {
            // Editing passes the row's account as JSON to EditSubAccountActivity, while the add
            // button starts the same activity without a model.
            val account = adapter.getItem(position)
            account?.let {
                // 编辑成员，传入 model
                activity?.let { EditSubAccountActivity.start(it, account.toJson()) }
            }
        }
        })

        subAccountsAdapter.addOnItemChildClickListener(R.id.iv_delete, object : TIBaseAdapter.OnItemChildClickListener<TeamSubAccount> {
            override fun onItemClick(adapter: TIBaseAdapter<TeamSubAccount, *>, view: View, position: Int) {
            // Deletion is not sent straight away; it waits for the confirmation dialog.
            val account = adapter.getItem(position)
            account?.let {
                // 删除子账号（弹出确认对话框）
                showDeleteConfirmDialog(it)
            }
        }
        })
    }

    /**
     * 观察数据
     */
    private fun subData() {
        viewModel.subAccounts.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Loading -> {
                    // The full-page loading indicator appears only when the list is empty. During
                    // refresh or paging, the swipe indicator or the footer shows progress instead.
                    if (subAccountsAdapter.itemCount == 0) {
                        viewModel.showLoading()
                    }
                }

                is Resource.Data -> {
                    val dataList = it.value
                    // A first page replaces the rows and a later page appends to them. A null list
                    // on the first page leaves the adapter empty, which leads to the empty state.
                    if (dataList.isFirstPage()) {
                        subAccountsAdapter.clear()
                        dataList.list?.let { list -> subAccountsAdapter.submitList(list) }
                    } else {
                        dataList.list?.let { list -> subAccountsAdapter.addAll(list) }
                    }
                    viewModel.hideLoading()
                    // hasNext tells the footer whether another page can be requested.
                    loadMoreAdapter.loadCompleted(dataList.hasNext)
                    binding.refreshLayout.isRefreshing = false
                    onDataLoadFinished()
                }

                is Resource.Error -> {
                    viewModel.hideLoading()
                    binding.refreshLayout.isRefreshing = false
                    loadMoreAdapter.loadCompleted(false)
                    // The error view replaces the list only when no rows are shown; otherwise the
                    // existing rows stay and only the indicators are reset.
                    if (subAccountsAdapter.itemCount == 0) {
                        binding.showError(it.error.message) {
                            refreshData()
                        }
                    }
                }

                is Resource.NoData -> {
                    // NoData keeps any rows already in the adapter, stops paging and then shows
                    // either the empty view or the content.
                    viewModel.hideLoading()
                    binding.refreshLayout.isRefreshing = false
                    loadMoreAdapter.loadCompleted(false)
                    onDataLoadFinished()
                }
            }
        }
    }

    /**
     * 更新可分配积分
     */
    private fun updateAvailablePoints() {
        // Points reach the adapter only when user-center info and its integral are both present;
        // otherwise the adapter keeps its previous value.
        UserAccountManager.getUserCenterInfo()?.integral?.toInt()?.let {
            subAccountsAdapter.updateAvailablePoints(it)
        }

        // Runs on every call, so each UPDATE_USER_INFO event also reloads page 1.
        refreshData()
    }

    /**
     * 刷新列表数据
     */
    private fun refreshData() {
        // Setting the indicator by hand makes canLoadMore return false until a response clears it.
        binding.refreshLayout.isRefreshing = true
        currentPage = 1
        viewModel.subAccountList(currentPage)
    }

    /**
     * 数据加载完成后的状态处理
     */
    private fun onDataLoadFinished() {
        // Counts only the sub-account rows, not the load-more footer.
        if (subAccountsAdapter.itemCount == 0) {
            binding.showEmpty(getString(R.string.data_empty_member), R.drawable.ic_empty_user)
        } else {
            binding.showContent()
        }
    }

    /**
     * 显示删除确认弹窗
     */
    private fun showDeleteConfirmDialog(account: TeamSubAccount) {
        val content = String.format(getString(R.string.dialog_delete_sub_account_tips), account.subName)
        // 找到 account.subName 在 content 中的起始和结束位置用于高亮
        val startIndex = content.indexOf(account.subName) - 1
        val endIndex = startIndex + account.subName.length + 2
        val highlightedContent = content.setColorForRange(R.color.color_FF7E00, startIndex to endIndex)

        showAlertDialog(
            titleStr = getString(R.string.dialog_operate_with_caution),
            sequence = highlightedContent,
            cancelStr = getString(R.string.dialog_think_again),
            confirmStr = getString(R.string.dialog_confirm_delete),
        ) {
            // deleteSubAccount runs only when the dialog callback reports true; any other result
            // does nothing.
            if (it) {
                // 确认删除
                viewModel.deleteSubAccount(account.id)
            }
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTitleRefreshListBinding {
        // Inflated without attaching to the container; the returned root is added by the fragment
        // framework.
        return FragmentTitleRefreshListBinding.inflate(layoutInflater, container, false)
    }
}
