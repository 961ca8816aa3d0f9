/*
 * onViewCreated sends a logged-out user to login and finishes the activity. Otherwise it wires the
 * views, observes the view model and requests the work info and settings. Each
 * workInfoDetailResult emission runs updateDetail. That redraws the whole page from
 * WorkInfoDetail, picks the visible panel, starts the 3D model load once per URL, and asks the
 * view model for another check while anything is generating. userLegendType keeps the user's panel
 * choice across those refreshes. modelJob and blinkAnimator belong to the view and are cancelled
 * in onDestroyView.
 */
package com.belnofen.design.module.asset.works.detail

import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.filament.Renderer
import com.google.android.filament.gltfio.FilamentInstance
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.common.kts.handleInsufficientPointsAction
import com.belnofen.design.common.model.PreviewImage
import com.belnofen.design.common.model.QualityType
import com.belnofen.design.databinding.FragmentWorkDetailBinding
import com.belnofen.design.deps.service.model.response.WorkFileInfo
import com.belnofen.design.deps.service.model.response.WorkInfoDetail
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.kts.copyToClipboard
import com.belnofen.design.infra.common.kts.gone
import com.belnofen.design.infra.common.kts.isVisible
import com.belnofen.design.infra.common.kts.toJson
import com.belnofen.design.infra.common.kts.visible
import com.belnofen.design.infra.common.utils.DownloadManagerUtil
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.glide.ImageLoadUtil
import com.belnofen.design.module.asset.patent.guide.PatentApplyGuideActivity
import com.belnofen.design.module.asset.works.detail.WorkDetailModelLoad.loadModel
import com.belnofen.design.module.asset.works.operation.OpenWorkOperationActivity
import com.belnofen.design.module.preview.img.PreviewImagesActivity
import com.belnofen.design.module.user.account.login.DefaultLoginActivity
import com.belnofen.design.ui.dialog.share.ShareHelper
import io.github.sceneview.node.ModelNode
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The owner's own work: the 2D image, the 3D model viewer, the bloom (gloss) image, the input
 * parameters and source files, with 3D generation, quality choice, patent drawings, delete,
 * share (QR poster) and publish. Hosted by WorkDetailActivity, whose extras (ideaId,
 * sourceGenerateStatus) become the arguments the view model reads from its SavedStateHandle.
 */
class WorkDetailFragment : TIBaseVBFragment<FragmentWorkDetailBinding>() {

    override val viewModel: WorkDetailViewModel by viewModels()

    /**
     * The running animator of startBlinkAnimation; it is cancelled after 3 s or when the view is
     * destroyed.
     */
    private var blinkAnimator: ValueAnimator? = null
    /**
     * The coroutine loading the 3D model. It is replaced when a new URL arrives and cancelled when
     * the view is destroyed.
     */
    private var modelJob: Job? = null
    /**
     * URL of the model last started, so repeated detail updates for the same model do not start
     * another load.
     */
    private var loadedModelUrl: String? = null
    /**
     * The panel the user picked (1 2D, 2 3D, 3 bloom). It is null until a legend is tapped, and
     * from then on it overrides the automatic choice in updateDetail.
     */
    private var userLegendType: Int? = null

