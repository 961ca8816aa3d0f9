/*
 * Reports the outcome of a file download to the user. Progress callbacks open a "下载中..." loading
 * dialog through the fragment's view model, and the completion or error callback closes that
 * dialog and shows a toast. When showLoading is false, every callback does nothing.
 */
package com.belnofen.design.module.asset.deepen.detail

import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.utils.DownloadManagerUtil

/**
 * 下载文件监听器
 * @param showLoading 是否显示加载弹窗
 * @param fragment 设计深化详情Fragment实例
 */
class DownloadFileListener(
    private val showLoading: Boolean,
    private val fragment: DeepenDesignDetailFragment
) :
    DownloadManagerUtil.DownloadListener {

    /**
     * 下载完成回调
     * @param path 下载的文件路径
     */
    override fun onDownloadComplete(path: String?) {
        if (showLoading) {
            fragment.viewModel.closeLoading()
        }
        if (showLoading) {
            if (!path.isNullOrEmpty()) {
                // A non-empty path gets a 3-second toast naming it, and the return skips the
                // generic toast. A null or empty path falls through to the plain "下载完成".
                showToast("下载完成,已保存到：$path", 3000L)
                return
            }
            showToast("下载完成")
        }
    }

    /**
     * 下载错误回调
     * @param message 错误信息
     */
    override fun onError(message: String) {
        if (showLoading) {
            fragment.viewModel.closeLoading()
        }
        if (showLoading) {
            showToast("文件下载失败: $message")
        }
    }

    /**
     * 下载进度回调
     * @param progress 下载进度
     */
    override fun onProgress(progress: Int) {
        // The dialog opens only when none is showing and progress is below 100. Repeated progress
        // events therefore don't open it again, and a progress of 100 never opens it.
        if (showLoading && !fragment.viewModel.isLoading() && progress < 100) {
            fragment.viewModel.showLoading(msg = "下载中...")
        }
    }
}
