// Stand-in for SceneView (io.github.sceneview): reads model files and hands them to the (stand-in) gltfio loader,
// so a missing or broken file fails; nothing is rendered.
package io.github.sceneview.loaders

import android.content.Context
import android.net.Uri
import com.google.android.filament.Engine
import com.google.android.filament.gltfio.AssetLoader
import com.google.android.filament.gltfio.FilamentInstance
import com.google.android.filament.gltfio.UbershaderProvider
import java.io.File
import java.net.URL
import java.nio.ByteBuffer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Unlike SceneView, no resource loader runs, so textures and external buffers that a glTF file
 * names are never read, and assets are never freed.
 */
class ModelLoader(val engine: Engine, val context: Context) {
    private val assetLoader = AssetLoader(engine, UbershaderProvider(engine), engine.entityManager)

    fun createModelInstance(assetFileLocation: String): FilamentInstance =
        createModelInstance(context.assets.open(assetFileLocation).use { it.readBytes() }, assetFileLocation)

    fun createModelInstance(file: File): FilamentInstance = createModelInstance(file.readBytes(), file.path)

    suspend fun loadModelInstance(fileLocation: String): FilamentInstance? = withContext(Dispatchers.IO) {
        val uri = Uri.parse(fileLocation)
        val bytes = when (uri.scheme) {
            "http", "https" -> URL(fileLocation).openStream().use { it.readBytes() }
            "file" -> File(uri.path!!).readBytes()
            "content" -> context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
            else -> if (File(fileLocation).isAbsolute) File(fileLocation).readBytes()
            else context.assets.open(fileLocation).use { it.readBytes() }
        }
        bytes?.let { createModelInstance(it, fileLocation) }
    }

    private fun createModelInstance(bytes: ByteArray, name: String): FilamentInstance =
        assetLoader.createAsset(ByteBuffer.wrap(bytes))?.instance
            ?: throw IllegalArgumentException("Invalid model file: $name")
}
