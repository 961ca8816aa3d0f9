/*
 * Fetches a GLB model into the private external 3DModels directory unless a file already exists at
 * downloadAbsolutePath. It returns the local path, the string "cancel" on cancellation, or null on
 * any other failure.
 */
package com.belnofen.design.module.asset.deepen.detail

import androidx.lifecycle.viewModelScope

import com.belnofen.design.infra.common.utils.DownloadManagerUtil
import com.google.android.filament.utils.logError

import java.io.File
import java.util.concurrent.CancellationException

class DownloadGlbFileAction(
    private val downloadAbsolutePath: String,
    private val onProgress: (progress: Int) -> Unit,
    private val downloadUtil: DownloadManagerUtil,
    private val viewModel: DeepenDesignDetailViewModel,
    private val fileUrl: String,
    private val fileName: String
) {

    suspend fun run(): String? {
        return try {
            // 文件已存在则直接返回
            if (File(downloadAbsolutePath).exists()) {
                // Reports 100 so a progress listener completes even though nothing is downloaded.
                onProgress.invoke(100)
                return downloadAbsolutePath
            }
            // viewModelScope is handed to the download utility, fileName is the destination name
            // inside subDirectory, and the awaited value becomes this method's result.
            val deferredPath = downloadUtil.downloadFileByURLConnection(
                scope = viewModel.viewModelScope,
                url = fileUrl,
                destinationPath = fileName,
                fileType = DownloadManagerUtil.FileType.PRIVATE_EXTERNAL,
                subDirectory = "3DModels",
                onProgress = onProgress
            )
            deferredPath.await()
        } catch (e: Exception) {
            logError("下载失败2: ", e.message, "Download")
            // Cancellation is caught rather than rethrown, so callers tell it apart from a failure
            // only by comparing against "cancel" versus null.
            if (e is CancellationException) "cancel" else null
        }
    }
}
