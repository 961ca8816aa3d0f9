/*
 * Reports one download's outcome on the work detail screen. While showLoading is set, the first
 * progress below 100 raises the view model's loading indicator, and completion or error closes it
 * and shows a toast. With showLoading false, every callback does nothing.
 */
package com.belnofen.design.module.asset.works.detail

import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.utils.DownloadManagerUtil

class DownloadFileListener(
    private val showLoading: Boolean,
    private val fragment: WorkDetailFragment
) : DownloadManagerUtil.DownloadListener {

    override fun onDownloadComplete(filePath: String?) {
        if (showLoading) {
            fragment.viewModel.closeLoading()
        }
        if (showLoading) {
            if (filePath.isNullOrEmpty()) {
                showToast("下载完成")
            } else {
                // A non-empty path is included in the message, which is passed a duration of 3000.
                showToast("下载完成,已保存到：$filePath", 3000)
            }
        }
    }

    override fun onError(message: String) {
        if (showLoading) {
            fragment.viewModel.closeLoading()
        }
        if (showLoading) {
            showToast("文件下载失败: $message")
        }
    }

    override fun onProgress(progress: Int) {
        // The isLoading check stops repeated progress callbacks from reopening the indicator. A
        // progress of 100 or more never opens it.
        if (showLoading && !fragment.viewModel.isLoading()) {
            if (progress < 100) {
                fragment.viewModel.showLoading("下载中...")
            }
        }
    }
}
