/*
 * Shows the detail of one patent application order. onViewCreated checks login, then initView sets
 * up the lists and insets, subData observes the view model's flow nodes, order detail and signing
 * info, and initListener wires the buttons. updateDetail turns each order detail into a status
 * title, tip text, visible action buttons, a fee list and an animated progress bar. For the
 * "signAgreement" flow it asks the view model for signing info, and the signInfo observer then
 * sets the final title and sign buttons. The progress position is read from flowNodes.value when
 * the detail arrives, so nodes loaded later do not move the bar until the next detail emission.
 */
package com.belnofen.design.module.asset.patent.order.detail

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.core.animation.doOnEnd
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.belnofen.design.R
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.common.model.PreviewImage
import com.belnofen.design.databinding.FragmentPatentOrderDetailBinding
import com.belnofen.design.deps.service.model.request.ParentApplyOrderPackage
import com.belnofen.design.deps.service.model.response.ParentOrderDetail
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.base.ui.adapter.DividerItemDecoration
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.kts.copyToClipboard
import com.belnofen.design.infra.common.kts.gone
import com.belnofen.design.infra.common.kts.toJson
import com.belnofen.design.infra.common.kts.visible
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.common.utils.DownloadManagerUtil
import com.belnofen.design.infra.glide.ImageLoadUtil
import com.belnofen.design.infra.log.TILog
import com.belnofen.design.module.asset.patent.agreement.PatentSignAgreementActivity
import com.belnofen.design.module.asset.patent.apply.ApplyPatentActivity
import com.belnofen.design.module.pay.cashier.PayCashierActivity
import com.belnofen.design.module.preview.file.PreviewFileActivity
import com.belnofen.design.module.preview.img.PreviewImagesActivity
import com.belnofen.design.module.user.account.login.DefaultLoginActivity
import com.belnofen.design.util.WeChatHelper

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * LiveData observers are bound to viewLifecycleOwner, so they stop delivering once the view is
 * destroyed.
 */
class PatentOrderDetailFragment : TIBaseVBFragment<FragmentPatentOrderDetailBinding>() {

    /**
     * Data
     */
    override val viewModel: PatentOrderDetailViewModel by viewModels()

    /**
     * UI
     */
    private val nodesRcvAdapter by lazy {
        // Lazy so the same adapter instance is attached in initView and later queried through
        // getItemView when the progress bar is placed.
        PatentApplyFlowNodesRcvAdapter()
    }
    private val feesRcvAdapter by lazy {
        // Holds the fee rows of the current order and is filled from detail.feeDetails.
        PatentApplyOrderFeesRcvAdapter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 设置状态栏透明
        statusBarTransparent()
        // When the user is not logged in, the method returns before initView, subData and
        // initListener. The screen then has no observers or listeners. If activity is null, only
        // the toast is shown.
        if (!UserAccountManager.isLogin()) {
            showToast(getString(R.string.toast_user_information_not_obtained_please_login_first))
            activity?.let {
                DefaultLoginActivity.start(it)
                it.finish()
            }
            return
        }
        // initView attaches the adapters and layout managers before the observers in subData can
        // push data into them.
        initView()
        subData()
        initListener()
    }

