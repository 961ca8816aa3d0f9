/*
 * Builds a record describing a content Uri: its display name, byte size, MIME type, lowercase
 * extension and an optional file path. fromUri reads the first row of a single resolver query,
 * then fills the remaining fields from the resolver's type lookup, getFileExtension and FileUtils;
 * any exception turns into a null result.
 */
package com.belnofen.design.infra.common.helper.filepicker

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import com.belnofen.design.infra.common.utils.FileUtils

/**
 * 简单的文件信息对象
 */
data class FileInfo(
    val uri: Uri,
    val displayName: String,
    val size: Long,
    val mimeType: String?,
    val extension: String?,
    val absolutePath: String? = null,
) {
    companion object {
        /**
         * 从Uri创建文件信息
         */
        @SuppressLint("Range")
        fun fromUri(context: Context, uri: Uri): FileInfo? {
            return try {
                // A null cursor makes cursor?.use yield null, and use closes the cursor whether
                // the row is read or not.
                val cursor = context.contentResolver.query(uri, null, null, null, null)
                cursor?.use {
                    if (it.moveToFirst()) {
                        // A null name falls back to the Uri's last path segment, then to the
                        // literal "unknown".
                        val displayName = it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                            ?: uri.lastPathSegment ?: "unknown"

                        val sizeIndex = it.getColumnIndex(OpenableColumns.SIZE)
                        // A missing SIZE column yields 0, so a size of 0 may mean unknown rather
                        // than an empty file.
                        val size = if (sizeIndex != -1) it.getLong(sizeIndex) else 0L

                        val mimeType = context.contentResolver.getType(uri)
                        val extension = getFileExtension(displayName)

                        FileInfo(
                            uri = uri,
                            displayName = displayName,
                            size = size,
                            mimeType = mimeType,
                            extension = extension,
                            absolutePath = FileUtils.getFilePathByContentResolver(context,uri)
                        )
                    } else null
                }
            } catch (e: Exception) {
                // A failure is printed and reported the same way as an empty cursor, so callers
                // cannot tell the two apart.
                e.printStackTrace()
                null
            }
        }

        private fun getFileExtension(fileName: String?): String? {
            if (fileName.isNullOrEmpty()) return null
            val lastDotIndex = fileName.lastIndexOf('.')
            // Example: "photo.JPG" has its last dot at 5 and gives "jpg"; "archive." and "README"
            // give null; ".bashrc" gives "bashrc".
            return if (lastDotIndex != -1 && lastDotIndex < fileName.length - 1) {
                fileName.substring(lastDotIndex + 1).lowercase()
            } else null
        }
    }
}
