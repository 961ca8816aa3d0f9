/*
 * Resolves absolute paths of per-purpose directories, creating each one on demand. The video,
 * image and voice paths sit under the Context cache directory, while the H5 offline path sits
 * under the files directory. Each call reads App.context, so it throws until App holds a Context.
 */
package com.belnofen.design.infra.common

import java.io.File

object AppDir {

    //视频文件缓存
    fun videoCacheDir(): String {
        val cacheDir = File(App.context.cacheDir.absolutePath + File.separator + "video")
        // The result of mkdirs() is ignored, so the path is returned even when the directory could
        // not be created.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        return cacheDir.absolutePath
    }

    //图片缓存文件
    fun imageCacheDir(): String {
        val cacheDir = File(App.context.cacheDir.absolutePath + File.separator + "images")
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        return cacheDir.absolutePath
    }

    //语音缓存
    fun voiceCacheDir(): String {
        val cacheDir = File(App.context.cacheDir.absolutePath + File.separator + "voice")
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        return cacheDir.absolutePath
    }

    //H5离线包缓存
    fun h5OfflineDir(): String {
        val cacheDir = File(App.context.filesDir.absolutePath + File.separator + "h5offline")
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        return cacheDir.absolutePath
    }
}
