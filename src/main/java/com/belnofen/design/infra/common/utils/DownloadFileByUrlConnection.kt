/*
 * Downloads a URL to a file on the IO dispatcher, streams it through an 8 KB buffer and posts
 * whole-percent progress to the main thread. On success it returns the util's downloadAbsolutePath
 * rather than destinationPath. On failure it logs the error, deletes any partial file and
 * rethrows.
 */
package com.belnofen.design.infra.common.utils

import com.belnofen.design.infra.log.TILog
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun downloadFileByUrlConnection(
    url: String,
    util: DownloadManagerUtil,
    destinationPath: String,
    onProgress: (Int) -> Unit
): String = withContext(Dispatchers.IO) {
    // Starts at -1 so that the first computed percentage, even 0, is reported.
    var lastProgress = -1
    try {
        val connection = URL(url).openConnection()
        // When contentLength is unknown it is -1, and progress reporting below is then skipped.
        val totalBytes = connection.contentLength.toLong()
        connection.getInputStream().use { input ->
            val bis = BufferedInputStream(input)
            val file = File(destinationPath)
            file.parentFile?.mkdirs()
            FileOutputStream(file).use { output ->
                val buffer = ByteArray(8 * 1024)
                var bytesRead: Int
                var totalBytesRead = 0L
                while (bis.read(buffer).also { bytesRead = it } != -1) {
                    output.write(buffer, 0, bytesRead)
                    totalBytesRead += bytesRead
                    if (totalBytes > 0) {
                        // For example, 512 KB read of 2 MB gives 524288*100/2097152 = 25.
                        val progress =
                            ((totalBytesRead * 100) / totalBytes).toInt().coerceIn(0, 100)
                        // Only report when the percentage changes
                        if (progress != lastProgress) {
                            withContext(Dispatchers.Main) {
                                onProgress(progress)
                                TILog.d("Download", "下载进度:----------->> $progress%")
                            }
                            lastProgress = progress
                        }
                    }
                }
            }
        }
        return@withContext util.downloadAbsolutePath
    } catch (e: Exception) {
        TILog.e("Download", "下载失败: ${e.message}")
        File(destinationPath).takeIf { it.exists() }?.delete()
        // Rethrows after cleanup so that the caller's await receives the error.
        throw e
    }
}
