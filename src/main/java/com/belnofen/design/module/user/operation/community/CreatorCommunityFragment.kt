/*
 * Shows a creator community QR code image and lets the user save it to the device. The URL comes
 * from the view model, which reads it from the launching intent. initView loads the URL into the
 * image view. The save button hands it to DownloadManagerUtil, whose listener callbacks open and
 * close the loading dialog and show the result toasts.
 */
package com.belnofen.design.module.user.operation.community

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.belnofen.design.databinding.FragmentCreatorCommunityBinding
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.utils.DownloadManagerUtil
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.glide.ImageLoadUtil

class CreatorCommunityFragment : TIBaseVBFragment<FragmentCreatorCommunityBinding>() {

    override val viewModel by viewModels<CreatorCommunityViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before initView, which pads the title bar by the status bar height.
        statusBarTransparent()
        initView()
        initListener()
    }

    /**
     * Saves the image at url under the "Images" path, with a name generated from the IMAGE type
     * and the URL.
     */
    private fun downloadPic(url: String) {
        DownloadManagerUtil.getInstance(App.context).let {
            val fileType = DownloadManagerUtil.FileType.IMAGE
            val fileName = it.generateName(fileType, url)

            it.downloadFile(
                url = url,
                fileName = fileName,
                fileType = fileType,
                customPath = "Images",
                listener = object : DownloadManagerUtil.DownloadListener {

                    // Runs on each progress update, so showLoading may be called many times before
                    // a single closeLoading.
                    override fun onProgress(progress: Int) {
                        viewModel.showLoading("下载中...")
                    }

                    override fun onDownloadComplete(filePath: String?) {
                        viewModel.closeLoading()
                        // A null or empty path still counts as success, and the toast simply
                        // leaves the path out. With a path, the toast is given a 3000 duration
                        // argument.
                        if (filePath.isNullOrEmpty()) {
                            showToast("下载完成")
                        } else {
                            showToast("下载完成,已保存到：$filePath", 3000)
                        }
                    }

                    override fun onError(error: String) {
                        viewModel.closeLoading()
                        showToast("图片下载失败: $error")
                    }
                }
            )
        }
    }

    private fun initListener() {
        binding.apply {
            ivBack.clickNoRepeat {
                activity?.finish()
            }

            tvSaveQrCode.clickNoRepeat {
                // Does nothing when no URL was passed to the activity.
                viewModel.qrCodeUrl?.let { downloadPic(it) }
            }
        }
    }

    fun initView() {
        binding.apply {
            // 设置状态栏高度
            val statusBarHeight = statusBarHeight()
            // Applies only when the height is known. For example, a height of 24 px gives a top
            // padding of 24 and a title height of dp2px(41) + 24, so 41 dp of content stay below
            // the status bar.
            if (statusBarHeight > 0) {
                clTitle.setPadding(0, statusBarHeight, 0, 0)
                clTitle.layoutParams.height = dp2px(41) + statusBarHeight
            }

            viewModel.qrCodeUrl?.let {
                // 加载二维码图片
                ImageLoadUtil.loadImage(it, ivQrCode)
            }
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCreatorCommunityBinding {
        // Inflates with the fragment's own layoutInflater rather than the inflater parameter, and
        // returns the view without adding it to container.
        return FragmentCreatorCommunityBinding.inflate(layoutInflater, container, false)
    }
}
