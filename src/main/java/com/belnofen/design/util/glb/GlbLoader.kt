/*
 * Turns a GLB model reference into a Filament asset. The string's prefix picks the source (an HTTP
 * download, a file path, a content URI or an app asset), and the whole file is read into memory.
 * The bytes are then copied into a direct buffer and passed to the asset loader on the main
 * thread. One loader and one ubershader material provider are built from the engine per instance
 * and shared by every load, and destroyAsset and destroy release through that same pair.
 */
package com.belnofen.design.util.glb

import android.content.Context
import android.net.Uri
import com.google.android.filament.Engine
import com.google.android.filament.gltfio.AssetLoader
import com.google.android.filament.gltfio.FilamentAsset
import com.google.android.filament.gltfio.MaterialProvider
import com.google.android.filament.gltfio.UbershaderProvider
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

// GLB Loader for Filament
class GlbLoader(private val context: Context, private val engine: Engine) {
    private val materialProvider: MaterialProvider = UbershaderProvider(engine)
    internal val assetLoader: AssetLoader = AssetLoader(engine, materialProvider, engine.entityManager)
    internal val client = OkHttpClient()

    /**
     * Failures never propagate: any exception, including a file URI without a path, is printed and
     * reported to the callback as null. On success the callback runs from a coroutine on the
     * Main dispatcher.
     */
    suspend fun loadGlb(uriOrUrl: String, callback: (FilamentAsset?) -> Unit) {
        try {
            val data = when {
                // The "http" prefix also matches "https". A string that matches no prefix, such as
                // "models/chair.glb", is opened as an app asset path.
                uriOrUrl.startsWith("http") -> downloadGlb(uriOrUrl)
                uriOrUrl.startsWith("file://") -> loadFromFile(File(Uri.parse(uriOrUrl).path!!))
                // Only the download switches to the IO dispatcher; file, content and asset reads
                // run on whichever dispatcher called loadGlb.
                uriOrUrl.startsWith("content://") -> loadFromContentUri(Uri.parse(uriOrUrl))
                else -> loadFromAssets(uriOrUrl)
            }
            // This returns before the asset exists, because the callback fires later from the
            // launched main-thread coroutine.
            createFilamentAsset(data, callback)
        } catch (e: Exception) {
            e.printStackTrace()
            callback(null)
        }
    }

    private suspend fun downloadGlb(url: String): ByteArray = withContext(Dispatchers.IO) {
        val request = Request.Builder().url(url).build()
        // execute blocks until the response arrives, which is why it runs on IO; use closes the
        // response even when an exception is thrown.
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP error: ${response.code}")
            response.body?.bytes() ?: throw IOException("Empty response body")
        }
    }

    private fun loadFromAssets(assetFileName: String): ByteArray =
        context.assets.open(assetFileName).use { it.readBytes() }

    private fun loadFromContentUri(uri: Uri): ByteArray =
        context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
            ?: throw IOException("Failed to open content URI")

    private fun loadFromFile(file: File): ByteArray = file.readBytes()

    private fun createFilamentAsset(data: ByteArray, callback: (FilamentAsset?) -> Unit) {
        // The asset is made on the main thread, where the renderer uses the same engine.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // createAsset is given a direct buffer, and flip resets its position to zero so
                // the loader reads from the first byte rather than the end.
                val buffer = ByteBuffer.allocateDirect(data.size).apply { put(data); flip() }
                val asset = assetLoader.createAsset(buffer)
                callback(asset)
            } catch (e: Exception) {
                e.printStackTrace()
                callback(null)
            }
        }
    }

    /**
     * The loader is destroyed before the material provider it was built with.
     */
    fun destroy() {
        assetLoader.destroy()
        materialProvider.destroy()
    }
    fun destroyAsset(asset: FilamentAsset) {
        assetLoader.destroyAsset(asset)
    }
}
