/*
 * Drives the form for a design patent application, for an individual (entityType 1) or a company
 * (entityType 2). After a login check, it registers the invoice result launcher, observes the view
 * model's LiveData and wires click handlers, in that order. Pictures go through a permission
 * request and a picker, tagged by a scene code (1 product, 2 ID front, 3 ID back, 5 fee-reduction
 * proof), into viewModel.updateSelectedLocalMedia. Fee checkboxes mirror their state into the view
 * model by fee category key. Submitting validates the form, uploads through the view model, then
 * opens the cashier for a new application or shows a success dialog for an existing one.
 */
package com.belnofen.design.module.asset.patent.apply

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.belnofen.design.R
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.databinding.FragmentPatentApplyBinding
import com.belnofen.design.deps.pic_selector.PicSelectorUtils
import com.belnofen.design.deps.service.model.request.CreateParentOrderInvoice
import com.belnofen.design.deps.service.model.request.Inventor
import com.belnofen.design.deps.service.model.request.ParentApplyOrderPackage
import com.belnofen.design.deps.service.model.request.RequestSubmitParentApply
import com.belnofen.design.deps.service.model.response.PatentFreeConfig
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.base.ui.webview.ui.CommonWebActivity
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.helper.filepicker.ModernFilePicker
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.kts.collapse
import com.belnofen.design.infra.common.kts.expand
import com.belnofen.design.infra.common.kts.gone
import com.belnofen.design.infra.common.kts.isChinaIdCardLegal
import com.belnofen.design.infra.common.kts.isGone
import com.belnofen.design.infra.common.kts.toJson
import com.belnofen.design.infra.common.kts.visible
import com.belnofen.design.infra.common.utils.Json
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.event.bus.EventObtain
import com.belnofen.design.infra.glide.ImageLoadUtil
import com.belnofen.design.infra.permissions.RequestPermission
import com.belnofen.design.module.asset.patent.invoice.PatentInvoiceRequestActivity
import com.belnofen.design.module.asset.patent.order.detail.PatentOrderDetailActivity
import com.belnofen.design.module.home.HomeActivity
import com.belnofen.design.module.pay.cashier.PayCashierActivity
import com.belnofen.design.module.user.account.login.DefaultLoginActivity
import com.belnofen.design.util.WeChatHelper
import java.util.ArrayList
import kotlin.math.abs

class ApplyPatentFragment : TIBaseVBFragment<FragmentPatentApplyBinding>() {

    /**
     * Created in onCreate from the host activity and this fragment, and set back to null in
     * onDestroy, so the fragment holds it only between those two callbacks.
     */
    private var modernFilePicker: ModernFilePicker? = null

    override val viewModel: ApplyPatentViewModel by viewModels()

    /**
     * Attached to rvInventors only for entityType 2 in initView. Its items are what checkFrom
     * validates and what the submit handler pushes into viewModel.inventors.
     */
    private val inventorsAdapter: ApplyPatentInventorsRcvAdapter by lazy { ApplyPatentInventorsRcvAdapter() }