    fun subData() {
        // A null or empty node list is ignored, so the previously submitted nodes stay on screen.
        viewModel.flowNodes.observe(viewLifecycleOwner, Observer { it ->
            if (!it.isNullOrEmpty()) {
                nodesRcvAdapter.submitList(it)
            }
        })
        // Every emission re-renders the whole detail from scratch through updateDetail.
        viewModel.orderDetail.observe(viewLifecycleOwner, Observer { it ->
            updateDetail(it)
        })
        // This observer overwrites the title set by updateDetail for the "signAgreement" flow. It
        // fires after patentProxyAgreementSignInfo has been requested there.
        viewModel.signInfo.observe(viewLifecycleOwner) { info ->
            when (info.signStatus) {
                // With status 0 and a null or empty signUrl, both sign buttons stay hidden because
                // updateDetail hid them before requesting this info.
                0 -> {
                    binding.tvApplyStatus.text = "审核通过 未签署协议"
                    // 未签署协议，有签署链接，才显示签署协议按钮
                    if (!info.signUrl.isNullOrEmpty()) {
                        binding.tvSignAgreement1.visible()
                        binding.tvSignAgreement.visible()

                        binding.tvSignAgreement1.clickNoRepeat {
                            // The !! relies on the non-empty check made just above on the same
                            // info object.
                            activity?.let { PatentSignAgreementActivity.start(it, info.signUrl!!) }
                        }
                        binding.tvSignAgreement.clickNoRepeat {
                            activity?.let { PatentSignAgreementActivity.start(it, info.signUrl!!) }
                        }
                    }
                }

                // Status 1 and 2 hide both sign buttons, and so does any other value, so only
                // status 0 with a URL shows them.
                1 -> {
                    // 签署中
                    binding.tvApplyStatus.text = "审核通过 协议签署中"
                    binding.tvSignAgreement1.gone()
                    binding.tvSignAgreement.gone()
                }

                2 -> {
                    // 已签署
                    binding.tvApplyStatus.text = "审核通过 已签署协议"
                    binding.tvSignAgreement1.gone()
                    binding.tvSignAgreement.gone()
                }

                else -> {
                    // 其他情况
                    binding.tvApplyStatus.text = "审核通过 签署协议"
                    binding.tvSignAgreement1.gone()
                    binding.tvSignAgreement.gone()
                }
            }
        }
    }

