/*
 * Reports a link share's outcome with a toast and always closes the loading state.
 */
package com.belnofen.design.module.asset.works.detail

import androidx.lifecycle.lifecycleScope

import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.ui.dialog.share.ShareHelper

import kotlinx.coroutines.launch

class SharePosterShareResultListener(
    private val fragment: WorkDetailFragment,
) : ShareHelper.OnShareResultListener {
    override fun onResult(platform: String) {
        // The toast runs in the fragment's lifecycleScope, so it is dropped if the fragment has
        // been destroyed. closeLoading below runs at once, without waiting for it.
        fragment.lifecycleScope.launch {
            showToast("分享成功")
        }
        fragment.viewModel.closeLoading()
    }

    override fun onCancel(platform: String) {
        fragment.lifecycleScope.launch {
            showToast("取消分享")
        }
        fragment.viewModel.closeLoading()
    }

    override fun onError(platform: String, throwable: Throwable) {
        fragment.lifecycleScope.launch {
            // The message is appended as-is and may print "null" when the throwable has no
            // message.
            showToast("分享失败:${throwable.message}")
        }
        fragment.viewModel.closeLoading()
    }
}