    /**
     * Fills the form from an application the view model has loaded, and runs each time
     * applyOrderInitialized emits. The ID card upload clicks, the add-inventor click and the
     * remove-inventor listener are attached here, not in initListener, so those controls respond
     * only after that first emission.
     */
    private fun checkAndInitNormalDataUi(applyParent: RequestSubmitParentApply) {
        if (viewModel.entityType == 1) {
            binding.llIdCard.visible()
            // Only non-empty stored URLs are previewed. The label then reads "重新上传" to offer a
            // replacement, and checkFrom accepts the stored URL in place of a newly picked image.
            applyParent.idCardFrontUrl.takeIf { !it.isNullOrEmpty() }?.let {
                ImageLoadUtil.loadImage(it, binding.rivIdCardFront)
                binding.tvUploadIdCardFront.text = "重新上传"
            }
            applyParent.idCardBackUrl.takeIf { !it.isNullOrEmpty() }?.let {
                ImageLoadUtil.loadImage(it, binding.rivIdCardBack)
                binding.tvUploadIdCardBack.text = "重新上传"
            }
            binding.tvUploadIdCardFront.clickNoRepeat { onIdCardFrontClick() }
            binding.tvUploadIdCardBack.clickNoRepeat { onIdCardBackClick() }
        } else if (viewModel.entityType == 2) {
            // A null id means no order exists yet. The button then reads "下一步" and the agreement
            // row is hidden.
            if (applyParent.id == null) {
                binding.tvPatentApply.text = "下一步"
                binding.llAgreement.gone()
            }
            binding.tvAddInventor.clickNoRepeat { onAddInventorClick() }
            inventorsAdapter.addOnItemChildClickListener(
                R.id.iv_remove_inventor,
                listener = { _, _, position ->
                    onRemoveInventorClick(
                        position
                    )
                })
        }
        // Only the value 1 ticks the invoice box; any other value leaves the checkbox as it
        // already was.
        if (1 == applyParent.needInvoice) binding.cbIssueInvoice.isChecked = true
        // Copying the stored invoice into the view model lets checkFrom's invoice check pass
        // without reopening the invoice screen.
        applyParent.invoiceInfo?.let {
            binding.tvInvoiceRequest.text = it.invoiceTitle
            viewModel.invoiceInfo = it
        }
        // Only the first stored product image is previewed, with corner radius 10, and only while
        // the fragment is attached to an activity.
        activity?.let {
            applyParent.productImageUrls.takeIf { !it.isNullOrEmpty() }?.let { images ->
                ImageLoadUtil.loadRoundCornerImage(
                    it,
                    images[0],
                    binding.ivProductImage, 10
                )
                binding.tvUploadProductImage.visible()
            }
        }
        applyParent.patentName?.let {
            binding.etPatentName.setText(it)
        }
        // A stored reduction proof also ticks the reduction box and shows the qualification panel.
        // This keeps the checkbox, the panel and checkFrom's proof requirement consistent.
        applyParent.feeReductionUrl.takeIf { !it.isNullOrEmpty() }?.let {
            ImageLoadUtil.loadImage(it, binding.rivQualification)
            binding.tvQualification.text = "重新上传"
            binding.cbDeductionAmount.isChecked = true
            binding.clQualification.visible()
        }

        // When an existing order is being edited and its package may not change, both fee sections
        // are hidden, so the fee checkboxes cannot be toggled.
        if (viewModel.orderDetailJson != null && !viewModel.canChoosePackage) {
            binding.llMandatoryFeeOption.gone()
            binding.llOptionalFeeOption.gone()
        }
    }

    /**
     * Scene code 2 must match the ID-front branch in openImagePicker and the code the view model
     * stores under.
     */
    private fun onIdCardFrontClick() {
        checkPicturesPermission(2)
    }

    /**
     * Scene code 3 is the ID-back code shared with openImagePicker and the view model.
     */
    private fun onIdCardBackClick() {
        checkPicturesPermission(3)
    }

    /**
     * Hands the adapter's current list to the view model, which decides whether to add a blank
     * inventor. Any change comes back through the inventors observer in subData.
     */
    private fun onAddInventorClick() {
        viewModel.checkAddEmptyContentInventor(inventorsAdapter.items)
    }

    /**
     * The view model removes the row, and the adapter is refreshed only through the inventors
     * observer.
     */
    private fun onRemoveInventorClick(position: Int) {
        viewModel.removeInventor(position)
    }

