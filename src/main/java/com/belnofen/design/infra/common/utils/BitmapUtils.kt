package com.belnofen.design.infra.common.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

/**
 * Converts bitmaps to PNG bytes, renders views into bitmaps, and saves bitmaps into the gallery.
 * Saving picks a file extension and MIME type from the compress format. On Android Q and later it
 * inserts a MediaStore entry under Pictures; on older versions it writes a file into the public
 * Pictures folder and asks the media scanner to index it. Failures during saving return null
 * instead of throwing.
 */
object BitmapUtils {

    /** The bitmap as PNG bytes; recycled afterwards when [needRecycle]. */
    @JvmStatic
    fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        // PNG is lossless, so the quality value of 100 has no effect here.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
        // The bitmap is recycled after compressing, so the caller must not draw or read it once
        // needRecycle is true.
        if (needRecycle) bmp.recycle()
        return output.toByteArray()
    }

    /** The view drawn into a bitmap of its size, or null when it has no size yet. */
    @JvmStatic
    fun createBitmapFromView(view: View?): Bitmap? {
        view ?: return null
        // A view that has not been laid out yet has zero width or height and gives null.
        if (view.width <= 0 || view.height <= 0) return null
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /** Saves the bitmap into the gallery (Pictures) as [fileName]; its URI, or null on failure. */
    @JvmStatic
    fun saveImageToGallery(context: Context, bitmap: Bitmap, fileName: String, format: Bitmap.CompressFormat): Uri? {
        val ext = when (format) {
            Bitmap.CompressFormat.JPEG -> "jpg"
            Bitmap.CompressFormat.PNG -> "png"
            else -> "webp"
        }
        // A name without a dot gets the extension for the format. For example, "photo" with PNG
        // becomes "photo.png", while a name that already has a dot is kept as it is.
        val name = if (fileName.contains('.')) fileName else "$fileName.$ext"
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, name)
                    // The replace turns "image/jpg" into the standard "image/jpeg"; png and webp
                    // pass through unchanged.
                    put(MediaStore.Images.Media.MIME_TYPE, "image/$ext".replace("jpg", "jpeg"))
                    put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                }
                val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
                context.contentResolver.openOutputStream(uri)?.use { bitmap.compress(format, 100, it) }
                uri
            } else {
                @Suppress("DEPRECATION")
                val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).apply { mkdirs() }
                val file = File(dir, name)
                FileOutputStream(file).use { bitmap.compress(format, 100, it) }
                // The scan registers the new file with the gallery, since it was written outside
                // MediaStore.
                android.media.MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), null, null)
                Uri.fromFile(file)
            }
        } catch (e: Exception) {
            null
        }
    }
}
