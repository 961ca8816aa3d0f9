/*
 * Shows the signed-in user's patent application orders in a paginated pull-to-refresh list, with a
 * floating apply button and separate empty and error states. A load starts in refreshData (page 1)
 * or loadNextPage (the next page) through the view model. The observer in subData then replaces or
 * extends the adapter's items, finishes the load-more state and calls updateListState, which picks
 * between the content and the empty view. Item buttons open detail, payment or a cancel dialog.
 * Event-bus topics declared in topics() come back through onEvent, and most of them trigger a full
 * refresh.
 */
package com.belnofen.design.module.asset.patent

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.belnofen.design.R
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.common.kts.showContent
import com.belnofen.design.common.kts.showEmpty
import com.belnofen.design.common.kts.showError
import com.belnofen.design.common.model.EventOrderPayResult
import com.belnofen.design.databinding.FragmentRefreshListBinding
import com.belnofen.design.deps.service.model.Resource
import com.belnofen.design.deps.service.model.request.ParentApplyOrderPackage
import com.belnofen.design.deps.service.model.response.ParentOrder
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.base.ui.adapter.BottomSpacingItemDecoration
import com.belnofen.design.infra.base.ui.components.drawable.HollowGradientBorderDrawable
import com.belnofen.design.infra.base.ui.loadmore.enableLoadMore
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.kts.getSystemBarsInfoAsync
import com.belnofen.design.infra.common.kts.gone
import com.belnofen.design.infra.common.kts.visibleOrGone
import com.belnofen.design.infra.common.kts.toJson
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.event.bus.EventObtain
import com.belnofen.design.infra.log.TILog
import com.belnofen.design.module.asset.patent.guide.PatentApplyGuideActivity
import com.belnofen.design.module.asset.patent.order.detail.PatentOrderDetailActivity
import com.belnofen.design.module.pay.cashier.PayCashierActivity
import com.belnofen.design.module.user.account.login.DefaultLoginActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Built on a view-binding base fragment whose FragmentRefreshListBinding supplies refreshLayout,
 * rvContent, clContent and emptyView.
 */
