/*
 * Shows a fixed share-cancelled toast; callable only from coroutines in this file.
 */
package com.belnofen.design.module.asset.works.operation.detail

import com.belnofen.design.infra.base.ui.toast.showToast

private suspend fun showShareCancelledToast() {
    showToast("取消分享")
}