    /**
     * Hides every action button first and restores the default orange title colour. Each call then
     * shows only what the current flowType and applyStatus allow. Failure states switch the colour
     * to red.
     */
    @SuppressLint("SetTextI18n")
    private fun updateDetail(detail: ParentOrderDetail) {
        binding.apply {
            tvApplyStatus.setTextColor(ContextCompat.getColor(App.context, R.color.color_FF7E00))
            // 重置
            tvCancelOrder.gone()
            tvModifyInfo1.gone()
            tvModifyInfo.gone()
            tvSignAgreement1.gone()
            tvSignAgreement.gone()
            tvPay1.gone()
            tvPay.gone()
            tvViewCert1.gone()
            tvViewCert.gone()
            // 产品信息
            if (detail.productImageUrls.isNotEmpty()) {
                val url = detail.productImageUrls[0]
                ImageLoadUtil.loadImage(url, rivProductImage)

                rivProductImage.clickNoRepeat {
                    previewImage(detail.productImageUrls[0], rivProductImage)
                }
            }

            // An empty fee list keeps the previously submitted rows rather than clearing them.
            if (detail.feeDetails.isNotEmpty()) {
                feesRcvAdapter.submitList(detail.feeDetails)
            }
            // 订单信息
            slTotalFree.setRightText("¥" + detail.feeTotal)
            tvOrderNo.text = detail.applyNo
            // Copies the text currently shown in tvOrderNo, which is detail.applyNo as set just
            // above.
            tvCopy.clickNoRepeat {
                tvOrderNo.text.toString().copyToClipboard()
                showToast("已复制")
            }
            slCreateTime.setRightText(detail.createTime)
            // Only needInvoice == 1 shows the invoice block. Any other value, 0 included, hides
            // it.
            if (1 == detail.needInvoice) {
                llInvoiceInfo.visible()
            } else {
                llInvoiceInfo.gone()
            }
            // The tip defaults to nodeRecord. Failure branches below replace it with failDesc.
            tvApplyStatusTips.text = detail.nodeRecord
            // A cancelled order returns from the apply block. This skips the flow-type handling
            // and the progress update, and hides the node list and progress bar.
            if (detail.isCancelled) {
                tvApplyStatus.text = "订单已取消"
                tvApplyStatusTips.text = "您的订单已取消"
                rvNodes.gone()
                progressStep.gone()
                return@apply
            }
            // 流程节点
            when (detail.flowType) {
                "submit" -> {
                    // 机构资料提交
                    when (detail.applyStatus) {
                        // In the flows below, applyStatus runs 0 to 3 and 3 is the failure case.
                        // Any other value, or an unknown flowType, leaves the title text from the
                        // previous render.
                        0 -> tvApplyStatus.text = "机构资料整理中"
                        1 -> tvApplyStatus.text = "机构资料提交中"
                        2 -> tvApplyStatus.text = "机构资料已提交"
                        3 -> {
                            // Failure recolours the title red. The next updateDetail call resets
                            // it to orange at its start.
                            tvApplyStatus.text = "机构资料提交失败"
                            tvApplyStatus.setTextColor(
                                ContextCompat.getColor(App.context, R.color.color_FF6247)
                            )
                        }
                    }
                }

                "review" -> {
                    // 平台资料审核
                    when (detail.applyStatus) {
                        0 -> tvApplyStatus.text = "资料待审核"
                        1 -> tvApplyStatus.text = "资料审核中"
                        2 -> tvApplyStatus.text = "资料审核通过"
                        3 -> {
                            tvApplyStatus.text = "资料审核失败"
                            tvApplyStatus.setTextColor(
                                ContextCompat.getColor(App.context, R.color.color_FF6247)
                            )
                            // After a review failure, failDesc explains the reason. The modify
                            // buttons open ApplyPatentActivity with the order serialized to JSON.
                            tvApplyStatusTips.text = detail.failDesc
                            // 显示-修改信息
                            tvModifyInfo1.visible()
                            tvModifyInfo.visible()
                        }
                    }
                }

                "signAgreement" -> {
                    tvApplyStatus.text = "审核通过 签署协议"
                    // This title is provisional. The signInfo observer replaces it once
                    // patentProxyAgreementSignInfo delivers, keyed by detail.id.
                    viewModel.patentProxyAgreementSignInfo(detail.id)
                }

                "accept" -> {
                    // 产权局受理
                    when (detail.applyStatus) {
                        0 -> tvApplyStatus.text = "产权局待受理"
                        1 -> tvApplyStatus.text = "产权局受理中"
                        2 -> tvApplyStatus.text = "产权局已受理"
                        3 -> {
                            tvApplyStatus.text = "产权局已驳回"
                            tvApplyStatus.setTextColor(
                                ContextCompat.getColor(App.context, R.color.color_FF6247)
                            )
                            tvApplyStatusTips.text = detail.failDesc
                            // 显示-修改信息
                            tvModifyInfo1.visible()
                            tvModifyInfo.visible()
                        }
                    }
                }

                "success" -> {
                    // 专利出证
                    when (detail.applyStatus) {
                        0 -> tvApplyStatus.text = "待出证"
                        1 -> tvApplyStatus.text = "出证中"
                        // The certificate buttons appear only when patentFileUrl is non-null. Both
                        // buttons get the same handler through showViewCert.
                        2 -> {
                            tvApplyStatus.text = "已出证"
                            // 查看证书
                            detail.patentFileUrl?.let { patentFileUrl ->
                                showViewCert(tvViewCert1, patentFileUrl, detail.patentPreviewImage)
                                showViewCert(tvViewCert, patentFileUrl, detail.patentPreviewImage)
                            }
                        }

                        3 -> {
                            tvApplyStatus.text = "出证失败"
                            tvApplyStatus.setTextColor(
                                ContextCompat.getColor(App.context, R.color.color_FF6247)
                            )
                        }
                    }
                    // 需要开票
                    if (1 == detail.needInvoice &&
                        !detail.invoiceInfo?.invoiceFileUrl.isNullOrEmpty()
                    ) {
                        // The invoice link is set only when needInvoice is 1 and invoiceFileUrl is
                        // non-empty. Otherwise tvViewInvoice keeps its layout text and any handler
                        // set by an earlier render.
                        tvViewInvoice.text = "查看开票信息"
                        detail.invoiceInfo?.invoiceFileUrl?.let { invoiceFileUrl ->
                            tvViewInvoice.clickNoRepeat {
                                // A non-empty preview image opens the preview screen. Without one,
                                // the invoice file is downloaded instead.
                                if (detail.invoiceInfo!!.invoicePreviewImage.isNullOrEmpty()) {
                                    downloadFile(invoiceFileUrl)
                                } else {
                                    activity?.let { activity ->
                                        PreviewFileActivity.start(
                                            activity, "invoice", invoiceFileUrl,
                                            detail.invoiceInfo!!.invoicePreviewImage
                                        )
                                    }
                                }
                            }
                        }
                    }
                }

                "secondReview" -> {
                    // 机构复审
                    when (detail.applyStatus) {
                        0 -> tvApplyStatus.text = "平台资料审核通过 待机构复审"
                        1 -> tvApplyStatus.text = "平台资料审核通过 机构复审中"
                        2 -> tvApplyStatus.text = "平台资料审核通过 机构复审通过"
                        3 -> {
                            tvApplyStatus.text = "机构复审失败"
                            tvApplyStatus.setTextColor(
                                ContextCompat.getColor(App.context, R.color.color_FF6247)
                            )
                            tvApplyStatusTips.text = detail.failDesc
                            // 显示-修改信息
                            tvModifyInfo1.visible()
                            tvModifyInfo.visible()
                        }
                    }
                }

                "pay" -> {
                    // "pay" is the only flow that shows the pay buttons and the cancel-order
                    // button.
                    tvApplyStatus.text = "待支付¥" + detail.feeTotal
                    tvPay1.visible()
                    tvPay.visible()
                    // 显示-取消订单
                    tvCancelOrder.visible()
                }
            }
            // 更新进度条
            viewModel.flowNodes.value?.let { current ->
                val payNode = current.lastOrNull { it.flowType == "pay" }
                // The last node with flowType "pay" marks the payment step. Its sort is compared
                // with the current node below.
                var payNodeSort: Int? = payNode?.sort

                val nodePosition = current.lastOrNull { it.flowType == detail.flowType }
                // If no node matches the order's flowType, the sort falls back to 0. That fails
                // the range check below, so no animation runs.
                val currentNodeSort = nodePosition?.sort ?: 0
                if (payNodeSort != null) {
                    // Writes hasPaid into the object held by orderDetail without a new emission.
                    // For example, pay sort 3 and current sort 5 give true, and equal sorts give
                    // false.
                    viewModel.orderDetail.value?.hasPaid = currentNodeSort > payNodeSort
                }
                // sort is treated as a 1-based position in the node list. For example, sort 2 of 4
                // nodes maps to adapter item 1.
                if (currentNodeSort >= 1 && currentNodeSort <= current.size) {
                    // Posted so the measurement runs after layout, when the item's left, width and
                    // rvNodes.width are known.
                    rvNodes.post {
                        // A null item view, such as one not yet bound, skips the animation
                        // entirely.
                        val itemView = nodesRcvAdapter.getItemView(currentNodeSort - 1)
                        var progressWith: Int
                        if (itemView != null) {
                            // The bar's end depends on the status. Statuses 1 and 3 stop at the
                            // node's centre, 2 reaches its right edge, and anything else stops a
                            // quarter in. For example, left 200, width 100 and status 1 give 250.
                            progressWith = when (detail.applyStatus) {
                                3, 1 -> {
                                    itemView.left + itemView.width / 2
                                }

                                2 -> {
                                    itemView.left + itemView.width
                                }

                                else -> {
                                    itemView.left + itemView.width / 4
                                }
                            }
                            // Converts pixels to percent of the list width. For example, 250 px in
                            // a 1000 px list gives 25.
                            var progress = progressWith * 100 / rvNodes.width
                            TILog.d("progress:--------------progressWith>>$progressWith  totalWith>>${rvNodes.width}   progress>>$progress")
                            // If the pixel result falls outside 0..100, the bar uses the node's
                            // share of the list instead. For example, sort 3 of 6 nodes gives 50.
                            if (progress < 0 || progress > 100) {
                                progress = currentNodeSort * 100 / current.size
                            }
                            // Passes the node's label so it can be highlighted once the bar
                            // reaches it.
                            updateNodeProgress(progress, itemView.findViewById(R.id.tv_node))
                        }
                    }
                }
            }
        }
    }

