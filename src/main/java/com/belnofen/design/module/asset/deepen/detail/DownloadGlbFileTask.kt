/*
 * Runs DownloadGlbFileAction with the same arguments on Dispatchers.IO, so the existence check and
 * the await leave the caller's thread. It passes back the path, "cancel" or null unchanged.
 */
package com.belnofen.design.module.asset.deepen.detail

import com.belnofen.design.infra.common.utils.DownloadManagerUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DownloadGlbFileTask(
    private val downloadAbsolutePath: String,
    private val onProgress: (progress: Int) -> Unit,
    private val downloadUtil: DownloadManagerUtil,
    private val viewModel: DeepenDesignDetailViewModel,
    private val fileUrl: String,
    private val fileName: String
) {

    suspend fun run(): String? {
        // For an already-present file, onProgress(100) is invoked on this IO thread, so UI
        // callbacks must switch threads.
        return withContext(Dispatchers.IO) {
            DownloadGlbFileAction(
                downloadAbsolutePath,
                onProgress,
                downloadUtil,
                viewModel,
                fileUrl,
                fileName
            ).run()
        }
    }
}
