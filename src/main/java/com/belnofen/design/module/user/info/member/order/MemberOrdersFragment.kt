/*
 * Shows the user's member orders in a pull-to-refresh, paged list and sends row taps to invoice or
 * unsubscribe screens. onViewCreated sets up the title bar and list, observes the view model's
 * memberOrders, then wires click listeners. Pages are requested through userMemberOrderList:
 * refreshData resets to page 1, and the load-more adapter moves to the next page. Every result
 * arrives in onOrdersResult, which replaces or appends rows, then settles the spinner, the
 * load-more footer and the empty or error state. Two event-bus topics also trigger a reload.
 */
package com.belnofen.design.module.user.info.member.order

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
import com.belnofen.design.deps.service.model.response.DataList
import com.belnofen.design.deps.service.model.response.UserOrder
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter
import com.belnofen.design.infra.base.ui.loadmore.LoadMoreAdapter
import com.belnofen.design.infra.base.ui.loadmore.enableLoadMore
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.kts.toJson
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.event.bus.EventObtain
import com.belnofen.design.module.preview.file.PreviewFileActivity
import com.belnofen.design.module.user.info.member.invoice.MemberInvoiceRequestActivity
import com.belnofen.design.module.user.info.member.unsub.MemberPackageUnsubIntroActivity

class MemberOrdersFragment : TIBaseVBFragment<FragmentTitleRefreshListBinding>() {

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTitleRefreshListBinding {
        return FragmentTitleRefreshListBinding.inflate(layoutInflater, container, false)
    }

    /**
     * Adds two topic names to the base topics so that onEvent receives them.
     */
    override fun topics(): Array<String> {
        val topics = super.topics().toMutableList()
        topics.add("MEMBER_INVOICE_APPLY_SUCCESS_RESULT")
        topics.add("WECHAT_TERMINATE_RESULT")
        return topics.toTypedArray()
    }

    override val viewModel: MemberOrdersViewModel by viewModels()

    override fun onEvent(event: EventObtain) {
        super.onEvent(event)
        // Both handled topics reload the list from page 1, so changed invoice or subscription data
        // shows up.
        when (event.name) {
            "MEMBER_INVOICE_APPLY_SUCCESS_RESULT" -> {
                refreshData()
            }

            "WECHAT_TERMINATE_RESULT" -> {
                refreshData()
            }
        }
    }

    private val ordersAdapter: MemberOrdersAdapter by lazy {
        MemberOrdersAdapter()
    }

    /**
     * Stays 0 until the first refreshData sets it to 1. Load-more pre-increments it, so the first
     * load-more after a refresh asks for page 2.
     */
    private var currentPage = 0

