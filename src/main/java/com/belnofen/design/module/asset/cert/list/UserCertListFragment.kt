package com.belnofen.design.module.asset.cert.list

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
import com.belnofen.design.common.model.PreviewImage
import com.belnofen.design.databinding.FragmentRefreshListBinding
import com.belnofen.design.deps.service.model.Resource
import com.belnofen.design.deps.service.model.response.UserCertificateWork
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.base.ui.adapter.BottomSpacingItemDecoration
import com.belnofen.design.infra.base.ui.components.drawable.HollowGradientBorderDrawable
import com.belnofen.design.infra.base.ui.loadmore.LoadMoreAdapter
import com.belnofen.design.infra.base.ui.loadmore.enableLoadMore
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.kts.SystemBarsInfo
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.kts.getSystemBarsInfoAsync
import com.belnofen.design.infra.common.kts.gone
import com.belnofen.design.infra.common.kts.scrollToTop
import com.belnofen.design.infra.common.kts.toJson
import com.belnofen.design.infra.common.kts.visibleOrGone
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.event.bus.EventObtain
import com.belnofen.design.infra.log.TILog
import com.belnofen.design.module.asset.cert.eligible.EligibleApplyCertWorkListActivity
import com.belnofen.design.module.asset.works.detail.WorkDetailActivity
import com.belnofen.design.module.preview.img.PreviewImagesActivity
import com.belnofen.design.module.user.account.login.DefaultLoginActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 列表页：UserCertListFragment，
 * 非登录状态下会有个默认的空视图
 */