    /**
     * Runs checks in a fixed order and stops at the first failure: ID front, ID back, product
     * image, patent name, inventors, reduction proof, invoice info. On failure it scrolls to the
     * section, shows a toast and returns false. Each image check passes with either a stored URL
     * or a freshly picked local media. For example, an individual with a stored front URL but no
     * back image stops at the second check.
     */
    private fun checkFrom(): Boolean {
        val name = binding.etPatentName.text.toString().trim()
        if (viewModel.entityType == 1 && viewModel.applySubmit?.idCardFrontUrl.isNullOrEmpty() && viewModel.idCardFrontLocalMedia == null) {
            binding.scrollContent.smoothScrollTo(0, binding.llIdCard.top)
            showToast(getString(R.string.toast_please_upload_id_card_front))
            return false
        }
        if (viewModel.entityType == 1 && viewModel.applySubmit?.idCardBackUrl.isNullOrEmpty() && viewModel.idCardBackLocalMedia == null) {
            binding.scrollContent.smoothScrollTo(0, binding.llIdCard.top)
            showToast(getString(R.string.toast_please_upload_id_card_back))
            return false
        }
        // This check applies to both entity types.
        if (viewModel.applySubmit?.productImageUrls.isNullOrEmpty() && viewModel.lastAppearanceLocalMedia == null) {
            binding.scrollContent.smoothScrollTo(0, binding.llAppearance.top)
            showToast(getString(R.string.toast_please_upload_six_sided_image_of_the_product_for_application_content))
            return false
        }
        if (name.isEmpty()) {
            binding.scrollContent.smoothScrollTo(0, binding.tvPatentName.top)
            showToast("请输入您产品的专利名称！")
            return false
        }
        // Inventors are required only for companies. Each needs a name and an ID number, and the
        // ID number must pass isChinaIdCardLegal.
        if (viewModel.entityType == 2) {
            if (inventorsAdapter.items.isEmpty()) {
                binding.scrollContent.smoothScrollTo(0, binding.llInventors.top)
                showToast("请至少添加一位发明人信息！")
                return false
            }
            inventorsAdapter.items.forEach {
                if (it.realName.isEmpty() || it.identityCardNo.isEmpty()) {
                    binding.scrollContent.smoothScrollTo(0, binding.llInventors.top)
                    showToast("请补全发明人信息！")
                    return false
                } else if (!it.identityCardNo.isChinaIdCardLegal()) {
                    showToast("请输入发明人有效的中国大陆18位身份证号!")
                    return false
                }
            }
        }
        // A proof is required only while the reduction box is ticked.
        if (binding.cbDeductionAmount.isChecked && viewModel.applySubmit?.feeReductionUrl.isNullOrEmpty() && viewModel.lastQualificationLocalMedia == null) {
            binding.scrollContent.smoothScrollTo(0, binding.clDeductionAmount.top)
            showToast("费用减免需要上传资质证明！")
            return false
        }
        if (binding.cbIssueInvoice.isChecked && viewModel.invoiceInfo == null) {
            binding.scrollContent.smoothScrollTo(0, binding.llIssueInvoice.top)
            showToast("开具发票请上传填写发票信息！")
            return false
        }
        return true
    }

    /**
     * Picks READ_MEDIA_IMAGES or READ_EXTERNAL_STORAGE, then runs openImagePicker with the same
     * scene code when the permission is granted. If it is denied, only a toast is shown and the
     * current selection stays.
     */
    private fun checkPicturesPermission(choiceScene: Int) {
        activity?.let { activity ->
            val targetSDK = activity.applicationInfo.targetSdkVersion
            // From target SDK 33 (TIRAMISU), on Android 13+, image access needs READ_MEDIA_IMAGES.
            // Older targets or devices ask for READ_EXTERNAL_STORAGE.
            val permission =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && targetSDK >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES
                else Manifest.permission.READ_EXTERNAL_STORAGE
            RequestPermission.requestPermission(activity, permission, {
                openImagePicker(choiceScene)
            }, {
                showToast("需要相关权限才能选择图片，请确保授权后再次使用")
            })
        }
    }