class PatentListFragment :
    TIBaseVBFragment<FragmentRefreshListBinding>() {

    companion object {

        fun newInstance(): PatentListFragment = PatentListFragment()
    }

    override val viewModel: PatentListViewModel by viewModels()
    private val patentsAdapter by lazy { PatentListAdapter() }
    /**
     * One-based page number. refreshData resets it to 1 and loadNextPage raises it before each
     * request. onEvent reads it to decide whether a network change reloads the list. It is not
     * rolled back when a request fails.
     */
    private var currentPage = 1
    /**
     * Wraps patentsAdapter and is the adapter actually set on the RecyclerView. It is first read
     * in initView, after the binding exists. canLoadMore blocks paging while a pull refresh runs,
     * so a later-page request does not overlap a page-1 reload.
     */
    private val loadMoreAdapter by lazy {
        patentsAdapter.enableLoadMore(
            enable = true,
            canLoadMore = { !binding.refreshLayout.isRefreshing },
            onLoadMore = {
                loadNextPage()
            }
        )
    }

    /**
     * Increments before requesting, so after page 1 has loaded the next request is for page 2.
     */
    private fun loadNextPage() {
        currentPage++
        viewModel.getParentOrders(currentPage)
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRefreshListBinding {
        return FragmentRefreshListBinding.inflate(layoutInflater, container, false)
    }

    private var tvOperation: TextView? = null

    /**
     * Builds the apply button in code and adds it to clContent, centred at the bottom. It starts
     * gone and updateListState shows it only when the list has items. With no activity,
     * tvOperation stays null and every later ?. call on it does nothing.
     */
    private fun initAddOperationView() {
        activity?.let {
            tvOperation = AppCompatTextView(it)
            tvOperation?.text = "立即申请"

            tvOperation?.textSize = 14f
            tvOperation?.setTextColor(ContextCompat.getColor(it, R.color.color_white))
            tvOperation?.setBackgroundResource(R.drawable.shape_radius20_gradient_hor_ff7e00_ff6247)
            tvOperation?.gravity = Gravity.CENTER

            tvOperation?.setPadding(dp2px(30), dp2px(10), dp2px(30), dp2px(10))
            val layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                this.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                this.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                this.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                this.marginStart = dp2px(24)
                this.marginEnd = dp2px(24)
                // The initial bottom margin is 32 + 50 = 82 dp. Once system-bar sizes are known,
                // initView replaces it with 60 dp plus the navigation bar height.
                this.bottomMargin = dp2px(32) + dp2px(50)
            }
            binding.clContent.addView(tvOperation, layoutParams)
            tvOperation?.gone()
            // Opens the apply guide directly, without the login check that onApplyClick makes for
            // the empty-view action.
            tvOperation?.clickNoRepeat {
                activity?.apply {
                    PatentApplyGuideActivity.start(this, "Apply")
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initListener() {
        // Opens order detail by id. A null item at the clicked position is ignored.
        patentsAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position)
            item?.let {
                activity?.apply {
                    PatentOrderDetailActivity.start(this, it.id)
                }
            }
        }

        patentsAdapter.addOnItemChildClickListener(R.id.tv_cancel) { adapter, view, position ->
            val item = adapter.getItem(position)
            item?.let {
                showCancelOrderDialog(it.id)
            }
        }

        patentsAdapter.addOnItemChildClickListener(R.id.tv_pay) { adapter, view, position ->
            val item = adapter.getItem(position)
            item?.let {
                activity?.apply {
                    // Packs the order id and fee total into JSON for the cashier. The
                    // "SceneDesignPatent" scene is the same string the ORDER_PAY_RESULT branch in
                    // onEvent checks before refreshing.
                    val parentOrderData : ParentApplyOrderPackage = ParentApplyOrderPackage(it.id, it.feeTotal)
                    PayCashierActivity.start(this, "SceneDesignPatent", parentOrderData.toJson())
                }
            }
        }

        patentsAdapter.addOnItemChildClickListener(R.id.tv_sign_agreement) { adapter, view, position ->
            val item = adapter.getItem(position)
            item?.let {
                showToast("签署协议")
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        initAddOperationView()

        binding.refreshLayout.setColorSchemeResources(R.color.color_FF7E00)
        binding.refreshLayout.setOnRefreshListener {
            refreshData()
        }
        binding.rvContent.adapter = loadMoreAdapter
        // Runs once bar sizes arrive. It adds bottom spacing of 90 dp plus the navigation bar so
        // the last item can scroll above the button. It then lifts the button to 60 dp plus that
        // height; with a 100 px navigation bar the bottom margin becomes dp2px(60) + 100 px.
        binding.rvContent.getSystemBarsInfoAsync { systemBarsInfo ->
            TILog.d("SystemBars:-------------Status: ${systemBarsInfo.statusBarHeight}, navigationBarHeight: ${systemBarsInfo.navigationBarHeight}")
            binding.rvContent.addItemDecoration(
                BottomSpacingItemDecoration(
                    dp2px(90) + systemBarsInfo.navigationBarHeight
                )
            )
            tvOperation?.let { view ->
                (view.layoutParams as ConstraintLayout.LayoutParams).setMargins(
                    dp2px(24),
                    0,
                    dp2px(24),
                    dp2px(60) + systemBarsInfo.navigationBarHeight
                )
            }
        }
        refreshData() // 初始化加载首页数据
    }

    private fun onDataLoadFinished() {
        // Posts the state update to the UI thread. If the fragment has no activity, nothing is
        // updated.
        activity?.runOnUiThread {
            updateListState()
        }
    }

    /**
     * Emptiness counts only patentsAdapter's items, not the load-more footer. The empty view's
     * action goes to onApplyClick, and onShown restyles that action each time the view appears.
     */
    private fun updateListState() {
        val isEmpty = patentsAdapter.itemCount == 0
        tvOperation?.visibleOrGone(!isEmpty)
        if (isEmpty) {
            // 展示空页面
            binding.showEmpty(
                "您还没有申请过外观专利\n前往了解一下～",
                actionText = "了解申请",
                onActionClick = {
                    onApplyClick()
                }, onShown = {
                    styleEmptyAction()
                },
            )
        } else {
            binding.showContent()
        }
    }

    /**
     * Logged-out users are sent to login with a toast instead of the apply guide.
     */
    private fun onApplyClick() {
        activity?.let {
            if (UserAccountManager.isLogin()) {
                PatentApplyGuideActivity.start(it, "Apply")
            } else {
                DefaultLoginActivity.start(it)
                showToast("请先登录后申请")
            }
        }
    }

    /**
     * Replaces the empty-view action background with a hollow border 1 dp wide and 20 dp round,
     * shaded left to right between the two brand colours.
     */
    private fun styleEmptyAction() {
        activity?.let {
            binding.emptyView.tvAction.background = HollowGradientBorderDrawable(
                context = it,
                strokeWidth = dp2px(1),
                cornerRadius = dp2px(20),
                startColor = R.color.color_FF6247,
                endColor = R.color.color_FF7E00,
                orientation = GradientDrawable.Orientation.LEFT_RIGHT
            )
        }
    }

    /**
     * Used as the error view's retry action.
     */
    private fun retryRefresh() {
        refreshData()
    }

    /**
     * When logged out, no request is made. The list is cleared, the spinner stopped and the empty
     * state shown. Otherwise the spinner is turned on and page 1 is requested, which later
     * replaces the whole list.
     */
    private fun refreshData() {
        if (!UserAccountManager.isLogin()) {
            patentsAdapter.clear()
            binding.refreshLayout.isRefreshing = false
            onDataLoadFinished()
            return
        }
        binding.refreshLayout.isRefreshing = true
        currentPage = 1
        viewModel.getParentOrders(currentPage)
    }

    /**
     * The confirm and cancel labels are swapped on purpose. The order list itself is reloaded only
     * through the PATENT_ORDER_CANCEL branch in onEvent, not here.
     */
    private fun showCancelOrderDialog(orderId: Int) {
        showAlertDialog(
            titleStr = getString(R.string.dialog_confirm_cancel_order),
            confirmStr = getString(R.string.dialog_cancel),
            cancelStr = getString(R.string.dialog_confirm),
        ) {
            // "确定" stands on the cancel-side button, which answers false
            if (!it) {
                viewModel.cancelOrder(orderId)
            }
        }
    }

    private fun subData() {
        // Bound to viewLifecycleOwner, so results stop arriving once the view is destroyed.
        viewModel.parentOrdersResult.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Loading -> {
                    // The full loading overlay appears only for an empty list. Pull refresh and
                    // load-more keep their own indicators.
                    if (patentsAdapter.itemCount == 0) {
                        viewModel.showLoading()
                    }
                }

                is Resource.Data -> {
                    val listData = it.value
                    // A first page clears and replaces the items; any other page appends. A null
                    // list on a later page appends nothing.
                    if (listData.isFirstPage()) {
                        patentsAdapter.clear()
                        patentsAdapter.submitList(listData.list)
                    } else {
                        listData.list?.let { newData ->
                            patentsAdapter.addAll(newData)
                        }
                    }
                    viewModel.hideLoading()
                    // hasNext tells the load-more wrapper whether another page may be requested.
                    loadMoreAdapter.loadCompleted(listData.hasNext)
                    binding.refreshLayout.isRefreshing = false
                    onDataLoadFinished()
                }

                is Resource.Error -> {
                    // Items already loaded are kept, and loadCompleted(false) stops further paging
                    // until the next refresh.
                    viewModel.hideLoading()
                    binding.refreshLayout.isRefreshing = false
                    loadMoreAdapter.loadCompleted(false)
                    // 只有在列表为空时才显示错误页面
                    if (patentsAdapter.itemCount == 0) {
                        binding.showError(it.error.message) {
                            retryRefresh()
                        }
                        tvOperation?.gone()
                    }
                }

                is Resource.NoData -> {
                    viewModel.hideLoading()
                    patentsAdapter.clear()
                    binding.refreshLayout.isRefreshing = false
                    loadMoreAdapter.loadCompleted(false)
                    onDataLoadFinished()
                }
            }
        }
    }

    /**
     * Calls the base handler first, then matches the event name against the topics registered in
     * topics().
     */
    override fun onEvent(event: EventObtain) {
        super.onEvent(event)
        when {
            event.name == "TOPIC_NETWORK_CHANGE" -> {
                // 网络恢复时重新加载
                if (event.value == true && currentPage == 1) {
                    lifecycleScope.launch {
                        // 延迟 500ms 后再加载
                        delay(500)
                        refreshData()
                    }
                }
            }
            event.name == "LOGIN_SUCCESSFUL" -> {
                //监听登录状态
                refreshData()
            }
            event.name == "LOGIN_OUT" -> {
                //退出登录
                refreshData()
            }
            event.name == "SWITCH_ACCOUNT" -> {
                //切换账号
                refreshData()
            }
            event.name == "PATENT_APPLY_SUBMIT" -> {
                // 刷新整个列表
                refreshData()
            }
            event.name == "PATENT_ORDER_CANCEL" -> {
                // 刷新整个列表
                refreshData()

            }
            event.name == "ORDER_PAY_RESULT" -> {
                // The safe cast ignores any value that is not an EventOrderPayResult. A refresh
                // follows only when result equals 1 and the scene matches the one passed to
                // PayCashierActivity from the pay button.
                val eventData = event.value as? EventOrderPayResult
                eventData?.run {
                    if (result == 1 && payScene == "SceneDesignPatent") {
                        refreshData()
                    }
                }
            }
            event.name == "UPDATE_SIGN_AGREEMENT_STATUS" -> {
                refreshData()
            }
            event.name == "WORK_DELETE_SUCCESS_RESULT" -> {
                refreshData()
            }
        }
    }

    /**
     * initView sets the adapter and starts the first load, subData then starts observing results,
     * and initListener attaches the item clicks.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        subData()
        initListener()
    }

    /**
     * Extends the base topic list. Each name added here needs a matching branch in onEvent, or the
     * event arrives and is ignored.
     */
    override fun topics(): Array<String> {
        return super.topics().toMutableList().apply {
            // 网络恢复时刷新
            this.add("TOPIC_NETWORK_CHANGE")
            this.add("LOGIN_SUCCESSFUL")
            this.add("LOGIN_OUT")
            this.add("SWITCH_ACCOUNT")
            this.add("PATENT_APPLY_SUBMIT")
            this.add("PATENT_ORDER_CANCEL")
            this.add("ORDER_PAY_RESULT")
            this.add("UPDATE_SIGN_AGREEMENT_STATUS")
            this.add("WORK_DELETE_SUCCESS_RESULT")
        }.toTypedArray()
    }
}
