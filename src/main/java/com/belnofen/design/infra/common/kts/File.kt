package com.belnofen.design.infra.common.kts

import android.util.Base64
import java.io.File

/**
 * 删除目标目录，返回删除结果
 * @sample
 * 调用示例： "a/b/c".deleteDir()
 */
fun String.deleteDir(): Boolean {
    // Returns false for a missing path. deleteRecursively may remove part of the tree and still
    // return false.
    try {
        val dir = File(this)
        if (dir.exists()) {
            return dir.deleteRecursively()
        }
        return false
    } catch (e: Exception) {
        e.printStackTrace()
        return false
    }
}

/**
 * 删除文件
 */
fun String.deleteFile(): Boolean {
    try {
        val file = File(this)
        if (file.exists()) {
            return file.delete()
        }
        return false
    } catch (e: Exception) {
        e.printStackTrace()
        return false
    }
}


/**
 * Any exception is treated as "does not exist".
 */
fun String.fileExists(): Boolean {
    return try {
        File(this).exists()
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}

/**
 * 将文件的内容转换为Base64字符串。
 * @sample
 * // 示例：将某个文件转换为Base64字符串
 *  val file = File("path_to_your_file")
 * val base64String = file.fileToBase64()
 * @return 文件内容的Base64字符串，如果转换失败则返回空字符串。
 */
fun File.fileToBase64(): String {
    // Reads the whole file into memory. NO_WRAP gives one line with no newlines. A failure returns
    // "", the same as an empty file.
    return try {
        val byteArray = readBytes()
        Base64.encodeToString(byteArray, Base64.NO_WRAP)
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}

/** The content behind this URI as one-line Base64 (NO_WRAP); throws when it can't be read. */
fun android.net.Uri.uriToBase64(context: android.content.Context): String {
    val bytes = context.contentResolver.openInputStream(this)?.use { it.readBytes() }
        ?: throw java.io.IOException("Cannot open $this")
    return Base64.encodeToString(bytes, Base64.NO_WRAP)
}
