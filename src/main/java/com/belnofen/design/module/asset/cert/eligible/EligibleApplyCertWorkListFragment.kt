/*
 * Shows a paged, pull-to-refresh list of the user's works so that one can be picked to apply for a
 * certificate, with an apply bar added below the list. refreshData resets to page 1 and asks the
 * view model; results come back through applyCerWorkListResult, and onWorkListResult turns them
 * into list content, an empty or error state, and load-more completion. The apply button reads the
 * selected work's media type, 3D generation status and existing certificates, then shows a toast,
 * opens ApplyWorkCertActivity, or runs a real-name check and package lookup that ends in a
 * purchase popup whose confirmation calls buyCertificate. Setup runs only for a logged-in user,
 * and the event-bus topics it subscribes to each trigger a reload.
 */
package com.belnofen.design.module.asset.cert.eligible

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.lxj.xpopup.XPopup
import com.belnofen.design.R
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.common.kts.showContent
import com.belnofen.design.common.kts.showEmpty
import com.belnofen.design.common.kts.showError
import com.belnofen.design.common.model.EventOrderPayResult
import com.belnofen.design.databinding.FragmentTitleRefreshListBinding
import com.belnofen.design.deps.service.model.Resource
import com.belnofen.design.deps.service.model.response.CertificatePackage
import com.belnofen.design.deps.service.model.response.DataList
import com.belnofen.design.deps.service.model.response.UserCertificateWork
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.base.ui.adapter.BottomSpacingItemDecoration
import com.belnofen.design.infra.base.ui.components.drawable.HollowGradientBorderDrawable
import com.belnofen.design.infra.base.ui.loadmore.enableLoadMore
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.kts.SystemBarsInfo
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.kts.getSystemBarsInfoAsync
import com.belnofen.design.infra.common.kts.gone
import com.belnofen.design.infra.common.kts.visible
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.event.bus.EventObtain
import com.belnofen.design.infra.log.TILog
import com.belnofen.design.module.asset.cert.apply.ApplyWorkCertActivity
import com.belnofen.design.module.home.HomeActivity
import com.belnofen.design.module.user.account.login.DefaultLoginActivity
import com.belnofen.design.ui.dialog.GenerateWorkCerPopup
import com.belnofen.design.ui.dialog.RealNameAuthPopup
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EligibleApplyCertWorkListFragment :
    TIBaseVBFragment<FragmentTitleRefreshListBinding>() {

    companion object {
        fun newInstance(): EligibleApplyCertWorkListFragment =
            EligibleApplyCertWorkListFragment()
    }

    /**
     * Page last requested: refreshData sets it to 1 and loadNextPage increments it before
     * requesting, and the NoData branch reads it to decide whether to clear the list.
     */
    private var currentPage = 0

    override val viewModel: EligibleApplyCertWorkListViewModel by viewModels()

    private val worksAdapter by lazy {
        EligibleApplyCertWorkListAdapter()
    }

    /**
     * The RecyclerView gets this wrapper rather than worksAdapter itself. Load-more is refused
     * while pull-to-refresh is running, so a next-page request cannot interleave with a page-1
     * reload.
     */
    private val loadMoreAdapter by lazy {
        worksAdapter.enableLoadMore(true,
            canLoadMore = { !binding.refreshLayout.isRefreshing },
            onLoadMore = { loadNextPage() }
        )
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        binding.tvTitle.text = "申请证明"

        // When a positive status bar height is reported, the title bar is pushed down by it and
        // grows by the same amount; for example, a 24 px inset gives a height of dp2px(41) + 24.
        statusBarHeight().takeIf { it > 0 }?.let {
            binding.clTitle.setPadding(0, it, 0, 0)
            binding.clTitle.layoutParams.height = dp2px(41) + it
        }

        binding.refreshLayout.apply {
            setColorSchemeResources(R.color.color_FF7E00)
            setOnRefreshListener { onRefreshLayoutRefresh() }
        }

        // Extra bottom spacing is added once the system bar sizes are known asynchronously, not at
        // setup time.
        binding.rvContent.apply {
            itemAnimator = null
            adapter = loadMoreAdapter
        }.getSystemBarsInfoAsync { applySystemBarsInset(binding, it) }

        // The apply bar is inflated without attaching and then added to flBottom by hand;
        // initListener looks up tv_apply inside it, so this must run before initListener.
        layoutInflater.inflate(R.layout.item_eligible_apply_cert_bottom, binding.flBottom, false)
            .apply { binding.flBottom.addView(this) }

        refreshData()
    }

    @SuppressLint("SetTextI18n")
    private fun initListener() {
        binding.ivBack.clickNoRepeat {
            activity?.finish()
        }

        binding.flBottom.findViewById<View>(R.id.tv_apply)?.clickNoRepeat {
            onApplyButtonClick(it)
        }

        // Tapping a row only moves the selection; the apply button later reads lastSelectedPos to
        // decide which work to act on.
        worksAdapter.setOnItemClickListener { adapter, itemView, position ->
            worksAdapter.updateSelectedPos(position)
        }
    }

    private fun onRefreshLayoutRefresh() = refreshData()

    /**
     * Reserves space under the last item equal to the navigation bar height plus 50 dp.
     */
    private fun applySystemBarsInset(binding: FragmentTitleRefreshListBinding, it: SystemBarsInfo) {
        TILog.d("SystemBars:-------------Status: ${it.statusBarHeight}, navigationBarHeight: ${it.navigationBarHeight}")
        binding.rvContent.addItemDecoration(
            BottomSpacingItemDecoration(
                it.navigationBarHeight + dp2px(50)
            )
        )
    }

    private fun loadNextPage() {
        currentPage++
        viewModel.getWorkList(currentPage)
    }

    private fun onDataLoadFinished() {
        // The apply bar is visible only while the list has items; the empty state hides it.
        if (worksAdapter.itemCount == 0) showEmptyState() else {
            binding.showContent()
            binding.flBottom.visible()
        }
    }

    private fun refreshData() {
        // The refreshing flag is set before the request, so canLoadMore stays false until a result
        // clears it.
        binding.refreshLayout.isRefreshing = true
        currentPage = 1
        viewModel.getWorkList(currentPage)
    }

    private fun showEmptyState() {
        binding.flBottom.gone()
        binding.showEmpty(
            message = "暂无可申请原创公证证明作品\n试试做一个～",
            iconRes = R.drawable.ic_empty_state,
            actionText = "开始创作",
            onShown = {
                activity?.run {
                    // Applied in onShown, when the empty view's action button exists, giving it a
                    // left-to-right two-colour border drawable.
                    binding.emptyView.tvAction.background = HollowGradientBorderDrawable(
                        this,
                        dp2px(1),
                        dp2px(20),
                        R.color.color_FF6247,
                        endColor = R.color.color_FF7E00,
                        orientation = GradientDrawable.Orientation.LEFT_RIGHT
                    )
                }
            },
            onActionClick = { onEmptyActionClick() }
        )
    }

    private fun onEmptyActionClick() {
        activity?.run {
            // A logged-in user goes to HomeActivity with argument 1; anyone else is sent to login
            // with a toast.
            if (UserAccountManager.isLogin()) {
                HomeActivity.start(this, 1)
            } else {
                DefaultLoginActivity.start(this)
                showToast("请先登录后创作")
            }
        }
    }

    private fun subData() {
        // Null values are ignored, so only the four Resource states reach onWorkListResult.
        viewModel.applyCerWorkListResult.observe(viewLifecycleOwner) { it?.let { onWorkListResult(it) } }
    }

    private fun onWorkListResult(it: Resource<DataList<UserCertificateWork>>) {
        when (it) {
            is Resource.Loading -> {
                // The full-screen loader appears only when nothing is loaded yet; during a reload
                // or next-page fetch, the refresh spinner or load-more footer is the only
                // indicator.
                if (worksAdapter.itemCount == 0) viewModel.showLoading()
            }

            is Resource.Error -> {
                viewModel.hideLoading()
                binding.refreshLayout.isRefreshing = false
                loadMoreAdapter.loadCompleted(false)

                // Items already loaded stay on screen after an error; the error view with a retry
                // that calls refreshData replaces only an empty list.
                if (worksAdapter.itemCount == 0) {
                    binding.showError(it.error.message) { refreshData() }
                }
            }

            is Resource.Data -> {
                // A first page clears the list, resets the selection to row 0 and submits the new
                // items; later pages are appended, and a null list on a later page adds nothing.
                if (it.value.isFirstPage()) {
                    worksAdapter.clear()
                    worksAdapter.lastSelectedPos = 0
                    worksAdapter.submitList(it.value.list)
                } else it.value.list?.let { list -> worksAdapter.addAll(list) }

                viewModel.hideLoading()
                // hasNext decides whether load-more stays enabled for another page.
                loadMoreAdapter.loadCompleted(it.value.hasNext)
                binding.refreshLayout.isRefreshing = false
                onDataLoadFinished()
            }

            is Resource.NoData -> {
                viewModel.hideLoading()
                binding.refreshLayout.isRefreshing = false
                loadMoreAdapter.loadCompleted(false)
                // NoData on page 1 empties the list so onDataLoadFinished shows the empty state;
                // on later pages the existing items stay and load-more is switched off.
                if (currentPage == 1) worksAdapter.clear()
                onDataLoadFinished()
            }
        }
    }

    private fun onApplyButtonClick(ignored: View) {
        // The selection index must fall inside the items, so an empty list does nothing; with
        // three items and lastSelectedPos 0, the first work is used.
        if (worksAdapter.items.size > worksAdapter.lastSelectedPos) {
            val selectedWork =
                worksAdapter.items[worksAdapter.lastSelectedPos] as UserCertificateWork
            // Collects certificates with status 1 or 2; a null certificates list gives null, which
            // the checks below treat the same as an empty one.
            val hasApplyingCertificates = selectedWork.certificates?.filter {
                it.status == 1 || it.status == 2
            }?.let { ArrayList(it) }

            // For media type 1, any matching certificate blocks the request with a toast;
            // otherwise the flow continues with product type 1.
            if (selectedWork.mediaType == 1) {
                if (!hasApplyingCertificates.isNullOrEmpty()) {
                    showToast("已有申请公证证明")
                } else {
                    checkApplyCertificateRealNameAuth(
                        selectedWork,
                        1
                    )
                }
            } else if (selectedWork.mediaType == 2) {
                // For media type 2, pending and generating act like media type 1. Any status other
                // than the three listed, and any media type other than 1 or 2, does nothing.
                when (selectedWork.threeDModelGenerateStatus) {
                    "pending",
                    "generating",
                        -> {
                        if (!hasApplyingCertificates.isNullOrEmpty()) {
                            showToast("已有2D申请公证证明，3D作品待生成完成后再操作")
                        } else {
                            checkApplyCertificateRealNameAuth(
                                selectedWork,
                                1
                            )
                        }
                    }

                    "success" -> {
                        if (!hasApplyingCertificates.isNullOrEmpty()) {
                            // With exactly one matching certificate, the other product type is
                            // requested: if its notarizationType is not 2 the request uses 2,
                            // otherwise 1. Two or more give a toast, and none opens
                            // ApplyWorkCertActivity with an empty cover when coverImage is null.
                            if (hasApplyingCertificates.size == 1) {
                                checkApplyCertificateRealNameAuth(
                                    selectedWork,
                                    if (hasApplyingCertificates.first().notarizationType != 2)
                                        2
                                    else 1
                                )
                            } else {
                                showToast("已有申请公证证明")
                            }
                        } else {
                            activity?.let {
                                ApplyWorkCertActivity.start(
                                    it, selectedWork.ideaId,
                                    selectedWork.productName,
                                    selectedWork.coverImage ?: ""
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    private fun checkApplyCertificateRealNameAuth(work: UserCertificateWork, productType: Int) {
        // Without cached user-centre info the method returns silently, with no toast or dialog.
        val userPair = UserAccountManager.getUserCenterInfo() ?: return

        // A missing realNameAuth or an empty realName stops the flow: the user gets a toast and
        // the real-name popup instead of the package dialog.
        if (userPair.realNameAuth == null || userPair.realNameAuth!!.realName.isNullOrEmpty()) {
            showToast(getString(R.string.toast_please_auth_real_name_first))
            showRealNameAuthDialog()
            return
        }

        // Uses the last cached package whose productType matches; an empty cache or no match falls
        // through to a fetch.
        var certificatePackage: CertificatePackage? =
            viewModel.certificatePackages.value?.lastOrNull {
                it.productType == productType
            }

        if (certificatePackage == null) {
            // The dialog opens only when the callback delivers a package. A null result ends the
            // flow here with a failure toast.
            viewModel.getCertificatePackages(productType) {
                it?.run {
                    showGenerateWorkCerDialog(
                        it,
                        work.ideaId,
                        work.productName,
                        work.coverImage ?: ""
                    )
                } ?: showToast("获取公证存证套餐失败,请稍后重试")
            }

            // Returning here keeps the dialog from also opening below with a null package.
            return
        }

        showGenerateWorkCerDialog(
            certificatePackage,
            work.ideaId,
            work.productName,
            work.coverImage ?: ""
        )
    }

    private fun showRealNameAuthDialog() {
        activity?.run {
            val popup = RealNameAuthPopup(
                requireContext(),
                this@EligibleApplyCertWorkListFragment,
                { phone -> viewModel.requestValidCode(phone) },
                { name, idNumber, phone, validCode ->
                    viewModel.realNameAuth(name.orEmpty(), idNumber.orEmpty(), phone, validCode)
                }
            )
            // Popup bound to the host activity's lifecycle
            val builder = XPopup.Builder(context)
            // The builder's popupInfo is configured field by field and then assigned to the popup
            // directly, rather than passing the popup through the builder.
            val info = builder.popupInfo
            info.hostLifecycle = lifecycle
            builder.hasBlurBg(true)
            // Dragging is disabled, focus is not requested and the navigation bar colour is set
            // for the lifetime of the popup.
            info.enableDrag = false
            builder.isDestroyOnDismiss(true)
            info.isRequestFocus = false
            info.navigationBarColor = ContextCompat.getColor(
                requireContext(),
                com.belnofen.design.infra.base.ui.R.color.color_27292B
            )
            popup.popupInfo = info
            popup.show()
        }
    }

    override fun onEvent(event: EventObtain) {
        super.onEvent(event)
        // Login-state changes and work creation reload at once; a payment reloads only when result
        // is 1 and the scene is SceneCertificate, after a 200 ms delay in the fragment's
        // lifecycleScope.
        when (event.name) {
            "UPDATE_USER_INFO", "LOGIN_OUT" ->
                refreshData()

            "ORDER_PAY_RESULT" -> {
                (event.value as? EventOrderPayResult)?.run {
                    if (result == 1 &&
                        payScene == "SceneCertificate"
                    ) {
                        lifecycleScope.launch {
                            delay(200)
                            refreshData()
                        }
                    }
                }
            }

            "WORK_CREATE_SUCCESS_RESULT" -> refreshData()
        }
    }

    private fun showGenerateWorkCerDialog(
        certificatePackage: CertificatePackage,
        ideaId: Int,
        workTitle: String,
        coverUrl: String
    ) {
        // Popup bound to this fragment's lifecycle
        val builder = XPopup.Builder(context)
        val info = builder.popupInfo
        // Here lifecycle is the fragment's own, so the popup follows this fragment rather than the
        // activity.
        info.hostLifecycle = lifecycle
        builder.hasBlurBg(true)
        builder.isDestroyOnDismiss(true)
        info.isRequestFocus = false
        // Tapping outside cannot dismiss it, so the popup closes only through its own controls.
        info.isDismissOnTouchOutside = false
        info.navigationBarColor = ContextCompat.getColor(requireContext(), R.color.color_transparent)
        GenerateWorkCerPopup(
            requireContext(),
            certificatePackage,
            workTitle,
            coverUrl
        ) { confirm ->
            onGenerateWorkCerConfirmed(certificatePackage, ideaId, confirm)
        }.apply { popupInfo = info }
            .show()
    }

    private fun onGenerateWorkCerConfirmed(
        certificatePackage: CertificatePackage,
        ideaId: Int,
        confirm: Boolean,
    ) {
        // Only a confirmation calls buyCertificate; declining leaves everything unchanged.
        if (confirm) {
            viewModel.buyCertificate(certificatePackage, ideaId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A logged-out user gets a toast, the login screen starts and the activity finishes;
        // initView, subData and initListener never run, so no load, observer or listener is set
        // up.
        if (!UserAccountManager.isLogin()) {
            showToast(getString(R.string.toast_user_information_not_obtained_please_login_first))
            activity?.run {
                DefaultLoginActivity.start(this)
                finish()
            }
        } else {
            initView()
            subData()
            initListener()
        }
    }

    /**
     * Extends the parent's topics; each name added here must match a case in onEvent, or that
     * event is never handled.
     */
    override fun topics(): Array<String> {
        return super.topics().toMutableList().apply {
            add("UPDATE_USER_INFO")
            add("LOGIN_OUT")
            add("ORDER_PAY_RESULT")
            add("WORK_CREATE_SUCCESS_RESULT")
        }.toTypedArray()
    }

    /**
     * Inflates with the fragment's layoutInflater rather than the inflater parameter, and leaves
     * attaching to the caller.
     */
    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTitleRefreshListBinding =
        FragmentTitleRefreshListBinding.inflate(layoutInflater, container, false)
}
