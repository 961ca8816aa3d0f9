/*
 * Gates album saves of streams and bitmaps, and any handler, behind WRITE_EXTERNAL_STORAGE via
 * XXPermissions. If the permission is already granted, the work runs at once on the caller's
 * thread. Otherwise it runs only inside the grant lambda of RequestPermission.requestPermission.
 * Deferred saves run on Dispatchers.IO within the activity's lifecycleScope, then pass the Uri to
 * the callback. The denial lambdas are empty, so a refusal ends silently with no callback.
 */
package com.belnofen.design.infra.permissions

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.belnofen.design.infra.common.kts.saveToAlbum
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Saves right away when storage permission is already granted; otherwise asks for it and saves on the IO dispatcher once granted.
@SuppressLint("MissingPermission")
fun InputStream.saveToAlbumWithAutoRequestPermission(
    activity: FragmentActivity,
    fileName: String,
    relativePath: String?,
    callback: ((Uri) -> Unit)? = null
) {
    if (XXPermissions.isGranted(activity, Permission.WRITE_EXTERNAL_STORAGE)) {
        // Runs synchronously on the calling thread, unlike the deferred path below.
        saveToAlbum(activity, fileName, relativePath).let {
            callback?.invoke(it)
        }
        return
    }
    RequestPermission.requestPermission(
        activity,
        Permission.WRITE_EXTERNAL_STORAGE,
        {
            // lifecycleScope is cancelled when the activity is destroyed, so a save still pending
            // then may never reach the callback.
            activity.lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    // The label is needed because inside these lambdas plain this is the coroutine
                    // scope, not the extension receiver.
                    this@saveToAlbumWithAutoRequestPermission.saveToAlbum(
                        activity,
                        fileName,
                        relativePath,
                    )
                }.let {
                    callback?.invoke(it)
                }
            }
        },
        {}
    )
}

@SuppressLint("MissingPermission")
fun Bitmap.saveToAlbumWithAutoRequestPermission(
    activity: FragmentActivity,
    fileName: String,
    relativePath: String? = null,
    quality: Int = 75,
    callback: ((Uri) -> Unit)? = null
) {
    if (XXPermissions.isGranted(activity, Permission.WRITE_EXTERNAL_STORAGE)) {
        // quality, 75 by default, is passed straight to saveToAlbum.
        saveToAlbum(activity, fileName, relativePath, quality).let {
            callback?.invoke(it)
        }
        return
    }
    RequestPermission.requestPermission(
        activity,
        Permission.WRITE_EXTERNAL_STORAGE,
        {
            activity.lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    this@saveToAlbumWithAutoRequestPermission.saveToAlbum(
                        activity, fileName, relativePath, quality
                    )
                }.let {
                    callback?.invoke(it)
                }
            }
        },
        {}
    )
}

/**
 * handler runs immediately when the permission is held, otherwise only after it is granted, and is
 * never called on denial.
 */
fun FragmentActivity.checkPermission(handler: () -> Unit) {
    if (XXPermissions.isGranted(this, Permission.WRITE_EXTERNAL_STORAGE)) {
        handler()
        return
    }
    RequestPermission.requestPermission(
        this,
        Permission.WRITE_EXTERNAL_STORAGE,
        { handler() },
        {}
    )
}