    /**
     * Must run after initView, because the invoice click uses invoiceInfoLauncher, which initView
     * assigns.
     */
    private fun initListener() {
        binding.ivBack.clickNoRepeat { activity?.finish() }
        binding.llContactCs.clickNoRepeat {
            App._context?.let { WeChatHelper.get(it).openWeChatKF() }
        }
        binding.tvUploadProductImage.clickNoRepeat { checkPicturesPermission(1) }
        binding.llUploadAppearance.clickNoRepeat { checkPicturesPermission(1) }
        binding.tvQualification.clickNoRepeat { checkPicturesPermission(5) }
        // The two agency options act like radio buttons. Clicking the unticked one ticks it,
        // unticks the other and reports both states to the view model. Clicking the already ticked
        // one does nothing, so one option always stays selected once chosen.
        binding.clPatentAgency.clickNoRepeat {
            if (!binding.cbPatentAgency.isChecked) {
                binding.cbPatentAgency.isChecked = true
                binding.cbIntellectualPropertyRight.isChecked = false
                viewModel.updateSelectedFreeConfig("base_proxyA", true)
                viewModel.updateSelectedFreeConfig("base_proxyB", false)
            }
        }
        binding.clIntellectualPropertyRight.clickNoRepeat {
            if (!binding.cbIntellectualPropertyRight.isChecked) {
                binding.cbIntellectualPropertyRight.isChecked = true
                binding.cbPatentAgency.isChecked = false
                viewModel.updateSelectedFreeConfig("base_proxyA", false)
                viewModel.updateSelectedFreeConfig("base_proxyB", true)
            }
        }
        // Toggles the reduction fee, reports the new state under "optional_reduction", then
        // animates the qualification panel. The expand or collapse is posted after
        // beginDelayedTransition on the parent. The isGone checks stop a visible panel from
        // expanding again or a hidden one from collapsing.
        binding.clDeductionAmount.clickNoRepeat {
            binding.cbDeductionAmount.isChecked = !binding.cbDeductionAmount.isChecked

            viewModel.updateSelectedFreeConfig(
                "optional_reduction",
                binding.cbDeductionAmount.isChecked
            )

            TransitionManager.beginDelayedTransition(binding.clQualification.parent as ViewGroup)
            binding.clQualification.post {
                if (binding.cbDeductionAmount.isChecked) {
                    // 展开
                    if (binding.clQualification.isGone()) {
                        binding.clQualification.expand()
                    }
                } else {
                    // 折叠
                    if (!binding.clQualification.isGone()) {
                        binding.clQualification.collapse()
                    }
                }
            }
        }
        // Expedited is an independent toggle, reported to the view model under
        // "optional_expedited".
        binding.llFreeUrgent.clickNoRepeat {
            binding.cbFreeUrgent.isChecked = !binding.cbFreeUrgent.isChecked

            viewModel.updateSelectedFreeConfig(
                "optional_expedited",
                binding.cbFreeUrgent.isChecked
            )
        }
        // Only the local checkbox changes here. Its state reaches the view model later, as the
        // third argument of uploadLocalMediaAndFile, and checkFrom then requires invoiceInfo.
        binding.llIssueInvoice.clickNoRepeat {
            binding.cbIssueInvoice.isChecked = !binding.cbIssueInvoice.isChecked
        }
        // Passes the entity type and the current invoice as JSON (null when none is set). The
        // edited invoice returns through invoiceInfoLauncher.
        binding.tvInvoiceRequest.clickNoRepeat {
            activity?.let {
                PatentInvoiceRequestActivity.start(
                    it,
                    viewModel.entityType, viewModel.invoiceInfo?.let { it.toJson() },
                    invoiceInfoLauncher
                )
            }
        }
        // Validates first. For companies it pushes the adapter's list into viewModel.inventors
        // before uploading, so the view model works with the rows on screen. The outcome arrives
        // through the submitApplyResult observer in subData.
        binding.tvPatentApply.clickNoRepeat {
            if (checkFrom()) {
                if (viewModel.entityType == 2 && inventorsAdapter.items.isNotEmpty()) {
                    viewModel.inventors.value = inventorsAdapter.items as ArrayList<Inventor>
                }
                viewModel.uploadLocalMediaAndFile(
                    patentName = binding.etPatentName.text.toString().trim(),
                    binding.cbDeductionAmount.isChecked,
                    binding.cbIssueInvoice.isChecked
                )
            }
        }
        binding.tvAgreement.clickNoRepeat {
            activity?.let {
                CommonWebActivity.start(
                    it,
                    "https://app.example/agreement/7pingtaifuwuzhuanlidailishengming.html",
                    it.getString(R.string.parent_apply_service_desc)
                )
            }
        }
    }