    /**
     * Lazy properties of the fragment, so the same adapters are reused when the view is recreated.
     */
    private val sourceFileAdapter by lazy { WorkSourceFileRcvAdapter() }
    private val qualityAdapter by lazy { WorkQualityTypeRcvAdapter() }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentWorkDetailBinding {
        return FragmentWorkDetailBinding.inflate(layoutInflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarTransparent()
        // Without login nothing is bound; the return leaves the view empty while the activity
        // finishes.
        if (!UserAccountManager.isLogin()) {
            showToast("请先登录")
            activity?.let {
                DefaultLoginActivity.start(it)
                it.finish()
            }
            return
        }
        // Views and adapters must exist before the observers fire, and the observers are attached
        // before the requests that feed them.
        initView()
        subData()
        initListener()
        viewModel.ideaWorkInfo()
        viewModel.getCommonSettings(2)
    }

    private fun initView() {
        binding.apply {
            val statusHeight = statusBarHeight()
            // Pads the title bar by the status bar height and grows it by the same amount, keeping
            // 44 dp for the bar itself.
            if (statusHeight > 0) {
                clTitle.setPadding(0, statusHeight, 0, 0)
                clTitle.layoutParams.height = dp2px(44) + statusHeight
            }
            rvSourceFile.layoutManager = LinearLayoutManager(requireContext())
            rvSourceFile.adapter = sourceFileAdapter
            include3dShow.rvUpdateQualityType.layoutManager = LinearLayoutManager(requireContext())
            include3dShow.rvUpdateQualityType.adapter = qualityAdapter
            // The quality list starts collapsed; the quality row toggles it.
            include3dShow.rvUpdateQualityType.gone()
            layoutError.root.gone()
            layoutError.tvAction.apply {
                visible()
                text = "返回"
                clickNoRepeat { activity?.finish() }
            }
        }
    }

    private fun subData() {
        viewModel.apply {
            workInfoDetailResult.observe(viewLifecycleOwner) { updateDetail(it) }
            loadErrorTips.observe(viewLifecycleOwner) { showErrorTips(it) }
            idea3DConsume.observe(viewLifecycleOwner) {
                binding.tvGenerateTips.text = "生成3D模型消耗${it}积分"
            }
            // Generate errors go to checkPoints together with the matching cost. Only code 6666
            // opens the dialog.
            generate3DErrorCode.observe(viewLifecycleOwner) { checkPoints(it, idea3DConsume.value) }
            generatePatentImageErrorCode.observe(viewLifecycleOwner) { checkPoints(it, patentImageConsume.value) }
        }
    }

    private fun initListener() {
        binding.apply {
            ivBack.clickNoRepeat { activity?.finish() }
            ivShare.clickNoRepeat { onShareClick() }
            ivMore.clickNoRepeat { showMoreOperationPopup() }
            include2d.root.clickNoRepeat {
                // Remembered so that later detail refreshes keep this panel.
                userLegendType = 1
                showLegend(1)
            }
            include3d.root.clickNoRepeat {
                userLegendType = 2
                showLegend(2)
            }
            includeBloom.root.clickNoRepeat {
                userLegendType = 3
                showLegend(3)
            }
            tvGenerate3d.clickNoRepeat { onGenerate3dClick() }
            // Bloom generation calls the view model directly, without the 2D check that the 3D
            // button makes.
            tvGenerateProductImage.clickNoRepeat { viewModel.generateBloom() }
            tvGenerateCertificate.clickNoRepeat { onCertificateClick() }
            tvGenerateCertificate3d.clickNoRepeat { onCertificateClick() }
            tvApplyPatent.clickNoRepeat { onPatentApplyClick() }
            llPatentApply.clickNoRepeat { viewModel.createProductPatentImage() }
            include3dShow.clWorkQuality.clickNoRepeat {
                val list = include3dShow.rvUpdateQualityType
                if (list.isVisible()) list.gone() else list.visible()
            }
            qualityAdapter.setOnItemClickListener(object : TIBaseAdapter.OnItemClickListener<QualityType> {
                override fun onClick(adapter: TIBaseAdapter<QualityType, *>, view: View, position: Int) {
                    onQualityTypeSelected(position)
                }
            })
            sourceFileAdapter.setOnItemClickListener(object : TIBaseAdapter.OnItemClickListener<WorkFileInfo> {
                override fun onClick(adapter: TIBaseAdapter<WorkFileInfo, *>, view: View, position: Int) {
                    // A single-file download shows loading; downloading all files passes false for
                    // each one.
                    adapter.getItem(position)?.let { downloadWorkFile(it, true) }
                }
            })
            tvFileDownloadAll.clickNoRepeat {
                sourceFileAdapter.items.forEach { downloadWorkFile(it, false) }
                showToast("已开始下载全部文件")
            }
        }
    }

    private fun showErrorTips(error: String?) {
        binding.apply {
            // Hides the content and the share and more buttons, so none of their actions can run
            // on a work that failed to load.
            scrollContent.gone()
            ivMore.gone()
            ivShare.gone()
            layoutError.root.visible()
            // A null or empty error falls back to a default text.
            layoutError.tvEmptyText.text = if (error.isNullOrEmpty()) "作品暂时不可查看" else error
        }
    }

    private fun updateDetail(detail: WorkInfoDetail) {
        binding.apply {
            layoutError.root.gone()
            scrollContent.visible()
            tvTitle.text = detail.productName
            tvWorkStatus.text = when {
                // Only isPublic 1 counts as public; any other value shows as not public.
                detail.isPublic == 1 -> "已公开"
                else -> "未公开"
            }
            // 2D
            val twoD = detail.twoDImage
            include2dShow.sflCover.visibility = if (detail.twoDImageGenerateStatus == "generating") View.VISIBLE else View.GONE
            // The tip shows whenever no 2D file exists, even if the status says success.
            include2dShow.llStatusTips.visibility = if (twoD == null) View.VISIBLE else View.GONE
            include2dShow.tvStatusTips.text = statusText(detail.twoDImageGenerateStatus)
            twoD?.let { file ->
                val url = file.fileWatermarkUrl ?: file.fileUrl
                ImageLoadUtil.loadImage(url, include2dShow.iv2dResult)
                ImageLoadUtil.loadImage(file.filePreviewUrl ?: file.fileUrl, include2d.ivLegend)
                include2dShow.iv2dResult.clickNoRepeat { previewImage(file.fileUrl, file.fileWatermarkUrl) }
            }
            include2d.tvLegend.text = "2D"
            include2d.tvLegendStatus.text = statusText(detail.twoDImageGenerateStatus)
            // 3D
            include3d.tvLegend.text = "3D"
            include3d.tvLegendStatus.text = statusText(detail.threeDModelGenerateStatus)
            include3dShow.tvStatusTips.text = statusText(detail.threeDModelGenerateStatus)
            include3dShow.sflCover.visibility =
                if (detail.threeDModelGenerateStatus == "generating") View.VISIBLE else View.GONE
            // 3D counts as present only when the status is success and a model exists. A success
            // with no model keeps the generate button visible.
            val has3d = detail.threeDModelGenerateStatus == "success" && detail.threeDModel != null
            tvGenerate3d.visibility = if (has3d || detail.threeDModelGenerateStatus == "generating") View.GONE else View.VISIBLE
            // After a failure the button offers to regenerate. onGenerate3dClick passes the same
            // fail check on to the view model.
            tvGenerate3d.text = if (detail.threeDModelGenerateStatus == "fail") "重新生成3D模型" else "生成3D模型"
            // Bloom (gloss)
            includeBloom.tvLegend.text = "质感图"
            includeBloom.tvLegendStatus.text = statusText(detail.bloomImageGenerateStatus)
            includeBloomShow.tvStatusTips.text = statusText(detail.bloomImageGenerateStatus)
            (detail.bloomImageWatermark ?: detail.bloomImage)?.let { bloom ->
                ImageLoadUtil.loadImage(bloom, includeBloomShow.ivBloom)
                ImageLoadUtil.loadImage(bloom, includeBloom.ivLegend)
                // The preview opens the unwatermarked bloom when there is one, with the watermark
                // alongside.
                includeBloomShow.ivBloom.clickNoRepeat { previewImage(detail.bloomImage ?: bloom, detail.bloomImageWatermark) }
            }
            // The generate-bloom button shows when no bloom image exists and none is generating,
            // and that includes after a failure.
            tvGenerateProductImage.visibility = if (detail.bloomImage == null && detail.bloomImageGenerateStatus != "generating") View.VISIBLE else View.GONE
            // Reference image
            detail.referenceImage?.let { ImageLoadUtil.loadImage(it, ivReference) }
            includeReference.tvLegend.text = "参考图"
            // Patent drawing of the product
            detail.patentProductImage?.let {
                ImageLoadUtil.loadImage(detail.patentProductImageWaterMark ?: it, ivPreviewPatentProductImage)
            }
            tvPatentApplyRemark.text = statusText(detail.patentProductImageGenerateStatus)
            // Input parameters
            includeInputParameters.apply {
                tvStyleName.text = "${detail.parentStyleName} | ${detail.styleName}"
                // Preset params are formatted as name:value, then custom params follow, joined
                // with a full-width comma. Null lists count as empty, so [color:red] plus [matte]
                // gives "color:red，matte".
                val params = (detail.paramValueList?.map { "${it.paramName}:${it.paramValue}" } ?: emptyList()) +
                        (detail.customParamList ?: emptyList())
                setTextAndCopy(tvParameters, params.joinToString("，"))
                val features = (detail.productFeatureList?.map { it.featureName } ?: emptyList()) +
                        (detail.customFeatureList ?: emptyList())
                tvFeatures.text = features.joinToString("，")
                setTextAndCopy(tvDesc, detail.productDesc)
            }
            tvDetailOptimization.text = detail.productDetailOptimization.orEmpty()
            // Hidden when the optimization text is null or empty.
            llDetailOptimization.visibility = if (detail.productDetailOptimization.isNullOrEmpty()) View.GONE else View.VISIBLE
            // Source files
            val files = ArrayList<WorkFileInfo>()
            detail.twoDImage?.let { files.add(it) }
            // The model list wins. The single threeDModel is used only when the list is null; an
            // empty list adds nothing and still skips it.
            detail.threeDModelList?.let { files.addAll(it) } ?: detail.threeDModel?.let { files.add(it) }
            detail.pdfList?.let { files.addAll(it) }
            // Set before submitList, so the rows bind with the current name and status.
            sourceFileAdapter.workName = detail.productName
            sourceFileAdapter.generateStatus = detail.threeDModelGenerateStatus
            sourceFileAdapter.submitList(files)
            llSourceFile.visibility = if (files.isEmpty()) View.GONE else View.VISIBLE
            // Certificates
            val cert2d = detail.certificates?.lastOrNull { it.notarizationType == 1 }
            val cert3d = detail.certificates?.lastOrNull { it.notarizationType == 2 }
            cert2d?.previewImage?.let { ImageLoadUtil.loadImage(it, rivCertificate2dResult) }
            cert3d?.previewImage?.let { ImageLoadUtil.loadImage(it, rivCertificate3dResult) }
            mcvCertificate2dResult.visibility = if (cert2d == null) View.GONE else View.VISIBLE
            mcvCertificate3dResult.visibility = if (cert3d == null) View.GONE else View.VISIBLE
            // Shows the 2D certificate's storage number, else the 3D one's, else "-".
            tvCertificateRemark.text = cert2d?.storageNo ?: cert3d?.storageNo ?: "-"
            // Quality choices of the 3D model
            qualityAdapter.submitList(
                listOf(
                    QualityType(1, "普通", "标准画质"),
                    QualityType(2, "VIP", "高清画质"),
                    QualityType(3, "SVIP", "超清画质")
                )
            )
            // fileAttr 1..3 maps to positions 0..2 and is clamped. A missing value becomes 1 and
            // selects position 0; attr 5 becomes 4, which clamps to 2.
            val fileAttr = detail.threeDModel?.fileAttr ?: 1
            qualityAdapter.updateSelectedPos((fileAttr - 1).coerceIn(0, 2))
            // The collapsed quality row shows the selected entry.
            include3dShow.layoutWorkQuality.tvQuality.text = qualityAdapter.getItem(qualityAdapter.lastSelectedPos)?.quality
            include3dShow.layoutWorkQuality.tvType.text = qualityAdapter.getItem(qualityAdapter.lastSelectedPos)?.type

            // Uses the user's pick if there is one. Otherwise it shows 3D when available, bloom
            // when there is a bloom image but no 2D file, and 2D in every other case.
            showLegend(userLegendType ?: if (has3d) 2 else if (detail.bloomImage != null && twoD == null) 3 else 1)
            if (has3d) {
                val model = detail.threeDModel!!
                // Loads only when the URL changes, and cancels the previous load first.
                if (loadedModelUrl != model.fileUrl) {
                    loadedModelUrl = model.fileUrl
                    modelJob?.cancel()
                    modelJob = lifecycleScope.launch {
                        loadModel(binding, model.fileUrl, this@WorkDetailFragment, model.fileName, model.fileAttr)
                    }
                }
            }
            // A work still generating is polled again.
            if (detail.threeDModelGenerateStatus == "generating" || detail.twoDImageGenerateStatus == "generating" ||
                detail.bloomImageGenerateStatus == "generating"
            ) {
                // Every update that still has a generating part asks for another check, passing
                // the work id and 10 000 ms.
                viewModel.checkAndUpdateStatus(detail.id, 10_000L)
            }
        }
    }

    /**
     * Maps the server status to a label; null or an unknown status reads as not generated.
     */
    private fun statusText(status: String?): String = when (status) {
        "generating" -> "生成中..."
        "success" -> "已生成"
        "fail" -> "生成失败"
        else -> "未生成"
    }

    /**
     * The long-press copies the value given here, not whatever text the view holds later.
     */
    private fun setTextAndCopy(view: TextView, value: String) {
        view.text = value
        view.setOnLongClickListener {
            value.copyToClipboard()
            showToast("复制成功")
            true
        }
    }

    /** 1 shows the 2D image, 2 the 3D model, 3 the bloom image. */
    private fun showLegend(type: Int) {
        binding.apply {
            include2dShow.root.visibility = if (type == 1) View.VISIBLE else View.GONE
            include3dShow.root.visibility = if (type == 2) View.VISIBLE else View.GONE
            includeBloomShow.root.visibility = if (type == 3) View.VISIBLE else View.GONE
            // Unselected markers are INVISIBLE rather than GONE, so the legend row keeps its
            // layout.
            include2d.viewLegendSelected.visibility = if (type == 1) View.VISIBLE else View.INVISIBLE
            include3d.viewLegendSelected.visibility = if (type == 2) View.VISIBLE else View.INVISIBLE
            includeBloom.viewLegendSelected.visibility = if (type == 3) View.VISIBLE else View.INVISIBLE
        }
        // The choice is also stored in the view model's showLegendType.
        viewModel.showLegendType.value = type
    }

    private fun previewImage(url: String, watermarkUrl: String?) {
        activity?.let {
            PreviewImagesActivity.start(it, arrayListOf(PreviewImage(url, watermarkUrl)).toJson(), 0, true)
        }
    }

    private fun checkPoints(code: Int?, consume: Int?) {
        // Only code 6666 is handled here; every other code, including null, is ignored.
        if (code != 6666) return
        val userInfo = UserAccountManager.getUserCenterInfo()
        // Missing user info sends the user to login without finishing this page.
        if (userInfo == null) {
            showToast("用户信息已过期，请重新登录")
            activity?.let { DefaultLoginActivity.start(it) }
            return
        }
        showAlertDialog(
            titleStr = "积分不足",
            sequence = if (consume == null) "当前积分不足，请购买积分后再操作" else "本次操作需消耗${consume}积分，当前积分不足，请购买积分后再操作",
            cancelStr = "稍后操作",
            confirmStr = "购买积分"
        ) {
            // Only the confirm button (true) goes on to buying points.
            if (it) handleInsufficientPointsAction(userInfo, activity, consume)
        }
    }

    private fun onGenerate3dClick() {
        val detail = viewModel.workInfoDetailResult.value ?: return
        // 3D needs a finished 2D image.
        if (detail.twoDImageGenerateStatus != "success") {
            showToast("2D图生成完成后才能生成3D模型")
            return
        }
        // The flag tells the view model that the previous 3D attempt failed. The callback hides
        // the button and shows the generating cover.
        viewModel.generate3d(detail.threeDModelGenerateStatus == "fail") {
            binding.tvGenerate3d.gone()
            binding.include3dShow.sflCover.visible()
        }
    }

    private fun onQualityTypeSelected(position: Int) {
        val quality = qualityAdapter.getItem(position) ?: return
        binding.include3dShow.rvUpdateQualityType.gone()
        val info = UserAccountManager.getUserCenterInfo()
        // A quality's fileAttr also serves as the minimum member level. A non-member, or a level
        // below fileAttr, gets a toast and the selection stays; level 2 can pick 1 or 2 but not 3.
        if (info == null || !info.isMember || (info.memberLevelType ?: 0) < quality.fileAttr) {
            showToast("开通${quality.type}会员后可切换${quality.quality}")
            return
        }
        qualityAdapter.updateSelectedPos(position)
        // Stored on the view model before the update request is sent.
        viewModel.pendingUpdateQualityType = quality
        // The media type defaults to 2 when no detail is loaded.
        viewModel.updateWorkQuality(viewModel.workInfoDetailResult.value?.mediaType ?: 2, quality.fileAttr)
    }

    private fun onPatentApplyClick() {
        val detail = viewModel.workInfoDetailResult.value ?: return
        activity?.let { PatentApplyGuideActivity.start(it, "IdeaWork", detail.toJson()) }
    }

    /** Buys the notarised certificate of the work: the recommended package goes to the cashier. */
    private fun onCertificateClick() {
        // The package list is reloaded on every tap.
        viewModel.getCertificatePackages(isRefresh = true) { viewModel.buyCertificate(it) }
    }

    private fun onPublishClick() {
        val detail = viewModel.workInfoDetailResult.value ?: return
        activity?.let { OpenWorkOperationActivity.start(it, detail.toJson()) }
    }

    private fun showMoreOperationPopup() {
        val detail = viewModel.workInfoDetailResult.value ?: return
        // The first option depends on isPublic, but both of its texts lead to onPublishClick.
        val more = arrayListOf(if (detail.isPublic == 1) "作品设置" else "公开作品", "删除作品")
        showAttachOperationDialog(binding.ivMore, more) { _, result ->
            when (result) {
                "删除作品" -> showAlertDialog(
                    titleStr = "删除作品",
                    sequence = "作品删除后将无法恢复，确定删除吗？",
                    cancelStr = "取消",
                    confirmStr = "删除"
                ) { if (it) viewModel.deleteIdeaWork() }

                else -> onPublishClick()
            }
        }
    }

    /** Shares the work as a poster with the QR code of its share link; the QR code is fetched first. */
    private fun onShareClick() {
        val detail = viewModel.workInfoDetailResult.value ?: return
        // Without a QR code it fetches one and runs the share again from the fetch's callback.
        val qrCode = viewModel.shareQrCode.value
        if (qrCode.isNullOrEmpty()) {
            viewModel.getShareQrCode { onShareClick() }
            return
        }
        // The poster image prefers the watermarked 2D file, and is empty when there is no 2D
        // image.
        val productImgUrl = detail.twoDImage?.let { it.fileWatermarkUrl ?: it.fileUrl } ?: ""
        // Takes the last certificate that has a preview image.
        val cerUrl = detail.certificates?.lastOrNull { !it.previewImage.isNullOrEmpty() }?.previewImage
        // The same holder goes to both the view listener and the platform listener, so they share
        // one poster view reference.
        val customPoster = Ref.ObjectRef<View?>()
        ShareHelper.showSharePosterDialog(
            this,
            com.belnofen.design.R.layout.layout_share_product_work_poster,
            productImgUrl,
            SharePosterViewListener(customPoster, productImgUrl, qrCode, cerUrl),
            SharePosterPlatListener(customPoster, this, productImgUrl),
            SharePosterShareResultListener(this),
            listOf("Wechat", "WechatMoments")
        )
    }

    private fun downloadWorkFile(file: WorkFileInfo, showLoading: Boolean) {
        val downloadUtil = DownloadManagerUtil.getInstance(App.context)
        val fileType = DownloadManagerUtil.FileType.DOWNLOAD
        // Uses the file's own name, else a name generated from the URL.
        val name = file.fileName ?: downloadUtil.generateName(fileType, file.fileUrl)
        downloadUtil.downloadFile(file.fileUrl, name, fileType, "Doc", DownloadFileListener(showLoading, this))
    }

    /** Shows a loaded model in the scene view, fitted to it, on a grey background. */
    fun showModelInstance(modelInstance: FilamentInstance?, fileAttr: Int?) {
        modelInstance ?: return
        val sceneView = binding.include3dShow.sceneView
        // Splits 0xFF414345 into 0..1 floats for the clear colour: 0x41/255 ≈ 0.255, 0x43/255 ≈
        // 0.263 and 0x45/255 ≈ 0.271.
        val (r, g, b) = floatArrayOf(
            Color.red(0xFF414345.toInt()) / 255f, Color.green(0xFF414345.toInt()) / 255f, Color.blue(0xFF414345.toInt()) / 255f
        )
        sceneView.renderer.clearOptions = Renderer.ClearOptions().apply {
            // With clear set, each frame starts from that colour.
            clear = true
            clearColor = floatArrayOf(r, g, b, 1f)
        }
        sceneView.addChildNode(ModelNode(modelInstance))
        // Stops the scroll parent from taking drags while a finger is down. Returning false lets
        // the scene view's own onTouchEvent still run.
        sceneView.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> v.parent?.requestDisallowInterceptTouchEvent(true)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.parent?.requestDisallowInterceptTouchEvent(false)
            }
            false
        }
        // Shows the model card and removes the blur once a model is in the scene.
        binding.include3dShow.mcvModel.visible()
        binding.include3dShow.blurView.gone()
        // Syncs the quality selection with the loaded file's fileAttr; an attr that is not in the
        // list leaves the selection as it is.
        fileAttr?.let { attr ->
            qualityAdapter.items.indexOfFirst { it.fileAttr == attr }.takeIf { it >= 0 }?.let { qualityAdapter.updateSelectedPos(it) }
        }
    }

    /** Blinks the view for 3 s, then fades it out and hides it. */
    fun startBlinkAnimation(targetView: View) {
        // Alpha swings between 0.5 and 1.0, taking 1.5 s each way, and reverses forever until
        // cancelled.
        val animator = ValueAnimator.ofFloat(0.5f, 1.0f)
        animator.duration = 1500
        animator.repeatCount = ValueAnimator.INFINITE
        animator.repeatMode = ValueAnimator.REVERSE
        animator.addUpdateListener { targetView.alpha = it.animatedValue as Float }
        blinkAnimator = animator
        animator.start()
        targetView.postDelayed({
            blinkAnimator?.cancel()
            targetView.animate().alpha(0f).setDuration(500).withEndAction {
                targetView.gone()
                // Restores alpha to 1 after hiding, so the view is fully opaque when it is shown
                // again.
                targetView.alpha = 1f
            }.start()
        }, 3000)
    }

    override fun onDestroyView() {
        // Stops the blink and the model load before super.onDestroyView.
        blinkAnimator?.cancel()
        blinkAnimator = null
        modelJob?.cancel()
        modelJob = null
        super.onDestroyView()
    }
}