    /**
     * Makes the certificate button visible. Its click opens PreviewFileActivity when a preview
     * image exists and downloads fileUrl otherwise. With the default null preview, the click
     * always downloads.
     */
    private fun showViewCert(
        tvViewCert: TextView, fileUrl: String, patentPreviewImage: String? = null
    ) {
        tvViewCert.visible()

        tvViewCert.clickNoRepeat {
            if (patentPreviewImage.isNullOrEmpty()) {
                downloadFile(fileUrl)
            } else {
                activity?.let {
                    PreviewFileActivity.start(it, "patent", fileUrl, patentPreviewImage)
                }
            }
        }
    }

    /**
     * Both callers pass no fileName, so the name always comes from generateName for the URL. A
     * null url is passed on as an empty string.
     */
    private fun downloadFile(
        url: String?,
        fileName: String? = null
    ) {
        val instance = DownloadManagerUtil.getInstance(App.context)

        val realName = if (fileName.isNullOrEmpty()) instance.generateName(
            DownloadManagerUtil.FileType.DOCUMENT, url
        ) else fileName

        instance.downloadFile(url.orEmpty(), realName,
            DownloadManagerUtil.FileType.DOCUMENT, "Doc",
            object : DownloadManagerUtil.DownloadListener {
                override fun onDownloadComplete(path: String?) {
                    viewModel.closeLoading()
                    if (!path.isNullOrEmpty()) {
                        // The toast includes the saved path for 3000 when the util reports one.
                        // Otherwise it shows a plain completion message.
                        showToast("下载完成,已保存到：$path", 3000)
                        return
                    }
                    showToast("下载完成")
                }

                override fun onError(message: String) {
                    // The loading indicator is closed on both completion and error, after
                    // onProgress kept showing it during the download.
                    viewModel.closeLoading()
                    showToast("文件下载失败: $message")
                }

                override fun onProgress(progress: Int) {
                    // Called on every progress callback, so showLoading may be invoked many times
                    // during one download.
                    viewModel.showLoading("下载中...")
                }
            })
    }