    /**
     * Opens the picker for one scene code. The chosen media goes to the view model under that
     * code, then the matching preview and label are updated.
     */
    private fun openImagePicker(choiceScene: Int) {
        activity?.let { activity ->
            PicSelectorUtils.choosePhotoOriginal(activity, object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(list: ArrayList<LocalMedia>?) {
                    // Only the first media that has a real path is applied
                    list?.firstNotNullOfOrNull { media ->
                        media?.realPath?.let { realPath ->
                            viewModel.updateSelectedLocalMedia(choiceScene, media)
                            // A scene code without a branch here is still stored by the view model
                            // but shows no preview.
                            when (choiceScene) {
                                1 -> {
                                    ImageLoadUtil.loadRoundCornerImage(
                                        activity,
                                        realPath,
                                        binding.ivProductImage, 10
                                    )
                                    binding.tvUploadProductImage.visible()
                                }

                                2 -> {
                                    ImageLoadUtil.loadImage(realPath, binding.rivIdCardFront)
                                    binding.tvUploadIdCardFront.text = "重新上传"
                                }

                                3 -> {
                                    ImageLoadUtil.loadImage(realPath, binding.rivIdCardBack)
                                    binding.tvUploadIdCardBack.text = "重新上传"
                                }

                                5 -> {
                                    ImageLoadUtil.loadImage(realPath, binding.rivQualification)
                                    binding.tvQualification.text = "重新上传"
                                }
                            }
                            // Returning Unit keeps the lambda's result non-null, so
                            // firstNotNullOfOrNull stops at the first media that has a real path
                            // and applies only that one.
                            Unit
                        }
                    }
                }

                // Cancelling leaves both the previous selection and the previous preview
                // unchanged.
                override fun onCancel() {}
            })
        }
    }

    /**
     * Assigned in initResultLauncher, and read only by the invoice click handler that initListener
     * sets up afterwards.
     */
    private lateinit var invoiceInfoLauncher: ActivityResultLauncher<Intent>

    /**
     * Registers the launcher. On RESULT_OK it parses the "invoiceInfo" JSON extra into
     * CreateParentOrderInvoice. The view model field is assigned even when parsing yields null,
     * while the label changes only for a non-null result. Any other result code, or a missing
     * extra, keeps the previous invoice.
     */
    private fun initResultLauncher() {
        invoiceInfoLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.getStringExtra("invoiceInfo")?.let {
                    val invoiceInfo = Json.fromJson(it, CreateParentOrderInvoice::class.java)
                    viewModel.invoiceInfo = invoiceInfo
                    invoiceInfo?.let { info ->
                        binding.tvInvoiceRequest.text = info.invoiceTitle
                    }
                }
            }
        }
    }

    /**
     * Shown after an existing order has been changed. Each choice then either opens HomeActivity
     * with 2 or opens the detail screen for orderId, and both finish the host activity.
     */
    private fun showChangeOrderSuccessDialog(orderId: Int) {
        activity?.let { activity ->
            showAlertDialog(
                activity.getString(R.string.dialog_change_patent_apply_order_success),
                activity.getString(R.string.dialog_create_patent_apply_order_success_tips),
                0,
                activity.getString(R.string.dialog_view_process),
                cancelTextColor = null,
                activity.getString(R.string.dialog_back_home),
                false
            ) { it ->
                if (it) {
                    HomeActivity.start(activity, 2)
                } else {
                    PatentOrderDetailActivity.start(activity, orderId)
                }
                activity.finish()
            }
        }
    }

    /**
     * Registers the result launcher first. The fragment API requires registerForActivityResult
     * before the fragment is started, and onViewCreated runs before that.
     */
    fun initView() {
        initResultLauncher()

        // The title bar grows by the status bar height. For example, at density 3, dp2px(41) is
        // 123px, and with a 72px status bar the bar becomes 195px with 72px top padding. A height
        // of zero or less leaves the title bar untouched.
        val statusBarHeight = statusBarHeight()
        if (statusBarHeight > 0) {
            binding.clTitle.setPadding(0, statusBarHeight, 0, 0)
            binding.clTitle.layoutParams.height = dp2px(41) + statusBarHeight
        }

        // Sets the labels and sections per entity type. Any other value leaves the layout's
        // defaults.
        when (viewModel.entityType) {
            1 -> {
                binding.tvTitle.text = "个人外观专利申请"
                binding.tvQualificationTips.text = "提供年收入≤6万证明可减免费用"
                binding.tvQualificationTips1.text = "单位/街道出具"
                binding.llInventors.gone()
            }

            2 -> {
                binding.tvTitle.text = "企业外观专利申请"
                binding.tvQualificationTips.text = "上一年度纳税申报表"
                binding.tvQualificationTips1.text = "单位/街道出具"
                binding.llIdCard.gone()
                binding.llInventors.visible()
                binding.rvInventors.adapter = inventorsAdapter
            }
        }
    }

    /**
     * The cast requires the host to be a ComponentActivity; any other host throws here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 初始化 ModernFilePicker
        modernFilePicker = ModernFilePicker(requireActivity() as ComponentActivity, this)

    }

    override fun onDestroy() {
        super.onDestroy()
        modernFilePicker = null
    }

    /**
     * A PATENT_APPLY_SUBMIT event finishes the screen only when this fragment has no submit result
     * of its own. When it has one, the submitApplyResult observer handles navigation instead.
     */
    override fun onEvent(event: EventObtain) {
        super.onEvent(event)
        when (event.name) {
            "PATENT_APPLY_SUBMIT" -> {
                if (viewModel.submitApplyResult.value == null) {
                    activity?.finish()
                }
            }
        }
    }

    /**
     * Extends the base topic list with PATENT_APPLY_SUBMIT, the one name onEvent handles here.
     */
    override fun topics(): Array<String> {
        val topics = super.topics().toMutableList()
        topics.add("PATENT_APPLY_SUBMIT")
        return topics.toTypedArray()
    }

    /**
     * A logged-out user is sent to login and the activity finishes. The early return skips
     * initView, subData and initListener, so no launcher, observers or click handlers are set up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarTransparent()

        if (!UserAccountManager.isLogin()) {
            showToast(getString(R.string.toast_user_information_not_obtained_please_login_first))
            activity?.let {
                DefaultLoginActivity.start(it)
                it.finish()
            }
            return
        }

        initView()
        subData()
        initListener()
    }

    fun subData() {
        // Only non-empty lists reach the adapter. The add button is hidden at six or more
        // inventors: five keeps it visible, six hides it.
        viewModel.inventors.observe(viewLifecycleOwner) { inventors ->
            if (inventors.isNotEmpty()) {
                inventorsAdapter.submitList(inventors)
                if (inventors.size >= 6) {
                    binding.tvAddInventor.gone()
                } else {
                    binding.tvAddInventor.visible()
                }
            }
        }
        // The failure banner appears only with a non-empty failDesc. A flowType other than the
        // three listed keeps the current status text.
        viewModel.patentFlowNodeInfo.observe(viewLifecycleOwner) { flowNodeInfo ->
            if (flowNodeInfo != null && !flowNodeInfo.failDesc.isNullOrEmpty()) {
                binding.tvApplyStatusTips.text = flowNodeInfo.failDesc
                binding.llOrderStatus.visible()
                when (flowNodeInfo.flowType) {
                    "secondReview" -> binding.tvApplyStatus.text = "机构复审失败"
                    "review" -> binding.tvApplyStatus.text = "资料审核失败"
                    "accept" -> binding.tvApplyStatus.text = "产权局已驳回"
                }
            }
        }
        // The emitted value is ignored. It only signals that applySubmit is ready to fill the
        // form.
        viewModel.applyOrderInitialized.observe(viewLifecycleOwner) {
            viewModel.applySubmit?.let { checkAndInitNormalDataUi(it) }
        }
        // A null or empty config list only shows a toast, and the fee rows keep their layout
        // state.
        viewModel.patentFreeConfigs.observe(viewLifecycleOwner) { freeConfigs ->
            if (freeConfigs.isNullOrEmpty()) {
                showToast("未获取到主体对应服务配置项！")
            } else {
                updateShowPatentFreeConfigsUi(freeConfigs)
            }
        }
        // With no application id, the new order goes to the cashier as JSON holding applyId and
        // orderPrice, and the activity finishes. Otherwise the change-success dialog opens. The !!
        // relies on the id the if condition just saw as non-null.
        viewModel.submitApplyResult.observe(viewLifecycleOwner) { result ->
            if (viewModel.applySubmit?.id == null) {
                activity?.let {
                    PayCashierActivity.start(
                        it,
                        "SceneDesignPatent",
                        ParentApplyOrderPackage(
                            applyId = result.applyId,
                            price = result.orderPrice
                        ).toJson()
                    )
                    it.finish()
                }
            } else {
                showChangeOrderSuccessDialog(viewModel.applySubmit?.id!!)
            }
        }
    }

    /**
     * Matches each config by feeCategory, sets its price label, and shows its row. isSelected can
     * only tick a box, never untick it. Unknown categories are skipped.
     * tvIntellectualPropertyRight, tvFreeUrgent and tvDeductionAmount keep the config id in their
     * tag.
     */
    private fun updateShowPatentFreeConfigsUi(freeConfigs: List<PatentFreeConfig>) {
        freeConfigs.forEach { freeConfig ->
            when (freeConfig.feeCategory) {
                "base_proxyA" -> {
                    binding.tvPatentAgency.text = "¥${freeConfig.defaultAmount}"
                    freeConfig.feeDesc?.let { binding.tvPatentAgencyDesc.text = it }
                    binding.clPatentAgency.visible()
                    if (freeConfig.isSelected) {
                        binding.cbPatentAgency.isChecked = true
                    }
                }

                "base_proxyB" -> {
                    binding.tvIntellectualPropertyRight.text = "¥${freeConfig.defaultAmount}"
                    freeConfig.feeDesc?.let { binding.tvIntellectualPropertyRightDesc.text = it }
                    binding.tvIntellectualPropertyRight.tag = freeConfig.id
                    binding.clIntellectualPropertyRight.visible()
                    if (freeConfig.isSelected) {
                        binding.cbIntellectualPropertyRight.isChecked = true
                    }
                }

                "optional_expedited" -> {
                    binding.tvFreeUrgent.text = "¥${freeConfig.defaultAmount}"
                    binding.tvFreeUrgent.tag = freeConfig.id
                    binding.llFreeUrgent.visible()
                    if (freeConfig.isSelected) {
                        binding.cbFreeUrgent.isChecked = true
                    }
                }

                "optional_reduction" -> {
                    // abs strips the sign so the minus can sit before the currency sign. An amount
                    // of -300 shows as "-¥300" rather than "¥-300".
                    binding.tvDeductionAmount.text = if (freeConfig.defaultAmount < 0) {
                        "${"-¥${abs(freeConfig.defaultAmount)}"}"
                    } else "¥${freeConfig.defaultAmount}"
                    // A reduction description replaces the qualification tip that initView set for
                    // the entity type.
                    freeConfig.feeDesc?.let { binding.tvQualificationTips.text = it }
                    binding.tvDeductionAmount.tag = freeConfig.id
                    binding.clDeductionAmount.visible()
                    if (freeConfig.isSelected) {
                        binding.cbDeductionAmount.isChecked = true
                    }
                }

                "base_firstYear" -> {
                    binding.tvCostAnnualFee.text = "¥${freeConfig.defaultAmount}"
                    // The description is wrapped in full-width parentheses after the first-year
                    // fee.
                    freeConfig.feeDesc?.let { binding.tvCostAnnualFeeDesc.text = "（$it）" }
                }
            }
        }
    }

    /**
     * Inflates without attaching to the container, since a fragment returns its view unattached.
     */
    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPatentApplyBinding {
        return FragmentPatentApplyBinding.inflate(layoutInflater, container, false)
    }

}
