/*
 * Counts finished downloads in two counters shared with the caller and signals each finish through
 * a deferred result: true on success, false on error. Progress updates are ignored.
 */
package com.belnofen.design.module.asset.works.detail

import com.belnofen.design.infra.common.utils.DownloadManagerUtil
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred

/**
 * 下载完成监听器
 * 统计下载成功与失败的次数
 */
class DownloadCompletionListener(
    private val failCount: Ref.IntRef,
    private val done: CompletableDeferred<Boolean>,
    private val successCount: Ref.IntRef,
) : DownloadManagerUtil.DownloadListener {
    /**
     * Only the first complete call on a given deferred sets its value; later calls leave it
     * unchanged, but the counters still increase.
     */
    override fun onDownloadComplete(filePath: String?) {
        successCount.element++
        done.complete(true)  // 完成一个下载任务
    }

    override fun onError(message: String) {
        failCount.element++
        done.complete(false)  // 完成一个下载任务
    }

    override fun onProgress(progress: Int) {}
}
