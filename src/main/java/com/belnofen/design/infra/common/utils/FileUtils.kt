package com.belnofen.design.infra.common.utils

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import androidx.core.content.FileProvider
import java.io.File

object FileUtils {
    /** The authority of the app's FileProvider in the manifest. */
    const val FILE_PROVIDER_AUTHORITY = "com.belnofen.design.fileprovider"

    /** A content URI for [file] that other apps may read. */
    @JvmStatic
    fun getUriForFile(context: Context, file: File): Uri =
        FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, file)

    /**
     * A file path for [uri]: its own path for a file URI; for a content URI, a copy in the app's
     * cache (named as the provider names it), or null when it can't be read.
     */
    @JvmStatic
    fun getFilePathByContentResolver(context: Context, uri: Uri): String? {
        if (uri.scheme == "file") return uri.path
        return try {
            var name: String? = null
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                if (it.moveToFirst()) name = it.getString(0)?.substringAfterLast('/')
                    ?.takeUnless { n -> n.isEmpty() || n == "." || n == ".." }
            }
            val dir = File(context.cacheDir, "picked").apply { mkdirs() }
            val out = File(dir, name ?: "file_${System.currentTimeMillis()}")
            context.contentResolver.openInputStream(uri)?.use { input ->
                out.outputStream().use { input.copyTo(it) }
            } ?: return null
            out.absolutePath
        } catch (e: Exception) {
            null
        }
    }
}
