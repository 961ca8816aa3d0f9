/*
 * Awaits a deferred download path and hands it, or the error, to the listener.
 */
package com.belnofen.design.infra.common.utils

import kotlinx.coroutines.Deferred

suspend fun awaitDownloadResult(
    deferred: Deferred<String>,
    listener: DownloadManagerUtil.DownloadListener
) {
    try {
        val result = deferred.await()
        listener.onDownloadComplete(result)
    } catch (e: Exception) {
        // A null exception message gets a fixed fallback text.
        listener.onError(e.message ?: "下载失败")
    }
}
