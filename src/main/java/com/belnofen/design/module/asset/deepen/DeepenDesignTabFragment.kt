/*
 * Shows the signed-in user's deepen-design products as a paged, pull-to-refresh list and lets the
 * user upload one reference image to start a new deepen job. The view model's LiveData feeds the
 * list and the error dialogs, and the fragment turns each Resource state into list, spinner,
 * refresh and empty-view updates. currentPage is shared by refreshData, which resets it to 1, and
 * the load-more callback, which moves it forward. Uploading goes through a once-per-period guide
 * popup, then a storage permission request, then a one-image picker, and finally the view model's
 * image check.
 */
package com.belnofen.design.module.asset.deepen

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import com.belnofen.design.R
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.common.constant.BusinessConstant
import com.belnofen.design.common.kts.handleInsufficientPointsAction
import com.belnofen.design.common.model.ImageCheckResult
import com.belnofen.design.databinding.FragmentDeepenDesignTabBinding
import com.belnofen.design.deps.pic_selector.PicSelectorUtils
import com.belnofen.design.deps.service.model.Resource
import com.belnofen.design.deps.service.model.response.DeepenProduct
import com.belnofen.design.deps.service.model.response.UserCenterInfo
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.base.ui.adapter.BottomSpacingItemDecoration
import com.belnofen.design.infra.base.ui.loadmore.LoadMoreAdapter
import com.belnofen.design.infra.base.ui.loadmore.enableLoadMore
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.base.ui.webview.ui.CommonWebActivity
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.kts.getSystemBarsInfoAsync
import com.belnofen.design.infra.common.kts.gone
import com.belnofen.design.infra.common.kts.scrollToTop
import com.belnofen.design.infra.common.kts.startCustomMarquee
import com.belnofen.design.infra.common.kts.stopCustomMarquee
import com.belnofen.design.infra.common.kts.visible
import com.belnofen.design.infra.common.utils.TimeUtils
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.event.bus.EventObtain
import com.belnofen.design.infra.log.TILog
import com.belnofen.design.infra.permissions.RequestPermission
import com.belnofen.design.infra.storage.sp.AppSp
import com.belnofen.design.module.asset.deepen.detail.DeepenDesignDetailActivity
import com.belnofen.design.module.user.account.login.DefaultLoginActivity
import com.belnofen.design.ui.dialog.DeepenReferenceImageGuidePopup
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DeepenDesignTabFragment : TIBaseVBFragment<FragmentDeepenDesignTabBinding>() {

    override val viewModel: DeepenDesignTabViewModel by viewModels()

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): FragmentDeepenDesignTabBinding =
        FragmentDeepenDesignTabBinding.inflate(layoutInflater, parent, false)

    /**
     * One-based page index of the last requested page; it goes up before each load-more request
     * and returns to 1 on every refresh.
     */
    private var currentPage = 1

    private val expandDesignAdapter by lazy { DeepenDesignsRcvAdapter() }
    /**
     * Wraps the product adapter so paging triggers at the list end; load-more is blocked while a
     * pull-to-refresh is running, so a refresh and a next-page request do not race over
     * currentPage.
     */
    private val loadMoreAdapter: LoadMoreAdapter by lazy {
        expandDesignAdapter.enableLoadMore(
            enable = true,
            canLoadMore = { !binding.refreshLayout.isRefreshing },
            onLoadMore = {
                viewModel.getDeepenProductList(pageNum = ++currentPage)
            }
        )
    }

    /**
     * Keeps the base class's topics and adds six more: network change, the three account events,
     * and two deepen status events, all handled in onEvent.
     */
    override fun topics(): Array<String> {
        val topics = super.topics().toMutableList()
        topics.addAll(
            listOf(
                "TOPIC_NETWORK_CHANGE",
                "LOGIN_SUCCESSFUL",
                "LOGIN_OUT",
                "SWITCH_ACCOUNT",
            )
        )
        topics.add("DEEPEN_GENERATE_STATUS_CHANGE")
        topics.add("DEEPEN_DELETE_SUCCESS_RESULT")
        return topics.toTypedArray()
    }

    override fun onEvent(event: EventObtain) {
        super.onEvent(event)
        when (event.name) {
            "TOPIC_NETWORK_CHANGE" -> {
                // Reloads only when the event value is true and the user is still on the first
                // page, so a reconnect does not throw away pages already loaded; the 500 ms delay
                // runs inside lifecycleScope and is dropped if the fragment is destroyed first.
                if (event.value == true && currentPage == 1) {
                    lifecycleScope.launch {
                        delay(500)
                        refreshData()
                    }
                }
            }

            "LOGIN_SUCCESSFUL", "LOGIN_OUT", "SWITCH_ACCOUNT", "DEEPEN_GENERATE_STATUS_CHANGE", "DEEPEN_DELETE_SUCCESS_RESULT" -> refreshData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initView must run before subData so the RecyclerView already has its load-more adapter
        // when the first LiveData values arrive.
        initView()
        subData()
        initListener()
    }

    override fun onResume() {
        super.onResume()
        // The marquee runs only while the fragment is resumed and is stopped again in onPause.
        binding.tvTips.startCustomMarquee(20f, "                ", 0L, 600L)
    }

    override fun onPause() {
        super.onPause()
        binding.tvTips.stopCustomMarquee()
    }

    private fun initListener() {
        with(binding.llUpload2dImage) { clickNoRepeat { onUpload2dImageClick(it) } }
        with(binding.tvContentUploadAgreement) { clickNoRepeat { onContentUploadAgreementClick(it) } }
        // Both the whole-item click and the cl_content child click cast the adapter item to a
        // nullable DeepenProduct and open the same detail page.
        expandDesignAdapter.setOnItemClickListener { adapter, _, position ->
            onProductItemClick(adapter.getItem(position) as DeepenProduct?)
        }
        expandDesignAdapter.addOnItemChildClickListener(R.id.cl_content) { adapter, _, position ->
            onProductItemChildClick(adapter.getItem(position) as DeepenProduct?)
        }
    }

    private fun onUpload2dImageClick(v: View) {
        checkDeepenReferenceImageGuideDialog()
    }

    private fun onContentUploadAgreementClick(v: View) {
        activity?.let {
            val url =
                "https://app.example/agreement/9shangchuangneirong.html"
            val title = it.getString(R.string.content_upload_agreement)
            CommonWebActivity.start(it, url, title)
        }
    }

    fun onProductItemClick(item: DeepenProduct?) {
        // A null item, for example a position the adapter cannot resolve, is ignored.
        if (item != null) {
            // Type of the item that is still generating, opened first on the detail page
            val operateItemType = when {
                item.patentImageGenerateStatus == "generating" -> 1
                item.bloomImageGenerateStatus == "generating" -> 3
                item.threeDGenerateStatus == "generating" -> 2
                item.pureBgGenerateStatus == "generating" -> 0
                else -> null
            }
            activity?.let {
                DeepenDesignDetailActivity.start(it, item.ideaId, operateItemType)
            }
        }
    }

    private fun onProductItemChildClick(item: DeepenProduct?) {
        if (item != null) {
            // Type of the item that is still generating, opened first on the detail page
            val operateItemType = when {
                item.patentImageGenerateStatus == "generating" -> 1
                item.bloomImageGenerateStatus == "generating" -> 3
                item.threeDGenerateStatus == "generating" -> 2
                item.pureBgGenerateStatus == "generating" -> 0
                else -> null
            }
            activity?.let {
                DeepenDesignDetailActivity.start(it, item.ideaId, operateItemType)
            }
        }
    }

    private fun checkPicturesPermission() {
        activity?.let {
            RequestPermission.requestPermission(
                it,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && it.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.TIRAMISU)
                    Manifest.permission.READ_MEDIA_IMAGES
                else Manifest.permission.READ_EXTERNAL_STORAGE,
                { openImagePicker() },
                { showToast("需要相关权限才能选择图片，请确保授权后再次使用") })
        }
    }

    private fun initView() {
        // Pushes the empty-state content 80 dp down from the top of its container.
        binding.emptyView.llEmptyContent.setPadding(0, dp2px(80), 0, 0)
        binding.rvContent.adapter = loadMoreAdapter
        // Removing the item animator stops change animations from playing when the list is cleared
        // and resubmitted on refresh.
        binding.rvContent.itemAnimator = null
        // The decoration is added only after the system bar sizes are known; the bottom gap is the
        // navigation bar height plus 50 dp, so a 48 px bar at density 3 gives 48 + 150 = 198 px.
        binding.rvContent.getSystemBarsInfoAsync { systemBarsInfo ->
            TILog.d("SystemBars:-------------Status: ${systemBarsInfo.statusBarHeight}, navigationBarHeight: ${systemBarsInfo.navigationBarHeight}")
            binding.rvContent.addItemDecoration(
                BottomSpacingItemDecoration(
                    systemBarsInfo.navigationBarHeight + dp2px(50)
                )
            )
        }
        binding.refreshLayout.setColorSchemeResources(R.color.color_FF7E00)
        binding.refreshLayout.setOnRefreshListener { onRefreshRequested() }
    }

    fun onRefreshRequested() {
        refreshData()
    }

    /**
     * Posts to the UI thread through the activity; if the fragment is detached, activity is null
     * and nothing is shown.
     */
    private fun onDataLoadFinished(isContent: Boolean, errorMessage: String? = null) {
        activity?.runOnUiThread {
            showEmptyOrContent(isContent, errorMessage)
        }
    }

    private fun showEmptyOrContent(isContent: Boolean, errorMessage: String?) {
        // The empty or error view appears only while the adapter has no items; once any item is
        // loaded, the list is always shown.
        if (expandDesignAdapter.itemCount == 0) {
            // An empty list with isContent true means there are no products, so the upload prompt
            // is shown and pull-to-refresh is turned off; with isContent false the error text and
            // a retry button are shown and refresh stays on.
            if (isContent) {
                with(binding.emptyView) {
                    this.ivEmpty.setImageResource(R.drawable.ic_empty_state)
                    this.tvEmptyText.setText(
                        "您还没有深化作品\n上传设计图即可生成3D、爆炸视图、六面视图"
                    )
                    this.tvAction.setText("上传图片")
                    this.tvAction.visible()
                    this.tvAction.clickNoRepeat { onEmptyUploadClick(it) }
                }
                binding.refreshLayout.setEnabled(false)
            } else {
                with(binding.emptyView) {
                    this.ivEmpty.setImageResource(R.drawable.ic_error_state)
                    this.tvEmptyText.setText(errorMessage)
                    this.tvAction.setText(getString(R.string.retry))
                    this.tvAction.visible()
                    this.tvAction.clickNoRepeat { onImageCheckErrorRetry(it) }
                }
                binding.refreshLayout.setEnabled(true)
            }
            binding.emptyView.root.visible()
            binding.rvContent.gone()
        } else {
            binding.refreshLayout.setEnabled(true)
            binding.emptyView.root.gone()
            binding.rvContent.visible()
        }
    }

    private fun onEmptyUploadClick(v: View) {
        checkDeepenReferenceImageGuideDialog()
    }

    private fun checkDeepenReferenceImageGuideDialog() {
        // Goes straight to the permission request only if the guide switch is on and the stored
        // timestamp is less than 7 one-day spans old; in every other case the guide popup is shown
        // first.
        if (AppSp.showDeepenReferenceImageGuideDialogSwitch &&
            TimeUtils.getTimeSpanByNow(
                AppSp.showExpiredMemberGenerateTipsDialogTime,
                86400000 // one day in milliseconds
            ) < 7
        ) {
            checkPicturesPermission()
        } else {
            activity?.let {
                // The popup is tied to the activity lifecycle, destroyed on dismiss, and cannot be
                // dragged or dismissed by an outside touch, so the user must answer it through its
                // own callback.
                val builder = XPopup.Builder(context)
                val info: PopupInfo = builder.popupInfo
                info.hostLifecycle = it.lifecycle
                builder.hasBlurBg(true)
                info.enableDrag = false
                builder.isDestroyOnDismiss(true)
                info.isRequestFocus = false
                info.isDismissOnTouchOutside = false
                info.navigationBarColor = ContextCompat.getColor(requireContext(), R.color.color_27292B)
                val popup: BasePopupView = DeepenReferenceImageGuidePopup(it) { switch ->
                    onReferenceImageGuideResult(switch)
                }
                popup.popupInfo = info
                popup.show()
                // Stores the current time right after showing the popup, which starts the next
                // 7-day window checked above.
                AppSp.showExpiredMemberGenerateTipsDialogTime = System.currentTimeMillis()
            }
        }
    }

    private fun onReferenceImageGuideResult(switch: Boolean) {
        // Saves the user's choice from the popup, then continues the same upload flow with the
        // permission request.
        AppSp.showDeepenReferenceImageGuideDialogSwitch = switch
        checkPicturesPermission()
    }

    private fun onImageCheckErrorRetry(v: View) {
        refreshData()
    }

    private fun openImagePicker() {
        activity?.let {
            // The picker allows a single image; cancelling does nothing.
            PicSelectorUtils.chooseMultiplePhotoOriginal(
                context = it,
                maxSelectNum = 1,
                callback = object : OnResultCallbackListener<LocalMedia> {
                    override fun onCancel() {
                    }

                    override fun onResult(result: ArrayList<LocalMedia>?) {
                        // Takes the first non-null realPath from the result and hands it to the
                        // view model's image check; a null or all-null result starts nothing.
                        result?.firstNotNullOfOrNull { media ->
                            media?.realPath
                        }?.let { viewModel.checkUploadLocalMedia(it) }
                    }
                }
            )
        }
    }

    private fun refreshData() {
        // When logged in, the list scrolls to the top and page 1 is requested again; when logged
        // out, the list is cleared and the "no products" empty state is shown without a network
        // call.
        if (UserAccountManager.isLogin()) {
            binding.rvContent.scrollToTop()
            currentPage = 1
            viewModel.getDeepenProductList(currentPage)
        } else {
            expandDesignAdapter.clear()
            binding.refreshLayout.isRefreshing = false
            onDataLoadFinished(true)
        }
    }

    private fun showCheckErrorDialog(imageCheckResult: ImageCheckResult) {
        // Error code 6668 gets two buttons, cancel set to re-upload and confirm set to
        // dialog_ai_background_removal; any other code shows only a re-upload confirm button.
        showAlertDialog(
            titleStr = getString(R.string.dialog_check_product_image_error),
            sequence = imageCheckResult.errorMessage,
            cancelStr = if (imageCheckResult.errorCode == 6668)
                getString(R.string.dialog_re_upload) else null,
            confirmStr = if (imageCheckResult.errorCode == 6668)
                getString(R.string.dialog_ai_background_removal)
            else getString(R.string.dialog_re_upload)
        ) {
            onCheckErrorDialogResult(imageCheckResult, it)
        }
    }

    private fun onCheckErrorDialogResult(
        imageCheckResult: ImageCheckResult,
        confirmed: Boolean
    ) {
        // For 6668, confirm sends the checked image URL to deepenImagePureBg and cancel reopens
        // the picker flow; for other codes only confirm reopens the picker flow, and cancel just
        // closes the dialog.
        if (confirmed) {
            if (imageCheckResult.errorCode == 6668) {
                viewModel.deepenImagePureBg(imageCheckResult.imageUrl)
            } else {
                checkPicturesPermission()
            }
        } else {
            if (imageCheckResult.errorCode == 6668) {
                checkPicturesPermission()
            }
        }
    }

    private fun showInsufficientPointsPromptDialog(
        userCenterInfo: UserCenterInfo,
        needPoint: Int?
    ) {
        activity?.let {
            // Staff accounts get an information-only dialog with no purchase action.
            if (userCenterInfo.isStaff) {
                showAlertDialog(
                    titleStr = it.getString(R.string.dialog_insufficient_available_points),
                    sequence = it.getString(R.string.dialog_please_contact_the_primary_account_to_purchase_or_allocate_more_points),
                    confirmStr = it.getString(R.string.dialog_i_know)
                )
            } else {
                // Member level type 4 always gets the generic buy prompt, and needPoint is not
                // used for it.
                if (userCenterInfo.memberLevelType == 4) {
                    showAlertDialog(
                        titleStr = it.getString(R.string.dialog_insufficient_points),
                        sequence = it.getString(R.string.dialog_insufficient_points_and_please_buy),
                        cancelStr = it.getString(R.string.dialog_operate_later),
                        confirmStr = it.getString(R.string.dialog_buy_points)
                    ) { confirmed ->
                        onPointsDialogConfirm(userCenterInfo, confirmed)
                    }
                } else {
                    showAlertDialog(
                        titleStr = it.getString(R.string.dialog_insufficient_points),
                        sequence = if (needPoint == null) it.getString(R.string.dialog_insufficient_points_and_please_buy)
                        else
                            String.format(
                                it.getString(R.string.dialog_generate_insufficient_points_prompt),
                                needPoint
                            ),
                        cancelStr = it.getString(R.string.dialog_operate_later),
                        confirmStr = it.getString(R.string.dialog_buy_points)
                    ) { confirmed ->
                        onPointsDialogConfirm(userCenterInfo, confirmed)
                    }
                }
            }
        }
    }

    private fun onPointsDialogConfirm(
        userCenterInfo: UserCenterInfo,
        confirmed: Boolean
    ) {
        // Only a confirm goes on to the shared insufficient-points handler; choosing "later" does
        // nothing.
        if (confirmed) {
            handleInsufficientPointsAction(
                userCenterInfo,
                activity
            )
        }
    }

    private fun subData() {
        viewModel.imageCheckError.observe(viewLifecycleOwner) { showCheckErrorDialog(it) }
        viewModel.generateImagePureErrorCode.observe(viewLifecycleOwner) {
            // Only code 6666 is acted on here, and it is treated as a points shortage for the
            // pure-background step; its cost comes from BusinessConstant.imagePureBgConsume.
            if (it == 6666) {
                // With no cached user info, the points dialog cannot be built, so the user is told
                // to sign in again and sent to the login screen.
                if (UserAccountManager.getUserCenterInfo() != null) {
                    showInsufficientPointsPromptDialog(
                        UserAccountManager.getUserCenterInfo()!!,
                        BusinessConstant.imagePureBgConsume
                    )
                } else {
                    showToast("用户信息已过期，请重新登录")
                    activity?.let { DefaultLoginActivity.start(it) }
                }
            }
        }
        viewModel.deepenProductListResult.observe(viewLifecycleOwner) { it ->
            when (it) {
                is Resource.Loading -> {
                    // The full-screen loading indicator appears only when the list is empty, so
                    // refresh and paging on a filled list show no extra spinner.
                    if (expandDesignAdapter.itemCount == 0) viewModel.showLoading()
                }

                is Resource.Data -> {
                    // The first page replaces the list contents, and later pages are appended in
                    // place.
                    if (it.value.isFirstPage()) {
                        expandDesignAdapter.clear()
                        it.value.list?.let { expandDesignAdapter.submitList(it) }
                    } else {
                        it.value.list?.let { list -> expandDesignAdapter.addAll(list) }
                    }
                    viewModel.hideLoading()
                    binding.refreshLayout.isRefreshing = false
                    // hasNext from the response decides whether the footer keeps asking for more
                    // pages.
                    loadMoreAdapter.loadCompleted(it.value.hasNext)
                    onDataLoadFinished(true)
                }

                is Resource.Error -> {
                    viewModel.hideLoading()
                    binding.refreshLayout.isRefreshing = false
                    loadMoreAdapter.loadCompleted(false)
                    // A failure keeps the items already loaded on screen; the error view replaces
                    // the list only when nothing is loaded yet.
                    if (expandDesignAdapter.itemCount == 0) {
                        onDataLoadFinished(false, it.error.message)
                    }
                }

                is Resource.NoData -> {
                    // No data ends paging and shows the "no products" state if the list is empty.
                    viewModel.hideLoading()
                    binding.refreshLayout.isRefreshing = false
                    loadMoreAdapter.loadCompleted(false)
                    onDataLoadFinished(true)
                }
            }
        }
    }


    companion object {

        fun newInstance(): DeepenDesignTabFragment {
            return DeepenDesignTabFragment()
        }
    }
}