    /**
     * Each handler reads orderDetail.value at click time, so it acts on the latest detail. When
     * that value is null, the handler does nothing, except cancel, which shows a toast.
     */
    private fun initListener() {
        binding.apply {
            ivBack.clickNoRepeat {
                activity?.finish()
            }
            tvContactCs.clickNoRepeat {
                // _context is nullable. When it is null, the WeChat support chat is not opened.
                App._context?.let {
                    WeChatHelper.get(it).openWeChatKF()
                }
            }
            tvModifyInfo1.clickNoRepeat {
                // Both modify buttons pass the scene "order", the application type and the whole
                // order serialized to JSON.
                viewModel.orderDetail.value?.let {
                    activity?.let { activity ->
                        ApplyPatentActivity.start(activity, "order", it.applicationType, orderDetailJson = it.toJson())
                    }
                }
            }
            tvModifyInfo.clickNoRepeat {
                viewModel.orderDetail.value?.let {
                    activity?.let { activity ->
                        ApplyPatentActivity.start(activity, "order", it.applicationType, orderDetailJson = it.toJson())
                    }
                }
            }
            tvCancelOrder.clickNoRepeat {
                viewModel.orderDetail.value?.let {
                    showCancelOrderDialog(it.id)
                    // Returns from the click lambda once the dialog is shown, so the toast below
                    // is reached only when no order detail is loaded.
                    return@clickNoRepeat
                }
                showToast("未获取到订单信息!")
            }
            tvPay1.clickNoRepeat {
                // The cashier receives the scene "SceneDesignPatent" and a JSON package of the
                // order id and feeTotal as a string. tvPay repeats this below.
                viewModel.orderDetail.value?.let {
                    activity?.let { activity ->
                        PayCashierActivity.start(
                            activity,
                            "SceneDesignPatent",
                            ParentApplyOrderPackage(it.id, it.feeTotal.toString()).toJson()
                        )
                    }
                }

            }
            tvPay.clickNoRepeat {
                viewModel.orderDetail.value?.let {
                    activity?.let { activity ->
                        PayCashierActivity.start(
                            activity,
                            "SceneDesignPatent",
                            ParentApplyOrderPackage(it.id, it.feeTotal.toString()).toJson()
                        )
                    }
                }
            }
        }
    }

    /**
     * Asks before cancelling order id. viewModel.cancelOrder runs only when the callback reports
     * false.
     */
    private fun showCancelOrderDialog(id: Int) {
        val content = getString(R.string.dialog_confirm_cancel_order)
        val cancelText = getString(R.string.dialog_cancel)
        val confirmText = getString(R.string.dialog_confirm)
        showAlertDialog(
            content,
            confirmStr = cancelText,
            cancelStr = confirmText,
            callback = { click ->
                // "确定" stands on the cancel-side button, which answers false
                if (!click) {
                    // 取消订单
                    viewModel.cancelOrder(id)
                }
            })
    }

