/*
 * Runs downloadGlbFileIo on the IO dispatcher, so the file check and the download start off the
 * caller's thread; its result passes through unchanged.
 */
package com.belnofen.design.module.asset.works.detail

import com.belnofen.design.infra.common.utils.DownloadManagerUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun WorkDetailViewModel.downloadGlbFileOnIo(
    downloadAbsolutePath : String,
    onProgress: (progress: Int) -> Unit,
    downloadUtil : DownloadManagerUtil,
    fileUrl : String,
    fileName : String
): String? = withContext(Dispatchers.IO) {
    downloadGlbFileIo(downloadAbsolutePath, onProgress, downloadUtil, fileUrl, fileName)
}
