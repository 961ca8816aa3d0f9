/*
 * Compression engine for the picture selector. Luban compresses each selected image first; when
 * its output is still above targetSize kilobytes, the file is re-encoded in place as JPEG at
 * falling quality until it fits or quality reaches zero. Each source is then reported to the
 * callback with its compressed path, or with null on failure.
 */
package com.belnofen.design.deps.pic_selector

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.utils.DateUtils
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

/**
 * targetSize is in kilobytes, used both as Luban's ignore threshold and as the limit for the
 * second pass.
 */
class ImageCompressEngine (private val targetSize: Int) : CompressFileEngine {

    private fun compressedFileName(srcName: String): String {
        var suffix = ".jpg"
        // Takes everything from the first dot, so "a.b.png" keeps ".b.png"; a name without a dot
        // gets ".jpg".
        val index = srcName.indexOf(".")
        if (index != -1) {
            suffix = srcName.substring(index)
        }
        return DateUtils.getCreateFileName("CMP_") + suffix
    }

    /**
     * True for a local image URL; otherwise true unless the URL is detected as a GIF.
     */
    private fun needsCompress(url: String?): Boolean {
        return if (PictureMimeType.isUrlHasImage(url) && !PictureMimeType.isHasHttp(url)) {
            true
        } else !PictureMimeType.isUrlHasGif(url)
    }

    /**
     * 压缩到指定大小以下
     */
    fun compressBmpToFile(filePath: String, maxSizeKb: Int) {
        val file = BitmapFactory.decodeFile(filePath) ?: return
        val baos = ByteArrayOutputStream()
        //压缩方式
        var quality = 90
        file.compress(Bitmap.CompressFormat.JPEG, quality, baos)
        //大小判断，质量降到0为止
        while (baos.size() / 1024 > maxSizeKb && quality > 0) {
            baos.reset()
            //这里压缩quality% 并把结果 压缩到ByteArrayOutputStream中
            quality -= 10
            file.compress(Bitmap.CompressFormat.JPEG, quality, baos)
        }
        val tmp = File("$filePath.tmp")
        try {
            // Replaces the source file once the new bytes are fully written.
            val fos = FileOutputStream(tmp)
            fos.use {
                //保存压缩后的图片
                fos.write(baos.toByteArray())
                fos.flush()
            }
            // If the rename fails the original file stays untouched and the temp copy is removed.
            if (!tmp.renameTo(File(filePath))) {
                tmp.delete()
            }
        } catch (e: Exception) {
            tmp.delete()
            e.printStackTrace()
        }
    }

    //用Luban压缩，结果仍超过目标大小时再按质量压缩
    override fun onStartCompress(context: Context?, source: ArrayList<Uri>?, call: OnKeyValueResultCallbackListener?) {
        // Each output is named with a timestamped prefix plus the source suffix.
        Luban.with(context).load(source).ignoreBy(targetSize)
            .setRenameListener { compressedFileName(it!!) }
            .filter { needsCompress(it) }
            .setCompressListener(object : OnNewCompressListener {
                override fun onStart() {}

                override fun onSuccess(source: String?, compressFile: File) {
                    println("@@@ compressFile: ${compressFile.length()}")
                    // File.length reads the current size, so after the in-place rewrite the same
                    // path and the logged size reflect the smaller file.
                    if (compressFile.length() / 1024 > targetSize) {
                        compressBmpToFile(compressFile.absolutePath, targetSize)
                        println("@@@ compressFile 22: ${compressFile.length()}")
                    }
                    call?.onCallback(source, compressFile.absolutePath)
                }

                override fun onError(source: String?, e: Throwable?) {
                    // A failed source is still reported, with a null path, so the caller gets a
                    // result for every input.
                    call?.onCallback(source, null)
                }
            }).launch()
    }
}
