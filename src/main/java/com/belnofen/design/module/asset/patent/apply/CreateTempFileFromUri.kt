/*
 * Copies a Uri's content into a cache-dir file and returns it.
 */
package com.belnofen.design.module.asset.patent.apply

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * 从URI创建临时文件
 */
internal fun writeUriToTempFile(context: Context, fileName: String, uri: Uri): File {
    val tempFile = File(context.cacheDir, fileName)
    // A null stream copies nothing, so the file may then be missing; a same-named file is
    // overwritten.
    context.contentResolver.openInputStream(uri)?.use { inputStream ->
        tempFile.outputStream().use { outputStream ->
            inputStream.copyTo(outputStream)
        }
    }
    return tempFile
}