    /**
     * canLoadMore returns false while the refresh spinner is showing, so no further page is
     * requested during a reload from page 1.
     */
    private val loadMoreAdapter: LoadMoreAdapter by lazy {
        return@lazy ordersAdapter.enableLoadMore(
            true,
            canLoadMore = { !binding.refreshLayout.isRefreshing }
        ) { viewModel.userMemberOrderList(++currentPage) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarTransparent()
        initView()
        subData()
        initListener()
    }

    @SuppressLint("SetTextI18n")
    private fun initListener() {
        binding.ivBack.clickNoRepeat(action = ::onBackClick)
        // One listener per child view id: the invoice status text and the unsubscribe text in each
        // row.
        ordersAdapter.addOnItemChildClickListener(R.id.tv_invoice_status, object : TIBaseAdapter.OnItemChildClickListener<UserOrder> {
            override fun onItemClick(adapter: TIBaseAdapter<UserOrder, *>, view: View, position: Int) = onInvoiceClick(adapter, view, position)
        })
        ordersAdapter.addOnItemChildClickListener(R.id.tv_unsub_instr, object : TIBaseAdapter.OnItemChildClickListener<UserOrder> {
            override fun onItemClick(adapter: TIBaseAdapter<UserOrder, *>, view: View, position: Int) = onUnsubIntroClick(adapter, view, position)
        })
    }

    fun onInvoiceClick(adapter: TIBaseAdapter<UserOrder, *>, view: View, position: Int) {
        // If getItem returns null, the tap is ignored.
        val item = adapter.getItem(position) ?: return
        // No status or status 2 opens the request form, status 1 previews the invoice file
        if (item.invoiceStatus == null || item.invoiceStatus == 2) {
            activity?.let { MemberInvoiceRequestActivity.start(it, item.orderNo) }
        } else if (item.invoiceStatus == 1) {
            activity?.let {
                PreviewFileActivity.start(
                    it,
                    "invoice",
                    item.invoiceFileUrl
                )
            }
        }
    }

    fun onUnsubIntroClick(adapter: TIBaseAdapter<UserOrder, *>, view: View, position: Int) {
        val item = adapter.getItem(position) ?: return
        // The whole order is passed to the next screen as a JSON string.
        activity?.let { MemberPackageUnsubIntroActivity.start(it, item.toJson()) }
    }

    fun onBackClick(view: View) {
        activity?.finish()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        binding.tvTitle.text = "会员订单"
        // Pads the title bar by the status bar height and grows it to match. For example, a 72px
        // status bar with dp2px(44)=132 gives a 204px title bar.
        statusBarHeight()?.let {
            if (it > 0) {
                binding.clTitle.setPadding(0, it, 0, 0)
                binding.clTitle.layoutParams.height = dp2px(44) + it
            }
        }

        binding.refreshLayout.setColorSchemeResources(R.color.color_FF7E00)
        binding.refreshLayout.setOnRefreshListener { refreshData() }
        // Turns off item animations for the list.
        binding.rvContent.itemAnimator = null
        // The RecyclerView gets the load-more wrapper, not ordersAdapter, so the footer and paging
        // callback take effect.
        binding.rvContent.adapter = loadMoreAdapter

        val userCenterInfo = UserAccountManager.getUserCenterInfo()
        // Read once when the view is built. A null user info counts as not subscribed.
        ordersAdapter.subscribing = (userCenterInfo?.isSubscribe == true)

        refreshData()
    }

    private fun onDataLoadFinished() {
        // Counts only order rows in ordersAdapter, not the load-more wrapper. No rows means the
        // empty state.
        if (ordersAdapter.itemCount == 0) {
            binding.showEmpty(
                getString(R.string.data_empty_tips),
                iconRes = R.drawable.ic_empty_state
            )
        } else {
            binding.showContent()
        }
    }

    private fun refreshData() {
        // Setting the spinner by code also blocks load-more through canLoadMore until a result
        // clears it.
        binding.refreshLayout.isRefreshing = true
        currentPage = 1
        viewModel.userMemberOrderList(currentPage)
    }

    private fun subData() {
        viewModel.memberOrders.observe(viewLifecycleOwner, ::onOrdersResult)
    }

    fun onOrdersResult(it: Resource<DataList<UserOrder>>) {
        when (it) {
            is Resource.Loading -> {
                // The full loading view appears only when no rows are shown. Otherwise the spinner
                // or footer shows progress.
                if (ordersAdapter.itemCount == 0) {
                    viewModel.showLoading()
                }
            }

            is Resource.Data -> {
                // A first page replaces all rows, and later pages append. A first page with a null
                // list leaves the adapter empty, so the empty state appears.
                if (it.value.isFirstPage()) {
                    ordersAdapter.clear()
                    it.value.list?.let { list -> ordersAdapter.submitList(list) }
                } else {
                    it.value.list?.let { list -> ordersAdapter.addAll(list) }
                }

                viewModel.hideLoading()
                // hasNext decides whether the footer keeps offering more pages.
                loadMoreAdapter.loadCompleted(it.value.hasNext)
                binding.refreshLayout.isRefreshing = false
                onDataLoadFinished()
            }

            is Resource.Error -> {
                viewModel.hideLoading()
                binding.refreshLayout.isRefreshing = false
                // An error ends paging. The error view with a retry appears only when no rows are
                // shown, and existing rows stay visible.
                loadMoreAdapter.loadCompleted(false)
                if (ordersAdapter.itemCount == 0) {
                    binding.showError(it.error.message) {
                        refreshData()
                    }
                }
            }

            is Resource.NoData -> {
                // NoData is handled like the end of the list: paging stops, then the empty or
                // content state is chosen.
                viewModel.hideLoading()
                binding.refreshLayout.isRefreshing = false
                loadMoreAdapter.loadCompleted(false)
                onDataLoadFinished()
            }
        }
    }

    companion object {
        /**
         * Factory for a new fragment with no arguments.
         */
        fun newInstance() = MemberOrdersFragment()
    }
}
