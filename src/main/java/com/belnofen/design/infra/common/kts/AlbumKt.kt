/*
 * Writes images or video into the device gallery under Pictures, optionally in a subfolder.
 * openAlbumEntry creates the entry: on Android Q and later through MediaStore, and earlier as a
 * plain file in the public Pictures folder. It returns the entry's URI and an open stream. The two
 * saveToAlbum overloads choose a MIME type from the file extension, write into that stream and
 * close it. For file URIs they then ask the media scanner to index the new file.
 */
package com.belnofen.design.infra.common.kts

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.InputStream
import java.io.OutputStream

/** Opens a new gallery entry [fileName] under Pictures/[relativePath]; its URI and stream. */
private fun openAlbumEntry(context: Context, fileName: String, relativePath: String?, mime: String): Pair<Uri, OutputStream> {
    // Slashes at either end are trimmed, so "/shots/2/" becomes "shots/2". A null, empty or
    // all-slash path means no subfolder.
    val sub = relativePath?.trim('/')?.takeIf { it.isNotEmpty() }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Images.Media.MIME_TYPE, mime)
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + (sub?.let { "/$it" } ?: ""))
        }
        // Video MIME types go to the video collection and everything else to images; the display
        // name and relative path are set the same way for both.
        val collection = if (mime.startsWith("video/")) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val uri = context.contentResolver.insert(collection, values)
            ?: throw IllegalStateException("MediaStore insert failed: $fileName")
        // A failed insert or a missing stream throws instead of returning null. The caller
        // receives an open stream and must close it.
        return uri to (context.contentResolver.openOutputStream(uri) ?: throw IllegalStateException("no stream: $uri"))
    }
    @Suppress("DEPRECATION")
    var dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
    if (sub != null) dir = File(dir, sub)
    // Before Q the folder is created directly, and the file is written by path.
    dir.mkdirs()
    val file = File(dir, fileName)
    return Uri.fromFile(file) to file.outputStream()
}

/**
 * The extension is matched case-insensitively, so "a.PNG" maps to image/png. Unknown or absent
 * extensions fall back to image/jpeg.
 */
private fun mimeOf(fileName: String) = when (fileName.substringAfterLast('.', "").lowercase()) {
    "png" -> "image/png"
    "gif" -> "image/gif"
    "webp" -> "image/webp"
    "mp4" -> "video/mp4"
    else -> "image/jpeg"
}

/** Copies this stream into the gallery as [fileName]; the new entry's URI. */
fun InputStream.saveToAlbum(context: Context, fileName: String, relativePath: String?): Uri {
    val (uri, out) = openAlbumEntry(context, fileName, relativePath, mimeOf(fileName))
    // Both the output and this input stream are closed, even if the copy throws.
    out.use { this.use { input -> input.copyTo(it) } }
    // Only file URIs are scanned, because MediaStore entries are already indexed.
    if (uri.scheme == "file") android.media.MediaScannerConnection.scanFile(context, arrayOf(uri.path), null, null)
    return uri
}

/** Saves this bitmap into the gallery as [fileName] (PNG if so named, else JPEG at [quality]). */
fun Bitmap.saveToAlbum(context: Context, fileName: String, relativePath: String?, quality: Int = 75): Uri {
    val mime = mimeOf(fileName)
    val format = if (mime == "image/png") Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
    val (uri, out) = openAlbumEntry(context, fileName, relativePath, mime)
    // compress ignores quality for PNG.
    out.use { compress(format, quality, it) }
    if (uri.scheme == "file") android.media.MediaScannerConnection.scanFile(context, arrayOf(uri.path), null, null)
    return uri
}
