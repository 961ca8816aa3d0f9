/*
 * Turns video URIs into readable file paths and reads video durations. toVideoFilePath tries a
 * file URI path first, then the media store DATA column, then a copy of the content stream into
 * the cache directory through InputStream.toFile. getVideoDuration reads duration metadata
 * synchronously, and getVideoDurationSuspend runs it in IOScope and resumes the caller with the
 * result.
 */
package com.belnofen.design.infra.common.kts

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.MediaStore
import androidx.core.net.toUri
import com.belnofen.design.infra.common.AppDir
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch

/**
 * 从URI获取视频物理路径
 * 
 * 该方法尝试通过ContentResolver将视频URI转换为文件系统中的实际物理路径
 *
 * @param context Android上下文对象
 * @param contentURI 视频内容的URI
 * @return 视频文件的绝对路径，如果无法获取则返回空字符串
 */
private fun getRealPathFromURI(contentURI: Uri, context: Context): String {
    var cursor: Cursor? = null
    try {
        // 查询媒体数据库获取DATA列（文件路径）
        cursor = context.contentResolver.query(contentURI, null, null, null, null)
        if (cursor == null) return ""

        // If the cursor is empty or has no DATA column, getString throws. The catch turns that
        // into an empty string.
        cursor.moveToFirst()
        // 从游标中提取文件路径
        val idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
        return cursor.getString(idx)
    } catch (e: Exception) {
        e.printStackTrace()
        return ""
    } finally {
        // 确保游标被关闭，避免资源泄漏
        cursor?.close()
    }
}

/**
 * 获取视频文件的时长
 * 
 * 使用MediaMetadataRetriever从视频Uri中提取时长信息
 * 注意：此操作可能耗时，不应在主线程中直接调用
 *
 * @param context Android上下文对象
 * @return 视频时长(秒)，获取失败则返回0
 */
fun String.getVideoDuration(context: Context): Int {
    try {
        // 初始化媒体元数据检索器
        val retriever = MediaMetadataRetriever()
        val duration = try {
            // 从视频Uri设置数据源
            retriever.setDataSource(context, (this.toUri()))
            // 提取视频时长（毫秒）
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        } finally {
            // 释放资源
            retriever.release()
        }
        // 转换为秒并返回
        return (duration?.toInt()?:0)  / 1000
    } catch (e: Exception) {
        e.printStackTrace()
        return 0
    }
}

/**
 * 挂起函数：获取视频文件的时长
 * 
 * 在IOScope中异步执行，避免阻塞主线程
 * 
 * @param context Android上下文对象
 * @return 视频时长(秒)，获取失败则返回0
 */
suspend fun String.getVideoDurationSuspend(context: Context):Int{
    // The continuation is resumed exactly once, from the launched coroutine, with the duration.
    return suspendCoroutine { con ->
        IOScope.launch {
            val result = this@getVideoDurationSuspend.getVideoDuration(context)
            con.resume(result)
        }
    }
}

/**
 * 将输入流内容复制到缓存目录下的临时文件
 * 
 * 用于处理需要访问文件路径但只有ContentResolver输入流的场景
 *
 * @return 临时文件的绝对路径
 */
fun InputStream.toFile():String{
    // Every call writes the same temp.mp4, so a new copy replaces the previous one. A path
    // returned earlier then points at the new content.
    val path = "${AppDir.videoCacheDir()}${File.separator}temp.mp4"
    var index: Int
    var byteArray = ByteArray(1024)
    //删除已存在的文件
    File(path).takeIf { it.exists() }?.delete()
    FileOutputStream(path).use {
        // read returns -1 at end of stream, which ends the loop; each chunk writes only the index
        // bytes actually read.
        while (read(byteArray).also { index = it } > 0) it.write(byteArray, 0, index)
    }
    return path
}

/**
 * URI扩展函数：获取视频文件的实际路径
 *
 * 处理各种URI（content://、file://等）并转换为可访问的文件路径
 * 优先使用直接路径，然后尝试查询媒体库，最后回退到流复制方式
 *
 * @param context Android上下文对象
 * @return 视频文件的绝对路径，若无法获取则返回空字符串
 */
fun Uri.toVideoFilePath(context: Context):String{
    if (scheme == ContentResolver.SCHEME_FILE) {
        return notNull(path)
    }
    var result = ""
    getRealPathFromURI(this,context).apply {
        // A media-store path is used only when it is non-empty and the file can be read; otherwise
        // the stream copy is tried.
        if(length>0&&File(this).canRead()){
            return this
        }
    }
    try {
        //先转 input stream，再拷贝为file，然后返回 file path
        val inputStream = context.contentResolver.openInputStream(this)
        // If openInputStream returns null, nothing is copied and result stays empty.
        inputStream?.use {
            result = it.toFile()
        }
    } catch (_: Exception) {
        //失败时检查 uri 的 path 是否可读
        notNull(path).apply {
            if(length>0&&File(this).canRead()){
                result = this
            }
        }
    }
    return result
}
