/*
 * Returns a local path for a GLB model file, either reusing a file already at downloadAbsolutePath
 * or downloading it into the "3DModels" folder of private external storage.
 */
package com.belnofen.design.module.asset.works.detail

import androidx.lifecycle.viewModelScope
import com.google.android.filament.utils.AppHelpers
import com.belnofen.design.infra.common.utils.DownloadManagerUtil
import java.io.File
import java.util.concurrent.CancellationException

internal suspend fun WorkDetailViewModel.downloadGlbFileIo(
    downloadAbsolutePath : String,
    onProgress: (progress: Int) -> Unit,
    downloadUtil : DownloadManagerUtil,
    fileUrl : String,
    fileName : String
): String? {
    return try {
        // An existing file is returned as is, with progress reported as 100, without checking its
        // size or content.
        if (File(downloadAbsolutePath).exists()) {
            onProgress(100)
            downloadAbsolutePath
        } else {
            // The download is started in viewModelScope and awaited here, so the returned path is
            // whatever the download utility produces.
            downloadUtil.downloadFileByURLConnection(
                scope = viewModelScope,
                fileUrl = fileUrl,
                fileName = fileName,
                fileType = DownloadManagerUtil.FileType.PRIVATE_EXTERNAL,
                folderName = "3DModels",
                onProgress = onProgress
            ).await()
        }
    } catch (e: Exception) {
        AppHelpers.logError("下载失败2: ", e.message, "Download")
        // Cancellation yields the string "cancel" rather than null, so callers can tell a
        // cancelled download from a failed one; any other exception gives null.
        if (e is CancellationException) {
            "cancel"
        } else {
            null
        }
    }
}
