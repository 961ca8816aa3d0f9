/*
 * Shows a full-screen preview of a file whose URLs and scene come from the view model, and lets
 * the user save that file or image to the device. After the status bar is made transparent,
 * initView picks one of three paths: the PDF viewer when the file URL ends in ".pdf", a bitmap
 * load when an image URL exists, or a toast and closing the activity. initListener then wires the
 * back button and the two save buttons. The save buttons hand their URLs to DownloadManagerUtil,
 * whose listener callbacks drive the view model's loading indicator and report the result in a
 * toast.
 */
package com.belnofen.design.module.preview.file

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.belnofen.design.R
import com.belnofen.design.databinding.FragmentPreviewFileBinding
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.base.ui.components.drawable.HollowGradientBorderDrawable
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.kts.gone
import com.belnofen.design.infra.common.kts.visible
import com.belnofen.design.infra.common.utils.DownloadManagerUtil
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.glide.ImageLoadUtil
import com.belnofen.design.infra.glide.listener.OnDownloadPicListener
import com.belnofen.design.infra.log.TILog
import com.rajat.pdfviewer.HeaderData
import com.rajat.pdfviewer.PdfRendererView

class PreviewFileFragment : TIBaseVBFragment<FragmentPreviewFileBinding>() {


    /**
     * Supplies scene, fileUrl and imgUrl, which are read here but never written, and owns the
     * loading indicator toggled by showLoading and closeLoading.
     */
    override val viewModel: PreviewFileModel by viewModels()


    /**
     * When fileName is null or empty, the saved name comes from generateName for the DOCUMENT
     * type. initListener never passes a name, so that button always gets a generated name under
     * the "Doc" folder.
     */
    private fun downloadFile(url: String, fileName: String? = null) {
        DownloadManagerUtil.getInstance(App.context).apply {
            downloadFile(
                url = url,
                fileName = if (fileName.isNullOrEmpty()) generateName(
                    fileType = DownloadManagerUtil.FileType.DOCUMENT,
                    url = url
                ) else fileName,
                fileType = DownloadManagerUtil.FileType.DOCUMENT,
                customPath = "Doc",
                object : DownloadManagerUtil.DownloadListener {

                    // A null or empty path gives a short toast; otherwise the saved path is shown
                    // for 3000 ms.
                    override fun onDownloadComplete(path: String?) {
                        viewModel.closeLoading()
                        if (!path.isNullOrEmpty()) {
                            showToast("下载完成,已保存到：$path", 3000L)
                        } else {
                            showToast("下载完成")
                        }
                    }

                    override fun onError(message: String) {
                        viewModel.closeLoading()
                        showToast("文件下载失败: $message")
                    }

                    // The progress value is ignored; every callback calls showLoading again with
                    // the same text, and the indicator stays until onDownloadComplete or onError
                    // closes it.
                    override fun onProgress(progress: Int) {
                        viewModel.showLoading("下载中...")
                    }
                })
        }
    }