    /**
     * Wraps the single URL in a one-item PreviewImage list serialized to JSON, opened at index 0.
     * With an image view, the URL doubles as the shared-element transition name. Here it is always
     * called with rivProductImage, so the shared-element path runs.
     */
    private fun previewImage(url: String, rivProductImage: ImageView? = null, fastBack: Boolean = false) {
        activity?.let {
            val urls = arrayListOf<PreviewImage>()
            urls.add(
                PreviewImage(url)
            )
            val data = urls.toJson()
            if (rivProductImage != null) {
                rivProductImage.transitionName = url
                PreviewImagesActivity.startSharedElement(
                    it, rivProductImage, rivProductImage.transitionName, data, 0, saveEnable = fastBack
                )
            } else {
                PreviewImagesActivity.start(it, data, 0, fastBack)
            }
        }
    }

    fun initView() {
        binding.apply {
            val topInsets = statusBarHeight()
            // With a status bar height of 0, the title bar keeps its layout padding and height.
            // Otherwise it is padded by the inset and sized to inset plus 41 dp.
            if (topInsets > 0) {
                clTitle.setPadding(0, topInsets, 0, 0)
                val titleHeight = dp2px(41)
                clTitle.layoutParams.height = topInsets + titleHeight
            }
            // 流程节点
            rvNodes.apply {
                // A flex row with SPACE_BETWEEN spreads the nodes across the full list width. The
                // progress math in updateDetail measures item positions against that width.
                val layoutManager = FlexboxLayoutManager(this@PatentOrderDetailFragment.context).apply {
                    flexDirection = FlexDirection.ROW
                    justifyContent = JustifyContent.SPACE_BETWEEN
                    alignItems = AlignItems.CENTER
                }
                setLayoutManager(layoutManager)
                adapter = nodesRcvAdapter
            }

            // Progress on this view changes only through updateNodeProgress.
            progressStep.setOnTouchListener { _, event ->
                // 消费所有触摸事件，阻止滑动
                true
            }
            rvFees.apply {
                adapter = feesRcvAdapter

                // Without an item animator, resubmitting the fee list redraws the rows without
                // change animations.
                itemAnimator = null
                activity?.let {
                    val drawable = ContextCompat.getDrawable(
                        it, com.belnofen.design.R.drawable.divider_line_99646464_left15_right15
                    )
                    if (drawable != null) {
                        // 153 of 255 gives the divider about 60 percent opacity.
                        drawable.alpha = 153
                        addItemDecoration(
                            DividerItemDecoration(
                                drawable, RecyclerView.VERTICAL
                            )
                        )
                    }
                }
            }
            // 适配底部按钮区域
            ViewCompat.setOnApplyWindowInsetsListener(llBottom) { v, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Adds the system bars' bottom inset as padding so the bottom buttons sit above
                // the navigation bar. The insets are returned unconsumed.
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, systemBars.bottom)
                insets
            }
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentPatentOrderDetailBinding {
        // attachToRoot is false because the fragment framework adds the returned root view to the
        // container itself.
        return FragmentPatentOrderDetailBinding.inflate(
            layoutInflater, container, false
        )
    }

    /**
     * Runs in the fragment's lifecycleScope. It waits 200 ms, then animates progressStep from its
     * current value to the target over 500 ms. When the animation ends, the node label turns white
     * and bold. A later detail emission starts a new animation from wherever the bar then is.
     */
    private fun updateNodeProgress(progress: Int, tvNode: TextView?) {
        TILog.d("progress>> --------------- $progress")
        binding.apply {
            lifecycleScope.launch {
                delay(200)
                ObjectAnimator.ofInt(progressStep, "progress", progressStep.progress, progress)
                    .apply {
                        duration = 500
                        interpolator = AccelerateDecelerateInterpolator()
                        doOnEnd {
                            // 结束时加粗
                            tvNode?.let {
                                tvNode.setTextColor(ContextCompat.getColor(App.context, R.color.color_white))
                                tvNode.setTypeface(null, Typeface.BOLD)
                            }
                        }
                    }.start()
            }
        }
    }
}