class UserCertListFragment :
    TIBaseVBFragment<FragmentRefreshListBinding>() {

    companion object {

        /**
         * 构造：UserCertListFragment
         * @return UserCertListFragment
         */
        fun newInstance(): UserCertListFragment {
            return UserCertListFragment()
        }

    }

    private var tvOperation: TextView? = null

    private var currentPage: Int = 1

    override val viewModel: UserCertListViewModel by viewModels()

    private val cesAdapter: UserCertWorkListAdapter by lazy {
        createCesAdapter()
    }

    /**
     * 生成 CesAdapter
     * @return UserCertWorkListAdapter
     */
    private fun createCesAdapter(): UserCertWorkListAdapter {
        return UserCertWorkListAdapter()
    }

    private val loadMoreAdapter: LoadMoreAdapter by lazy {
        createLoadMoreAdapter()
    }

    /**
     * 生成 LoadMoreAdapter
     * @return LoadMoreAdapter
     */
    private fun createLoadMoreAdapter(): LoadMoreAdapter {
        return cesAdapter.enableLoadMore(
            true,
            canLoadMore = {
                return@enableLoadMore canLoadMore()
            },
            onLoadMore = { loadNextPage() }
        )
    }

    /**
     * 是否可以加载更多
     */
    private fun canLoadMore(): Boolean {
        // Load-more is blocked while pull-to-refresh runs, so a next-page request cannot
        // interleave with the page-1 reload that resets currentPage.
        return !binding.refreshLayout.isRefreshing
    }

    /**
     * 加载下一页数据
     */
    private fun loadNextPage() {
        // The page number advances before the request is sent. A refresh resets it to 1.
        currentPage += 1
        viewModel.getCerList(currentPage)
    }


    /**
     * 增加新增按钮操作视图
     */
    private fun initAddOperationView() {
        val context = activity ?: return
        val tvOperation = AppCompatTextView(context)
        tvOperation.text = "申请原创公证证明"
        tvOperation.textSize = 14f
        tvOperation.setTextColor(ContextCompat.getColor(context, R.color.color_white))
        tvOperation.setBackgroundResource(R.drawable.shape_radius20_gradient_hor_ff7e00_ff6247)
        tvOperation.gravity = Gravity.CENTER
        tvOperation.setPadding(dp2px(30), dp2px(10), dp2px(30), dp2px(10))
        this.tvOperation = tvOperation
        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.marginStart = dp2px(24)
        layoutParams.marginEnd = dp2px(24)
        // This 82dp bottom margin only holds until the insets arrive. applySystemBarInsets
        // replaces it with 60dp plus the navigation bar height.
        layoutParams.bottomMargin = dp2px(32) + dp2px(50)
        binding.clContent.addView(tvOperation, layoutParams)
        this.tvOperation?.apply {
            gone()
            clickNoRepeat {
                openEligibleApply()
            }
        }
    }

    /**
     * 打开原创公证申请页面
     */
    private fun openEligibleApply() {
        activity?.let { EligibleApplyCertWorkListActivity.start(it) }
    }

    /**
     * 初始化事件
     */
    @SuppressLint("SetTextI18n")
    private fun initListener() {
        cesAdapter.setOnItemClickListener { adapter, view, position ->
            val work = (adapter.getItem(position) as UserCertificateWork?)
                ?: return@setOnItemClickListener
            activity?.let {
                WorkDetailActivity.start(it, work.ideaId)
            }
        }
        cesAdapter.addOnItemChildClickListener(R.id.mcv_cer_2d_result) { adapter, view, position ->
            val work = (adapter.getItem(position) as UserCertificateWork?)
                ?: return@addOnItemChildClickListener
            // 只展示列表前两个证书，判断证书是否开始处理
            val certList = work.certificates!!.filter { it.status == 1 || it.status == 2 }
            // The 2D card opens a preview only when the first certificate has status 2. Status 1
            // is still processing, so taps on it do nothing.
            if (certList.isEmpty() || certList[0].status != 2) {
                return@addOnItemChildClickListener
            }
            // The preview image URL doubles as the shared-element transition name. A null or empty
            // image stops the tap before any screen opens.
            view.transitionName = certList[0].previewImage
            if (view.transitionName.isNullOrEmpty()) {
                return@addOnItemChildClickListener
            }
            val context = activity ?: return@addOnItemChildClickListener
            val previewList = mutableListOf<PreviewImage>()
            previewList.add(PreviewImage(view.transitionName))
            // When the 3D certificate is also ready, it is added after the 2D one, so the gallery
            // opens at index 0 and can swipe to it.
            if (certList.size > 1 && certList[1].status == 2) {
                previewList.add(PreviewImage(certList[1].previewImage))
            }
            PreviewImagesActivity.startSharedElement(
                context,
                view,
                view.transitionName,
                previewList.toJson(),
                initPos = 0,
            )
        }
        cesAdapter.addOnItemChildClickListener(R.id.mcv_cer_3d_result) { adapter, view, position ->
            val work = (adapter.getItem(position) as UserCertificateWork?)
                ?: return@addOnItemChildClickListener
            // 只展示列表前两个证书，判断证书是否开始处理
            val certList = work.certificates!!.filter { it.status == 1 || it.status == 2 }
            // The 3D card needs a second kept certificate, and that certificate must have status
            // 2.
            if (certList.isEmpty() || certList.size <= 1 || certList[1].status != 2) {
                return@addOnItemChildClickListener
            }
            view.transitionName = certList[1].previewImage
            if (view.transitionName.isNullOrEmpty()) {
                return@addOnItemChildClickListener
            }
            val context = activity ?: return@addOnItemChildClickListener
            val previewList = mutableListOf<PreviewImage>()
            // The 2D image comes first only when it is ready. initPos then has to point at the
            // 3D image: index 1 with two entries, index 0 when it is alone.
            if (certList[0].status == 2) {
                previewList.add(PreviewImage(certList[0].previewImage))
            }
            previewList.add(PreviewImage(view.transitionName))
            PreviewImagesActivity.startSharedElement(
                context,
                view,
                view.transitionName,
                previewList.toJson(),
                initPos = if (previewList.size > 1) 1 else 0,
            )
        }
    }

    /**
     * 初始化界面
     */
    @SuppressLint("SetTextI18n")
    private fun initView() {
        initAddOperationView()
        binding.refreshLayout.setColorSchemeResources(R.color.color_FF7E00)
        binding.refreshLayout.setOnRefreshListener {
            refreshData()
        }
        // The RecyclerView gets the load-more wrapper rather than cesAdapter, which is how the
        // load-more callbacks get triggered.
        binding.rvContent.adapter = loadMoreAdapter
        binding.rvContent.getSystemBarsInfoAsync { info ->
            applySystemBarInsets(info)
        }
    }

    /**
     * 系统栏信息
     */
    private fun applySystemBarInsets(systemBarsInfo: SystemBarsInfo) {
        TILog.d("SystemBars:-------------Status: ${systemBarsInfo.statusBarHeight}, navigationBarHeight: ${systemBarsInfo.navigationBarHeight}")
        // The list's bottom spacing is 90dp plus the navigation bar height, so the last item can
        // scroll clear of the floating apply button.
        binding.rvContent.addItemDecoration(BottomSpacingItemDecoration(dp2px(90) + systemBarsInfo.navigationBarHeight))
        // tvOperation stays null when no activity was attached at initAddOperationView, and then
        // only the list spacing is applied.
        val operationView = tvOperation ?: return
        (operationView.layoutParams as ConstraintLayout.LayoutParams).setMargins(
            dp2px(24),
            0,
            dp2px(24),
            dp2px(60) + systemBarsInfo.navigationBarHeight
        )
    }

    private fun onDataLoadFinished() {
        // Runs on the UI thread. This is a no-op once the fragment is detached and activity is
        // null.
        activity?.runOnUiThread {
            updateEmptyState()
        }
    }

    private fun updateEmptyState() {
        // The floating apply button is shown only when the list has items. The empty view carries
        // its own apply action instead.
        val isEmpty = cesAdapter.itemCount == 0
        tvOperation?.visibleOrGone(!isEmpty)
        if (isEmpty) {
            binding.showEmpty(
                emptyText = "您还没有生成出任何公证存证\n申请生成一个～",
                actionText = "前往申请",
                actionBackground = { applyHollowButtonBackground() },
                actionClick = { onApplyCertClick() },
            )
        } else {
            binding.showContent()
        }
    }

    private fun onApplyCertClick() {
        val activity = activity ?: return
        // A logged-out user who taps the empty-view action goes to login instead of the
        // application screen.
        if (UserAccountManager.isLogin()) {
            EligibleApplyCertWorkListActivity.start(activity)
        } else {
            DefaultLoginActivity.start(activity)
            showToast("请先登录后申请")
        }
    }

    private fun applyHollowButtonBackground() {
        val activity = activity ?: return
        binding.emptyView.tvAction.background = HollowGradientBorderDrawable(
            activity = activity,
            borderWidth = dp2px(1),
            cornerRadius = dp2px(20),
            fillColor = R.color.color_FF6247,
            startColor = R.color.color_FF7E00,
            gradientOrientation = GradientDrawable.Orientation.LEFT_RIGHT
        )
    }

    /**
     * 刷新操作
     */
    private fun refreshData() {
        // When logged out, no request is made. The list is cleared and the spinner stopped so the
        // empty view appears.
        if (UserAccountManager.isLogin()) {
            binding.rvContent.scrollToTop()
            currentPage = 1
            viewModel.getCerList(currentPage)
        } else {
            cesAdapter.clear()
            binding.refreshLayout.isRefreshing = false
            onDataLoadFinished()
        }
    }

    private fun subData() {
        viewModel.cerWorkListResult.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Loading -> {
                    // The loading indicator appears only over an empty list. A refresh or
                    // load-more with items already shown keeps the content visible.
                    if (cesAdapter.itemCount == 0) {
                        viewModel.showLoading()
                    }
                }

                is Resource.Data -> {
                    val dataList = it.value
                    // The first page replaces the list and later pages append to it. A null list
                    // leaves the adapter as is, which for the first page means cleared.
                    if (dataList.isFirstPage) {
                        cesAdapter.clear()
                        dataList.list?.let { list -> cesAdapter.submitList(list) }
                    } else {
                        dataList.list?.let { list ->
                            cesAdapter.addAll(list)
                        }
                    }
                    viewModel.hideLoading()
                    binding.refreshLayout.isRefreshing = false
                    loadMoreAdapter.loadCompleted(dataList.hasNext)
                    onDataLoadFinished()
                }

                is Resource.Error -> {
                    viewModel.hideLoading()
                    binding.refreshLayout.isRefreshing = false
                    loadMoreAdapter.loadCompleted(false)
                    // Items already loaded stay visible after a failed request. The full error
                    // view and the hidden button apply only when nothing is shown.
                    // loadCompleted(false) stops further load-more attempts.
                    if (cesAdapter.itemCount == 0) {
                        binding.showError(
                            message = it.error.message,
                            onRetry = {
                                refreshData()
                            },
                        )
                        tvOperation?.gone()
                    }
                }

                is Resource.NoData -> {
                    viewModel.hideLoading()
                    cesAdapter.clear()
                    binding.refreshLayout.isRefreshing = false
                    loadMoreAdapter.loadCompleted(false)
                    onDataLoadFinished()
                }
            }
        }
    }

    override fun onEvent(event: EventObtain) {
        super.onEvent(event)
        if (event.name == "TOPIC_NETWORK_CHANGE") {
            // A network recovery triggers a refresh only while still on page 1, so pages already
            // loaded beyond it are not thrown away. The refresh is delayed by 500ms.
            if (event.value == true && currentPage == 1) {
                lifecycleScope.launch {
                    delay(500)
                    refreshData()
                }
            }
        } else if (event.name == "LOGIN_SUCCESSFUL") {
            refreshData()
        } else if (event.name == "LOGIN_OUT") {
            refreshData()
        } else if (event.name == "SWITCH_ACCOUNT") {
            refreshData()
        } else if (event.name == "ORDER_PAY_RESULT") {
            val payResult = event.value
            // Only a successful payment (result 1) in the certificate scene triggers a refresh,
            // and it waits 200ms first.
            if (payResult is EventOrderPayResult && payResult.result == 1 && payResult.payScene == "SceneCertificate") {
                lifecycleScope.launch {
                    delay(200)
                    refreshData()
                }
            }
        } else if (event.name == "WORK_DELETE_SUCCESS_RESULT") {
            refreshData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view, observer and listeners are set up before the first refreshData, so the first
        // result has an adapter and an observer to reach.
        initView()
        subData()
        initListener()
        refreshData()
    }

    /**
     * Each event name handled in onEvent must be listed here, or that event never reaches this
     * fragment.
     */
    override fun topics(): Array<String> {
        return super.topics().toMutableList().apply {
            add("TOPIC_NETWORK_CHANGE")
            add("LOGIN_SUCCESSFUL")
            add("LOGIN_OUT")
            add("SWITCH_ACCOUNT")
            add("ORDER_PAY_RESULT")
            add("WORK_DELETE_SUCCESS_RESULT")
        }.toTypedArray()
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRefreshListBinding {
        return FragmentRefreshListBinding.inflate(layoutInflater, container, false)
    }

}