    /**
     * Works like downloadFile, but the name is always generated for the IMAGE type and the file is
     * saved under "Images".
     */
    private fun downloadPic(url: String) {
        DownloadManagerUtil.getInstance(App.context).apply {
            downloadFile(
                url = url,
                fileName = generateName(
                    fileType = DownloadManagerUtil.FileType.IMAGE,
                    url = url
                ),
                fileType = DownloadManagerUtil.FileType.IMAGE,
                customPath = "Images",
                object : DownloadManagerUtil.DownloadListener {

                    override fun onDownloadComplete(path: String?) {
                        viewModel.closeLoading()
                        if (!path.isNullOrEmpty()) {
                            showToast("下载完成,已保存到：$path", 3000L)
                        } else {
                            showToast("下载完成")
                        }
                    }

                    override fun onError(message: String) {
                        viewModel.closeLoading()
                        showToast("图片下载失败: $message")
                    }

                    override fun onProgress(progress: Int) {
                        viewModel.showLoading("下载中...")
                    }
                })
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentPreviewFileBinding {
        // Inflates with attachToParent false, leaving attachment to the fragment framework.
        return FragmentPreviewFileBinding.inflate(layoutInflater, container, false)
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        binding.apply {
            // For a positive status bar height h, the title bar gets top padding h and a height of
            // dp2px(41) + h, so 41dp of bar remains below the status bar. For example, with h = 72
            // px and dp2px(41) = 123 px, the height becomes 195 px. With h of 0 or less, the
            // layout is left untouched.
            statusBarHeight().let {
                if (it > 0) {
                    clTitle.apply {
                        setPadding(0, it, 0, 0)
                        layoutParams.height = dp2px(41).plus(it)
                    }
                }
            }

            // The gradient border is built only while the fragment has an activity. It is a 1dp
            // stroke with 20dp corners, running left to right from color_FF6247 to color_FF7E00.
            activity.let {
                if (it != null) {
                    HollowGradientBorderDrawable(
                        context = it,
                        strokeWidth = dp2px(1),
                        cornerRadius = dp2px(20),
                        startColor = R.color.color_FF6247,
                        endColor = R.color.color_FF7E00,
                        orientation = GradientDrawable.Orientation.LEFT_RIGHT
                    ).let {
                        tvDownloadPdf.setBackground(it)
                    }
                }
            }
            // Only these three scene values change the title; a null or unmatched scene keeps the
            // title from the layout.
            viewModel.scene?.let {
                when (it) {
                    "patent" -> {
                        tvTitle.text = "外观专利证书";
                    }

                    "Certificate" -> {
                        tvTitle.text = "公证存证证明";
                    }

                    "invoice" -> {
                        tvTitle.text = "发票信息";
                    }
                }
            }

            // The save-image button is shown whenever imgUrl is set, including when the PDF branch
            // below is taken.
            if (!viewModel.imgUrl.isNullOrEmpty()) {
                tvSaveImg.visible()
            }

            // The PDF branch wins over the image branch. The check is case-sensitive, so "a.PDF"
            // falls through to the image branch, or to closing the screen if there is no imgUrl.
            if (!viewModel.fileUrl.isNullOrEmpty() && viewModel.fileUrl!!.endsWith(".pdf")) {
                viewModel.fileUrl?.let {
                    // The status listener is assigned before initWithUrl, so the load-start
                    // callback can reach it.
                    pdfView.statusListener = object : PdfRendererView.StatusCallBack {
                        override fun onPdfLoadStart() {
                            loading.visible()
                            tvLoadProgress.visible()
                            TILog.d("PDF Status:---------LoadStart")
                        }

                        override fun onError(error: Throwable) {
                            TILog.d("PDF Status:---------Error loading PDF: ${error.message}")
                            showToast("加载失败:${error.message}")
                            loading.gone()
                            tvLoadProgress.gone()
                        }

                        override fun onPageChanged(currentPage: Int, totalPage: Int) {
                            TILog.d("PDF Status:---------Page changed: $currentPage / $totalPage")
                        }


                        override fun onPdfLoadProgress(
                            progress: Int, downloadedBytes: Long, totalBytes: Long?
                        ) {
                            TILog.d("PDF Status:---------Download progress: $progress%")
                            // Shows the percentage label again if an earlier callback hid it, then
                            // writes the progress, such as "42%".
                            if (tvLoadProgress.visibility == View.GONE) {
                                tvLoadProgress.visible()
                            }
                            tvLoadProgress.text = "$progress%"
                        }

                        override fun onPdfLoadSuccess(absolutePath: String) {
                            TILog.d("PDF Status:---------Load successful: $absolutePath")
                            loading.gone()
                            tvLoadProgress.gone()
                        }

                        // Pdf-Viewer 2.1.1 (the version served) has no render callbacks; these two are not called.
                        fun onPdfRenderStart() {
                            TILog.d("PDF Status:---------Render started")
                        }

                        fun onPdfRenderSuccess() {
                            TILog.d("PDF Status:---------Render successful")
                            pdfView.jumpToPage(0)
                        }
                    }
                    // Loads the PDF from the URL with no extra headers, passing this fragment's
                    // lifecycleScope and lifecycle to the viewer.
                    pdfView.initWithUrl(
                        it, headers = HeaderData(mapOf()),
                        lifecycleCoroutineScope = lifecycleScope,
                        lifecycle = lifecycle
                    )
                }

            } else if (!viewModel.imgUrl.isNullOrEmpty()) {
                // The image URL is also used as the preview view's transition name.
                viewModel.imgUrl?.let { url ->
                    pvPreview.transitionName = url
                    // The bitmap request runs only while an activity is attached; when there is
                    // none, nothing is loaded and no loading indicator appears.
                    activity?.apply {
                        loading.visible()
                        ImageLoadUtil.getBitmap(this, url, object : OnDownloadPicListener {
                            override fun onSuccess(resource: Bitmap) {
                                loading.gone()
                                // A bitmap wider or taller than 6000 px is not set directly;
                                // instead ImageLoadUtil.loadImage loads the URL into the view. For
                                // example, 4000×7000 takes this path, while 6000×6000 is set as
                                // is.
                                if (resource.width > 6000 || resource.height > 6000) {
                                    ImageLoadUtil.loadImage(
                                        url, pvPreview
                                    )
                                } else {
                                    pvPreview.setImageBitmap(resource)
                                }
                            }

                            override fun onFail() {
                                showToast("文件预览加载失败")
                                loading.gone()
                            }
                        })
                    }
                }
            } else {
                // Neither a ".pdf" file URL nor an image URL is available, so the user is told and
                // the host activity is closed.
                showToast("未获取到预览文件信息")
                activity?.finish()
            }
        }

    }

    /**
     * Sets up the views first, then attaches the click handlers to them.
     */
    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        statusBarTransparent()
        initView()
        initListener()
    }

    private fun initListener() {
        binding.apply {
            ivBack.clickNoRepeat { activity?.finish() }
            // Downloads fileUrl whatever its extension; an empty URL only triggers a toast.
            tvDownloadPdf.clickNoRepeat {
                if (!viewModel.fileUrl.isNullOrEmpty()) {
                    downloadFile(viewModel.fileUrl!!)
                } else {
                    showToast("未获取到文件信息")

                }
            }
            // Saves imgUrl through downloadPic; an empty URL only triggers a toast.
            tvSaveImg.clickNoRepeat {
                if (!viewModel.imgUrl.isNullOrEmpty()) {
                    downloadPic(viewModel.imgUrl!!)
                } else {
                    showToast("未获取到图片信息")
                }

            }
        }

    }

}
