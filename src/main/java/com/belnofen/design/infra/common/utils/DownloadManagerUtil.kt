package com.belnofen.design.infra.common.utils

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import com.belnofen.design.infra.log.TILog
import java.io.File
import java.security.MessageDigest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Downloads a URL into the app's external files (Pictures, Documents, Download, or the private
 * root), under an optional sub-folder, and reports progress and the saved path.
 */
class DownloadManagerUtil private constructor(private val context: Context) {

    enum class FileType { IMAGE, DOCUMENT, DOWNLOAD, PRIVATE_EXTERNAL }

    interface DownloadListener {
        fun onProgress(progress: Int) {}
        fun onDownloadComplete(path: String?)
        fun onError(message: String) {}
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: DownloadManagerUtil? = null

        @JvmStatic
        fun getInstance(context: Context): DownloadManagerUtil =
            instance ?: synchronized(this) {
                instance ?: DownloadManagerUtil(context.applicationContext ?: context).also { instance = it }
            }
    }

    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /** The path last given by [getDestinationPath]. */
    var downloadAbsolutePath: String = ""

    /** A stable file name for [url]: its last path segment, or an MD5 of it with the type's extension. */
    fun generateName(fileType: FileType, url: String?): String {
        val segment = Uri.parse(url.orEmpty()).lastPathSegment?.substringAfterLast('/')
        if (!segment.isNullOrEmpty() && segment.contains('.')) return segment
        val md5 = MessageDigest.getInstance("MD5").digest(url.orEmpty().toByteArray())
            .joinToString("") { "%02x".format(it) }
        val ext = when (fileType) {
            FileType.IMAGE -> ".jpg"
            FileType.DOCUMENT -> ".pdf"
            else -> ""
        }
        return md5 + ext
    }

    /** Where [fileName] of [fileType] is saved, under [customPath] if given. */
    fun getDestinationPath(fileName: String, fileType: FileType, customPath: String? = null): String {
        val root = when (fileType) {
            FileType.IMAGE -> context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            FileType.DOCUMENT -> context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
            FileType.DOWNLOAD -> context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            FileType.PRIVATE_EXTERNAL -> context.getExternalFilesDir(null)
        } ?: context.filesDir
        val dir = if (customPath.isNullOrEmpty()) root else File(root, customPath)
        dir.mkdirs()
        downloadAbsolutePath = File(dir, fileName).absolutePath
        return downloadAbsolutePath
    }

    /** Downloads [url]; the listener hears progress, then the saved path or the error, on the main thread. */
    fun downloadFile(
        url: String,
        fileName: String,
        fileType: FileType,
        customPath: String?,
        listener: DownloadListener
    ) {
        val dest = getDestinationPath(fileName, fileType, customPath)
        scope.launch {
            try {
                val path = downloadFileByUrlConnection(url, this@DownloadManagerUtil, dest) { listener.onProgress(it) }
                if (fileType == FileType.IMAGE) MediaScannerConnection.scanFile(context, arrayOf(dest), null, null)
                listener.onDownloadComplete(path)
            } catch (e: Exception) {
                TILog.e("Download", "download failed: ${e.message}")
                listener.onError(e.message ?: "下载失败")
            }
        }
    }

    /**
     * Downloads [fileUrl] as [fileName] under [folderName] in [scope]; the Deferred yields the
     * saved path. Callers also name these [url], [destinationPath] (the file name) and [subDirectory].
     */
    fun downloadFileByURLConnection(
        scope: CoroutineScope,
        fileUrl: String = "",
        fileName: String = "",
        fileType: FileType,
        folderName: String? = null,
        onProgress: (Int) -> Unit,
        url: String = fileUrl,
        destinationPath: String = fileName,
        subDirectory: String? = folderName
    ): Deferred<String> {
        val dest = getDestinationPath(destinationPath, fileType, subDirectory)
        return scope.async { downloadFileByUrlConnection(url, this@DownloadManagerUtil, dest, onProgress) }
    }
}
