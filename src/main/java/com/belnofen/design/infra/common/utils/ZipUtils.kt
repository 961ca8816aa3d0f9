/*
 * Extracts ZIP archives into a directory and packs a list of files, or a folder's direct children,
 * into one ZIP archive. unzip logs a failure and throws it on, while zip catches failures in its
 * copy loop and reports them as false through its callback. Both directions copy through a 1 KB
 * buffer, and createFile makes missing parent directories before anything is written.
 */
package com.belnofen.design.infra.common.utils

import com.belnofen.design.infra.log.TILog

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

/**
 * 文件压缩、解压工具类
 */
object ZipUtils {

    const val TAG = "ZipUtils"

    /**
     * 文件以及子目录创建
     * @param path
     * @return
     */
    private fun createFile(path: String): File {
        // Parents are created first so that createNewFile works for a nested entry path such as
        // a/b/c.txt; an existing file is kept and then overwritten by the caller's stream.
        val file = File(path)
        if (!file.parentFile.exists()) {
            file.parentFile.mkdirs()
        }
        if (!file.exists()) {
            file.createNewFile()
        }

        return file
    }

    /**
     * 解压zip文件
     *
     * @param zipFile zip压缩文件
     * @param descDir 解压后保存的文件路径
     */
    fun unzip(zipFile: String, descDir: String) {

        // The buffer is shared by all entries; a 2500-byte entry is copied in three writes of
        // 1024, 1024 and 452 bytes.
        val buffer = ByteArray(1024)
        var `in`: InputStream? = null
        var out: OutputStream? = null
        var zipArchive: ZipFile? = null

        try {
            zipArchive = ZipFile(zipFile)
            val entries = zipArchive.entries()
            while (entries.hasMoreElements()) {
                val entry = entries.nextElement()
                val zipEntityName = entry.name

                // The entry name is appended unchanged, so the check below compares against
                // descDir plus a trailing separator: for descDir /out, an entry resolving to
                // /out2/x or ../x is skipped.
                val unzipFilePath = descDir + File.separator + zipEntityName
                // 跳过解压路径落在目标目录之外的条目
                if (!File(unzipFilePath).canonicalPath.startsWith(File(descDir).canonicalPath + File.separator)) {
                    continue
                }
                // Only the folder is needed here; createFile still makes parents for archives that
                // have no directory entries.
                if (entry.isDirectory) {
                    File(unzipFilePath).mkdirs()
                    continue
                }
                `in` = zipArchive.getInputStream(entry)

                val file = createFile(unzipFilePath)

                out = FileOutputStream(file)
                while (true) {
                    val len = `in`.read(buffer)
                    if (len <= 0) {
                        break
                    }
                    out.write(buffer, 0, len)
                }
                // Streams are closed per entry so only one pair is open at a time; the finally
                // block closes whatever an exception left open.
                `in`.close()
                out.close()
            }


        } catch (e: Exception) {
            // The error is logged and thrown on to the caller; entries already written stay on disk.
            TILog.d(TAG, "Zip解压异常 errorMsg == ${e.message}")
            throw e
        } finally {
            `in`?.close()
            out?.close()
            zipArchive?.close()
        }
    }

    /**
     * 压缩文件
     * @param files 源文件列表
     * @param zipFilePath 压缩文件路径
     * @result 返回执行结果
     * @throws Exception
     */
    fun zip(files: List<File>, zipFilePath: String, result: ((Boolean) -> Unit)) {

        // An empty list returns before the archive is created and without calling result.
        if (files.isEmpty()) return

        //压缩文件
        val zipFile = createFile(zipFilePath)
        val buffer = ByteArray(1024)
        var zipOutputStream: ZipOutputStream? = null
        var inputStream: FileInputStream? = null

        try {
            zipOutputStream = ZipOutputStream(FileOutputStream(zipFile))

            for (file in files) {
                if (file.exists()) {
                    // Only the bare file name is stored, so folder structure is not kept; files
                    // that do not exist are skipped without failing the run.
                    zipOutputStream.putNextEntry(ZipEntry(file.name))

                    inputStream = FileInputStream(file)
                    while (true) {
                        val length = inputStream.read(buffer)
                        if (length > 0) {
                            zipOutputStream.write(buffer, 0, length)
                        } else {
                            break
                        }
                    }

                    inputStream.close()
                    zipOutputStream.closeEntry()
                }
            }
            result(true)
        } catch (e: Exception) {
            result(false)
            TILog.d(TAG, "Zip压缩异常 errorMsg == ${e.message}")
        } finally {
            try {
                inputStream?.close()
            } catch (e: Exception) {
            }

            try {
                zipOutputStream?.close()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 压缩文件
     * @param fileDir 文件夹
     * @param zipFilePath 压缩文件路径
     * @result 返回执行结果
     * @throws Exception
     */
    fun zipByFolder(fileDir: String, zipFilePath: String, result: ((Boolean) -> Unit)) {

        val folder = File(fileDir)
        //文件夹是否存在
        if (!folder.exists()) return
        if (!folder.isDirectory) return

        // listFiles returns direct children only and null on an I/O error; the null,
        // missing-folder and non-directory cases all return without calling result.
        val files = folder.listFiles()
        //文件夹下是否有文件
        if (files.isNullOrEmpty()) return

        //压缩
        zip(files.asList(), zipFilePath, result)
    }
}
