/*
 * Reads a whole file into a ByteBuffer on the IO dispatcher. The scheme of uri chooses between an
 * HTTP(S) download of path through a shared Fuel manager and a local read. For local reads, the
 * scheme of path then selects assets, a plain file, a raw resource or a content provider; any
 * other scheme, or none, is read as an asset name. The result is null when a content provider
 * returns no stream.
 */
package io.github.sceneview.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import androidx.core.net.toUri
import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.coroutines.awaitByteArray
import java.io.File
import java.nio.ByteBuffer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object FileLoader {
    private val fuelManager = FuelManager()

    suspend fun loadFileBuffer(context: Context, uri: Uri, path: String): ByteBuffer? =
        withContext(Dispatchers.IO) {
            val bytes = when (uri.scheme) {
                "http", "https" -> {
                    fuelManager.get(path).awaitByteArray()
                }
                else -> {
                    val pathUri = path.toUri()
                    when(pathUri.scheme) {
                        ContentResolver.SCHEME_FILE -> {
                            pathUri.pathSegments.let { segments ->
                                val isAsset = segments.first() == "android_asset"
                                if (isAsset) {
                                    val assetPath = segments.drop(1).joinToString("/")
                                    context.assets.open(assetPath).use { it.readBytes() }
                                } else {
                                    File(pathUri.path!!).inputStream().use { it.readBytes() }
                                }
                            }
                        }
                        ContentResolver.SCHEME_ANDROID_RESOURCE -> {
                            val resources = context.resources
                            val rawId = pathUri.pathSegments.lastOrNull()!!.toInt()
                            resources.openRawResource(rawId).use { it.readBytes() }
                        }
                        ContentResolver.SCHEME_CONTENT -> {
                            context.contentResolver.openInputStream(pathUri)?.use { it.readBytes() }
                        }
                        else -> return@withContext context.assets.open(path).use { buffer ->
                            ByteBuffer.wrap(buffer.readBytes())
                        }
                    }
                }
            }
            // Wraps the byte array without copying it.
            bytes?.let { ByteBuffer.wrap(it) }
        }
}
